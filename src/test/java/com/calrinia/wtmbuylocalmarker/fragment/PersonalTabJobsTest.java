/*
 * Exercises the personal tab of the main screen and the screens it opens, under Robolectric
 * against the started backend. openTab marks the guide as seen, starts the app with whatever
 * session SessionStore holds and switches to the tab. Each test then clicks an entry and checks
 * the intent the tab started, or plays the started screen itself through Backend.next. Screen
 * results are handed back by hand with receiveResult. Several tests set static flags on
 * UmengUpdateAgent, WeiboShareSDK and WXAPIFactory, and restore them in finally blocks because
 * that static state outlives a test.
 */
package com.calrinia.wtmbuylocalmarker.fragment;

import static com.calrinia.wtmbuylocalmarker.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrinia.wtmbuylocalmarker.Backend;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.activity.AboutActivity;
import com.calrinia.wtmbuylocalmarker.activity.LoginActivity;
import com.calrinia.wtmbuylocalmarker.activity.MyAccountActivity;
import com.calrinia.wtmbuylocalmarker.activity.PersonalInformationActivity;
import com.calrinia.wtmbuylocalmarker.activity.SecurityCenterActivity;
import com.calrinia.wtmbuylocalmarker.activity.WebActivity;
import com.calrinia.wtmbuylocalmarker.activity.WtmLocalMainActivity;
import com.calrinia.wtmbuylocalmarker.util.SessionStore;
import com.calrinia.wtmbuylocalmarker.widget.city.WheelView;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

/** Jobs of the personal tab: the tab itself, avatar, sex, settings, about, feedback, share the app (and WeChat's answer). */
@RunWith(RobolectricTestRunner.class)
public class PersonalTabJobsTest {

    @Before
    public void setUp() {
        // Runs before every test, so each test below finds the backend up.
        Backend.start();
    }

    /** The app as its user starts it, past the guide, on the personal tab. */
    private static Activity openTab() {
        // The count is committed before startApp so the launch finds it already set and goes past
        // the guide, as the openTab doc says.
        RuntimeEnvironment.getApplication().getSharedPreferences("weclome", 0).edit().putInt("count", 1).commit();
        Activity main = Backend.startApp(null);
        main.findViewById(R.id.settingRadio).performClick();
        // name_text exists only once the personal tab's view is inflated, so a non-null lookup
        // means the tab is ready to be read.
        Backend.waitUntil(() -> main.findViewById(R.id.name_text) != null);
        return main;
    }

    /** The picked picture is blue all over: so is the clipped part. */
    private static boolean isBlue(Drawable d) {
        // Resource-based placeholders are not BitmapDrawables, so a tab still showing its failure
        // image counts as not blue.
        if (!(d instanceof BitmapDrawable)) return false;
        // The picked picture is solid blue, so one pixel near the corner stands for the whole; the
        // loose thresholds allow colour shifts from clipping, scaling and compression.
        int c = ((BitmapDrawable) d).getBitmap().getPixel(1, 1);
        return Color.blue(c) > 200 && Color.red(c) < 60 && Color.green(c) < 60;
    }

    private static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        // getNextStartedActivity takes the intent off the queue, so each call sees only the start
        // caused by its own click.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void personalTabShowsGuestOrMemberAndOpensItsEntries() {
        // Without a stored session the tab shows the guest texts and hides the sex icon.
        SessionStore.clearJSessionId();
        Activity main = openTab();
        assertEquals("请登录", text(main, R.id.name_text));
        assertEquals("游客", text(main, R.id.level_text));
        assertEquals(View.GONE, main.findViewById(R.id.sex_img).getVisibility());
        Intent login = click(main, R.id.user_rl);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // As a guest, the user row opens the login screen with a sign extra of 5.
        assertEquals(5, login.getIntExtra("sign", 0));

        // Registering from the login screen logs in and answers 50: the tab loads the member again
        String name = Backend.newMember("h11tab", "13811000001");
        String session = Backend.login(name).getSessionId();
        // The sex is set to "0" on the server before the result arrives, so the reload shows the
        // female icon checked below.
        Backend.post("/native/member/setSex.html", "androidSessionId", session, "sex", "0");
        // Result code 50 is what the tab reacts to by reloading the member, and the wait on the
        // name shows that reload finished.
        shadowOf(main).receiveResult(login, 50, null);
        Backend.waitUntil(() -> text(main, R.id.name_text).equals(name));
        assertEquals("会员", text(main, R.id.level_text));
        assertEquals(View.VISIBLE, main.findViewById(R.id.sex_img).getVisibility());
        assertEquals(R.drawable.female, shadowOf(main.findViewById(R.id.sex_img).getBackground()).getCreatedFromResId());

        // Once logged in, the same user row opens the personal information screen instead of
        // login.
        assertEquals(PersonalInformationActivity.class.getName(), click(main, R.id.user_rl).getComponent().getClassName());
        assertEquals(MyAccountActivity.class.getName(), click(main, R.id.account_rl).getComponent().getClassName());
        Intent safe = click(main, R.id.safe_rl);
        assertEquals(SecurityCenterActivity.class.getName(), safe.getComponent().getClassName());
        // The security center receives the member's phone as an extra, taken from the loaded
        // member.
        assertEquals("13811000001", safe.getStringExtra("SecurityCenterPhone"));
        Intent mall = click(main, R.id.webview_mall);
        assertEquals(WebActivity.class.getName(), mall.getComponent().getClassName());
        assertEquals("http://wap.mall.example/onebuy/index.html", click(main, R.id.webview_one_buy).getStringExtra("jumpUrl"));

        // a provider of the seed is shown as 服务达人
        Backend.login("lishifu");
        Activity again = openTab();
        assertEquals("lishifu", text(again, R.id.name_text));
        assertEquals("服务达人", text(again, R.id.level_text));
        assertEquals(R.drawable.male, shadowOf(again.findViewById(R.id.sex_img).getBackground()).getCreatedFromResId());
    }

    @Test
    public void sexIsChosenOnTheWheelAndTheTabShowsItsIcon() {
        // The new member has no sex yet, so the tab hides the icon until one is chosen.
        Backend.login(Backend.newMember("h11sex", "13811000002"));
        Activity main = openTab();
        assertEquals(View.GONE, main.findViewById(R.id.sex_img).getVisibility());
        main.findViewById(R.id.user_rl).performClick();
        // peek leaves the intent queued for Backend.next to start the screen, while open is kept
        // so its result can later be returned to main.
        Intent open = shadowOf(main).peekNextStartedActivity();
        Activity info = Backend.next(main);
        // The header's right button is pressed and the looper idled before the sex field is read.
        info.findViewById(R.id.right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView sex = (TextView) info.findViewById(R.id.sex_text);
        assertEquals("未设置", sex.getText().toString());
        // nothing chosen yet: the server's remark, and the screen stays
        info.findViewById(R.id.edit_info_btn).performClick();
        Backend.waitToast("请选择性别");
        assertFalse(info.isFinishing());
        sex.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.wheelView)).setCurrentItem(1);
        picker.findViewById(R.id.confirmButton).performClick();
        assertEquals("女", sex.getText().toString());
        info.findViewById(R.id.edit_info_btn).performClick();
        // A valid save finishes the screen with RESULT_OK and a success toast.
        Backend.waitUntil(info::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        // The tab updates its icon while the result is delivered: no wait follows before the icon
        // is checked.
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.sex_img).getVisibility());
        assertEquals(R.drawable.female, shadowOf(main.findViewById(R.id.sex_img).getBackground()).getCreatedFromResId());
    }

    @Test
    public void aboutShowsTheVersionAndTheUpdateAnswer() {
        SessionStore.clearJSessionId();
        Activity main = openTab();
        main.findViewById(R.id.about_text).performClick();
        Activity about = Backend.next(main);
        assertTrue(about instanceof AboutActivity);
        shadowOf(Looper.getMainLooper()).idle();
        // The version label is checked only for its V prefix, so the test doesn't depend on the
        // app's version number.
        assertTrue(text(about, R.id.versionCode).contains("V"));
        assertEquals("已是最新版本", text(about, R.id.check_update_tips));
        // The update answer is static state on UmengUpdateAgent; the finally block resets both the
        // flag and the listener so later tests get the no-update answer.
        UmengUpdateAgent.setHasUpdate(true);
        try {
            about.findViewById(R.id.check_update_layout).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("有新版本", text(about, R.id.check_update_tips));
        } finally {
            UmengUpdateAgent.setHasUpdate(false);
            UmengUpdateAgent.setUpdateListener(null);
        }
    }

    @Test
    public void feedbackOpensTheFeedbackService() {
        SessionStore.clearJSessionId();
        Activity main = openTab();
        // startedCount is a static counter that other tests may already have raised, so only the
        // increase from this click is checked.
        int before = FeedbackAgent.startedCount;
        main.findViewById(R.id.feedback_text).performClick();
        assertEquals(before + 1, FeedbackAgent.startedCount);
    }

    @Test
    public void shareAsksTheServerThenOffersWeChatAndWeibo() {
        Backend.login(Backend.newMember("h11share", "13811000003"));
        Activity main = openTab();
        main.findViewById(R.id.share_text).performClick();
        // The wait looks for the share dialog itself (it has share_weibo) and not just any latest
        // dialog, because the tap first asks the server before the dialog is shown.
        Backend.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.share_weibo) != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.share_wechat).performClick();
        // Without WeChat installed, the tap only toasts, immediately and without starting
        // anything.
        assertEquals("手机未安装微信", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.share_text).performClick();
        // Later taps show the same dialog instance again, which is why share::isShowing works as
        // the wait.
        Backend.waitUntil(share::isShowing);
        share.findViewById(R.id.share_weibo).performClick();
        assertEquals("手机未安装微博", ShadowToast.getTextOfLatestToast());
        // With the Weibo flag on, the tap starts the SDK's request action; the flag is restored in
        // finally.
        WeiboShareSDK.setWeiboInstalled(true);
        try {
            main.findViewById(R.id.share_text).performClick();
            Backend.waitUntil(share::isShowing);
            share.findViewById(R.id.share_weibo).performClick();
            assertEquals(WeiboShareSDK.ACTION_SDK_REQ_ACTIVITY, shadowOf(main).getNextStartedActivity().getAction());
        } finally {
            WeiboShareSDK.setWeiboInstalled(false);
        }
        WXAPIFactory.setWXAppInstalled(true);
        try {
            for (int code : new int[] {BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL}) {
                // Sets the code that the next WeChat answer carries, so each loop pass checks one
                // outcome.
                WXAPIFactory.setRespCode(code);
                main.findViewById(R.id.share_text).performClick();
                Backend.waitUntil(share::isShowing);
                share.findViewById(R.id.share_wechat).performClick();
                // WeChat's answer goes to the activity that takes its action, the running main screen
                Intent answer = shadowOf(main).getNextStartedActivity();
                assertEquals(WtmLocalMainActivity.class.getName(),
                        main.getPackageManager().resolveActivity(answer, 0).activityInfo.name);
                // Delivering the answer through onNewIntent matches how a running main screen
                // receives it; ERR_OK toasts 成功 and any other code 已取消.
                ShadowInstrumentation.getInstrumentation().callActivityOnNewIntent(main, answer);
                assertEquals(code == BaseResp.ErrCode.ERR_OK ? "成功" : "已取消", ShadowToast.getTextOfLatestToast());
            }
        } finally {
            WXAPIFactory.setWXAppInstalled(false);
            // Leaves the response code at user cancel after the loop, in case a later test shares
            // this static state.
            WXAPIFactory.setRespCode(BaseResp.ErrCode.ERR_USER_CANCEL);
        }
    }

    @Test
    public void avatarPickedFromTheGalleryIsClippedUploadedAndShownOnTheTab() throws Exception {
        Backend.login(Backend.newMember("h11head", "13811000004"));
        Activity main = openTab();
        ImageView tabAvatar = (ImageView) main.findViewById(R.id.avatar_img);
        // Before any upload, the tab shows the failure placeholder, which isBlue treats as not
        // blue.
        assertEquals(R.drawable.timeline_image_failure, shadowOf(tabAvatar.getDrawable()).getCreatedFromResId());
        main.findViewById(R.id.user_rl).performClick();
        Activity info = Backend.next(main);
        info.findViewById(R.id.headImageView).performClick();
        // The gallery choice starts an ACTION_PICK, whose result is supplied by hand below.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_picker_gallery).performClick();
        Intent pick = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // the picture the user picks, as the media store lists it
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "h11.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A solid blue 200 by 120 PNG, so any clipped part of it is still blue.
            Bitmap bitmap = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.BLUE);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Backend.mediaStore gets the file path as a supplier, so the content URI returned below
        // resolves to this file.
        Backend.mediaStore(picture::getPath);
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")));

        // The clip screen is started with the picked file's path as headPath; peek keeps the
        // intent for Backend.next and for the result afterwards.
        Intent clipIntent = shadowOf(info).peekNextStartedActivity();
        assertEquals(picture.getPath(), clipIntent.getStringExtra("headPath"));
        Activity clip = Backend.next(info);
        clip.findViewById(R.id.right).performClick();
        assertTrue(clip.isFinishing());
        // The clip screen's own result code and data are forwarded to the info screen, which then
        // uploads the picture.
        shadowOf(info).receiveResult(clipIntent, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
        Backend.waitToast("头像上传成功");

        String url = SessionStore.getHeadImageUrl();
        // The stored head image URL points at the local test server, and the server's member view
        // carries the same URL.
        assertTrue(url, url.startsWith("http://127.0.0.1:18080/"));
        assertTrue(Backend.post("/native/member/viewMember.html", "memberId", SessionStore.getMemberId()).contains(url));
        assertTrue(isBlue(((ImageView) info.findViewById(R.id.headImageView)).getDrawable()));
        // the headicon broadcast puts the new picture on the tab
        Backend.waitUntil(() -> isBlue(tabAvatar.getDrawable()));

        // the picker's third choice shows the current avatar
        info.findViewById(R.id.headImageView).performClick();
        // The viewer gets the current avatar URL as the first item of ItemImgUrls.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_picker_view).performClick();
        assertEquals(url, shadowOf(info).getNextStartedActivity().getStringArrayListExtra("ItemImgUrls").get(0));
    }

    @Test
    public void settingsClearTheImageCacheCheckForUpdatesAndLogOut() throws Exception {
        Backend.login(Backend.newMember("h11set", "13811000005"));
        Activity main = openTab();
        main.findViewById(R.id.relativeLayout_to_setting).performClick();
        Intent open = shadowOf(main).peekNextStartedActivity();
        Activity setUp = Backend.next(main);

        // A file under the image cache directory gives the clear-cache action something whose
        // removal can be checked.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image/h11.jpg");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        setUp.findViewById(R.id.rl_memory_manager).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_right).performClick();
        // The clearing finishes after a delay, so the looper is advanced three seconds before the
        // toast and the file are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("清除完成", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());

        // With the default update answer, the version check only toasts that the app is up to
        // date.
        setUp.findViewById(R.id.rl_version_double_check).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        UmengUpdateAgent.setHasUpdate(true);
        try {
            setUp.findViewById(R.id.rl_version_double_check).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // With an update flagged, the check shows an alert dialog instead of a toast.
            assertEquals("发现新版本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        } finally {
            UmengUpdateAgent.setHasUpdate(false);
            UmengUpdateAgent.setUpdateListener(null);
        }

        // The session is read before logging out so the server can be asked afterwards whether it
        // still accepts it.
        String session = SessionStore.getJSessionId();
        setUp.findViewById(R.id.rl_unregister_session).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_right).performClick();
        Backend.waitUntil(setUp::isFinishing);
        assertEquals("退出成功~", ShadowToast.getTextOfLatestToast());
        // The server answers success false for the old session, so logging out ended it on the
        // server and not only on the device.
        assertTrue(Backend.post("/loginReg/getMemberInfo.html", "androidSessionId", session).contains("\"success\":false"));
        // Forwarding the settings screen's result makes the tab fall back to the guest name.
        shadowOf(main).receiveResult(open, shadowOf(setUp).getResultCode(), null);
        assertEquals("请登录", text(main, R.id.name_text));
    }
}
