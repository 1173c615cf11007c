/*
 * Each test opens WebActivity with a jumpUrl extra and then drives it as the page would. It calls
 * the WebViewClient, the WebChromeClient and the JsBridge registered as user_interface, all taken
 * from the shadow WebView. The tests cover the login cookies, link handling, the error view and
 * its reload, a picture upload through the bridge, and the share dialog. The SDK install flags and
 * the share result are static switches, so the share test restores them in a finally block.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.calrinia.wtmbuylocalmarker.Backend;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.model.JsBridge;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The in-app web page with its JS bridge, and sharing it to WeChat and Weibo. */
@RunWith(RobolectricTestRunner.class)
public class WebPageShareJobsTest {

    @Before
    public void setUp() {
        Backend.start();
        // Removes openId from the JSESSION preferences, so no test starts with one left by
        // another. Mode 0 is the private mode.
        RuntimeEnvironment.getApplication().getSharedPreferences("JSESSION", 0).edit().remove("openId").commit();
    }

    /** The web page as the personal tab and the apply screens open it. */
    private static WebActivity open(String url) {
        // setup() runs create, start and resume, so the page has already been loaded and its
        // clients set when a test reads them.
        return Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("jumpUrl", url)).setup().get();
    }

    @Test
    public void mallPageLoadsWithLoginCookiesAndConfirmsTelLinks() {
        // Logs in a new member before opening the page, so the load carries the login cookies. The
        // account name read back is what the userName cookie must hold.
        String name = Backend.login(Backend.newMember("h19web", "13919000001")).getAppLogin().getMemberAccount();
        WebActivity web = open("http://wap.mall.example/");
        ShadowWebView page = shadowOf(web.webView);
        assertEquals("http://wap.mall.example/", page.getLastLoadedUrl());
        String cookies = CookieManager.getInstance().getCookie("http://wap.mall.example/");
        assertTrue(cookies, cookies.contains("isApp=1") && cookies.contains("userName=" + name)
                && !cookies.contains("password")); // the saved password goes with https loads only
        assertTrue(CookieManager.getInstance().getCookie("https://wap.mall.example/").contains("password=123456"));
        // This page shows the share button; the apply page in the next test hides it.
        assertEquals(View.VISIBLE, web.findViewById(R.id.iv_web_share).getVisibility());

        WebViewClient client = page.getWebViewClient();
        // False means the WebView loads an ordinary page itself. True for the tel: link means the
        // activity took it over and showed a confirm dialog instead.
        assertFalse(client.shouldOverrideUrlLoading(web.webView, "http://wap.mall.example/goods/1.html"));
        assertTrue(client.shouldOverrideUrlLoading(web.webView, "tel:057188001234"));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("当前号码：\r\n057188001234", ((TextView) confirm.findViewById(R.id.tv_dialog_message)).getText());
        // The right button confirms and starts ACTION_CALL with the same tel: URI. The shadow
        // records that intent instead of dialing.
        confirm.findViewById(R.id.tv_dialog_right).performClick();
        Intent call = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:057188001234", call.getDataString());

        // a chat link with no app on the device to open it
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(web.webView, "mqqwpa://im/chat?chat_type=wpa&uin=10001"));
        assertEquals("手机未安装可打开该链接的应用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedPageReloadsAndShowsOnceMoreThanHalfLoaded() {
        WebActivity web = open("http://wap.mall.example/applyDistributor/index.html?APPID=1");
        // This page hides the share button, unlike the mall page above.
        assertEquals(View.GONE, web.findViewById(R.id.iv_web_share).getVisibility());
        ShadowWebView page = shadowOf(web.webView);
        // An error for the URL being shown swaps the WebView for the error view.
        page.getWebViewClient().onReceivedError(web.webView, -2, "net::ERR", page.getLastLoadedUrl());
        View error = web.findViewById(R.id.rl_error_view);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, web.webView.getVisibility());

        // offline: nothing is reloaded
        ConnectivityManager cm = (ConnectivityManager) web.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network, the reload button only shows a toast and never calls reload, so
        // the count stays 0. The saved NetworkInfo is put back right after.
        shadowOf(cm).setActiveNetworkInfo(null);
        web.findViewById(R.id.bt_error_view_reload).performClick();
        assertEquals("网络不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
        assertEquals(0, page.getReloadInvocations());
        shadowOf(cm).setActiveNetworkInfo(network);

        // Online again, one click gives exactly one reload.
        web.findViewById(R.id.bt_error_view_reload).performClick();
        assertEquals(1, page.getReloadInvocations());
        WebChromeClient chrome = page.getWebChromeClient();
        // At progress 40, the error view stays up even after two seconds of main-looper time. At
        // progress 70 it is gone within one second and the WebView is back, so the page counts as
        // shown somewhere above half loaded.
        chrome.onProgressChanged(web.webView, 40);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, error.getVisibility());
        chrome.onProgressChanged(web.webView, 70);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, web.webView.getVisibility());
    }

    @Test
    public void bridgeUploadsAPictureForThePageAndClosesIt() throws Exception {
        WebActivity web = open("http://wap.mall.example/applyDistributor/index.html?APPID=1");
        // The bridge object comes from the shadow WebView, so the test calls the same instance the
        // page would.
        JsBridge bridge = (JsBridge) shadowOf(web.webView).getJavascriptInterface("user_interface");
        // targetSdkVersion 19: the page sees only the methods marked for JavaScript
        for (String name : new String[] {"jump_memberCenter", "openFileChooser", "push_jsback"}) {
            // Every public method with one of these names is checked, so an unannotated overload
            // would fail the test too.
            for (Method m : JsBridge.class.getMethods()) {
                if (m.getName().equals(name)) assertTrue(name, m.isAnnotationPresent(JavascriptInterface.class));
            }
        }
        // the picture the user picks, as the media store lists it
        File[] picked = {new File(web.getFilesDir(), "h19.gif")};
        // The media query answers with whatever path picked[0] holds at call time. Replacing the
        // array element later changes the picked file without a new pick.
        Backend.mediaStore(() -> picked[0].getPath());
        bridge.openFileChooser("1");
        ShadowDialog.getLatestDialog().findViewById(R.id.secondItem).performClick(); // 从相册选择
        Intent pick = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Intent data = new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "9"));
        // Returns a content URI for the same request. The activity resolves it to the .gif path
        // and rejects it with the png-or-jpg toast, so nothing is uploaded.
        shadowOf(web).receiveResult(pick, Activity.RESULT_OK, data);
        assertEquals("上传的图片仅支持png或jpg格式", ShadowToast.getTextOfLatestToast());

        // The same URI now resolves to an existing .png file with content, which passes the check
        // and is uploaded.
        picked[0] = new File(web.getFilesDir(), "h19.png");
        try (FileOutputStream out = new FileOutputStream(picked[0])) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        }
        shadowOf(web).receiveResult(pick, Activity.RESULT_OK, data);
        ShadowWebView page = shadowOf(web.webView);
        // The upload finishes off the main thread. The test waits until the activity passes the
        // uploaded file's URL back to the page by loading a javascript: call to getHeadImgUrl.
        Backend.waitUntil(() -> page.getLastLoadedUrl().startsWith("javascript:getHeadImgUrl('"));
        assertTrue(page.getLastLoadedUrl().startsWith("javascript:getHeadImgUrl('http://127.0.0.1:18080/upload/"));

        // jump_memberCenter closes the web screen rather than navigating inside it; an empty
        // argument is enough.
        bridge.jump_memberCenter("");
        assertTrue(web.isFinishing());
    }

    @Test
    public void shopPageSharesToWeChatAndWeiboAndWeiboAnswerIsShown() {
        WebActivity web = open("http://wap.mall.example/onebuy/index.html");
        View button = web.findViewById(R.id.iv_web_share);
        // Static switches: both apps count as installed, and Weibo will report result 2 with the
        // given message. They last for the whole process.
        WXAPIFactory.setWXAppInstalled(true);
        WeiboShareSDK.setWeiboInstalled(true);
        WeiboShareSDK.setShareResult(2, "网络异常");
        try {
            button.performClick();
            Dialog share = ShadowDialog.getLatestDialog();
            assertTrue(share.isShowing());
            // Choosing moments dismisses the dialog and sends an intent with
            // WXAPIFactory.ACTION_RESP.
            share.findViewById(R.id.share_wechat_moments).performClick();
            assertFalse(share.isShowing());
            assertEquals(WXAPIFactory.ACTION_RESP, shadowOf(web).getNextStartedActivity().getAction());

            button.performClick();
            // The second button click shows the same dialog object, so the reference taken earlier
            // is still valid.
            share.findViewById(R.id.share_weibo).performClick();
            Intent weibo = shadowOf(web).getNextStartedActivity();
            // Weibo answers to the screen that the manifest names for its action
            assertEquals(WeiboShareCallbackActivity.class.getName(),
                    web.getPackageManager().resolveActivity(weibo, 0).activityInfo.name);
            // Building the callback screen with the intent sent to Weibo delivers the configured
            // result. Code 2 shows the failure toast with its message, and the screen finishes at
            // once.
            Activity answer = Robolectric.buildActivity(WeiboShareCallbackActivity.class, weibo).setup().get();
            assertEquals("分享失败Error Message: 网络异常", ShadowToast.getTextOfLatestToast());
            assertTrue(answer.isFinishing());
            // Result 0 with no message takes the same path and shows the success toast.
            WeiboShareSDK.setShareResult(0, null);
            button.performClick();
            share.findViewById(R.id.share_weibo).performClick();
            Robolectric.buildActivity(WeiboShareCallbackActivity.class, shadowOf(web).getNextStartedActivity()).setup();
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        } finally {
            // Resets the switches even when an assert fails, so no later test inherits them.
            WXAPIFactory.setWXAppInstalled(false);
            WeiboShareSDK.setWeiboInstalled(false);
            WeiboShareSDK.setShareResult(1, null);
        }
    }
}
