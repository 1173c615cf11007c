/*
 * Runs the account-security screens against the backend: forgot password, changes to the login and
 * pay passwords, the three-step phone rebinding, and the security centre's header. Each test
 * creates a member, logs in so SessionStore holds the session, then clicks through activities. It
 * takes each next screen from the previous screen's started intent and reads the SMS codes the
 * server recorded for a phone. Results are checked through toasts and a fresh login. Toasts are
 * reset before every test, and many checks read only the latest toast, so the order of clicks
 * matters.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import static com.calrinia.wtmbuylocalmarker.Backend.click;
import static com.calrinia.wtmbuylocalmarker.Backend.nextWhenStarted;
import static com.calrinia.wtmbuylocalmarker.Backend.text;
import static com.calrinia.wtmbuylocalmarker.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.calrinia.wtmbuylocalmarker.Backend;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.fragment.BindPhoneThreeFrg;
import com.calrinia.wtmbuylocalmarker.util.SessionStore;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Forgot password, change password, pay password, change phone and the security centre. */
@RunWith(RobolectricTestRunner.class)
public class SecurityCenterJobsTest {

    @Before
    public void setUp() {
        Backend.start();
        ShadowToast.reset();
    }

    @Test
    public void forgotPasswordResetsByCodeToTheTypedPhone() {
        String name = Backend.newMember("h10forgot", "13610100001");
        Backend.login("zhaoxm"); // an earlier user's phone stays saved after logging out
        // Clearing the session id leaves the login screen logged out. The earlier user's phone,
        // masked with ****, still fills the forgot-password form.
        SessionStore.clearJSessionId();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_forgot_password);
        ForgotPasswordActivity forgot = Backend.next(login);
        assertTrue(text(forgot, R.id.phone_edit).contains("****"));

        // The typed phone replaces the saved one, so the code goes to this member's phone and not
        // to zhaoxm's.
        type(forgot, R.id.phone_edit, "13610100001");
        click(forgot, R.id.send_sms);
        // Submit becomes clickable once the code request returns, and the send button has by then
        // started counting down from 60 seconds.
        Backend.waitUntil(() -> forgot.submitButton.isClickable());
        assertEquals("60秒后重新获取", text(forgot, R.id.send_sms));
        type(forgot, R.id.code_edit, Backend.server.lastCode("13610100001"));
        click(forgot, R.id.submit);
        ModifyPswActivity modify = nextWhenStarted(forgot);
        // Because this screen was reached through an SMS code, it hides the old-password row.
        assertEquals(View.GONE, modify.findViewById(R.id.modify_password_old_layout).getVisibility());
        type(modify, R.id.modify_new_password, "654321");
        type(modify, R.id.modify_new_confirm_password, "654321");
        click(modify, R.id.modify_password_confirm);
        Backend.waitUntil(modify::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The modify screen's result is fed back to the forgot-password screen, which finishes
        // when it gets it.
        shadowOf(forgot).receiveResult(modify.getIntent(), shadowOf(modify).getResultCode(), null);
        assertTrue(forgot.isFinishing());
        assertTrue(signIn(name, "654321"));
        // 123456 is the password a new member signs in with, as the old password in the change
        // test also shows. After the reset, it must fail.
        assertFalse(signIn(name, "123456"));
    }

    @Test
    public void changeLoginPasswordFromTheSecurityCentre() {
        String name = Backend.newMember("h10change", "13610100002");
        Backend.login(name);
        SecurityCenterActivity centre = centre();
        click(centre, R.id.ll_securtitycenter_update_psd);
        ModifyPswActivity modify = Backend.next(centre);
        type(modify, R.id.modify_password_old, "123456");
        type(modify, R.id.modify_new_password, "abcdef");
        type(modify, R.id.modify_new_confirm_password, "abcdef");
        click(modify, R.id.modify_password_confirm);
        Backend.waitUntil(modify::isFinishing);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        assertTrue(signIn(name, "abcdef"));
    }

    @Test
    public void setPayPasswordByCodeToTheMembersPhone() {
        String name = Backend.newMember("h10pay", "13610100003");
        Backend.login(name);
        SecurityCenterActivity centre = centre();
        click(centre, R.id.ll_securitycenter_set_paypsd);
        SetPayPasswordActivity set = Backend.next(centre);
        // The bound phone is shown masked with its middle four digits hidden, so 13610100003 reads
        // 136****0003.
        assertEquals("136****0003", text(set, R.id.tv_bind_phone));
        // Next stays disabled until a code has been sent.
        assertFalse(set.nextButton.isClickable());
        click(set, R.id.btn_send_authcode);
        Backend.waitUntil(() -> set.nextButton.isClickable());
        type(set, R.id.et_authcode, Backend.server.lastCode("13610100003"));
        click(set, R.id.btn_next);
        ModifyPswActivity modify = nextWhenStarted(set);
        // The pay-password screen finishes as it opens the modify screen, and the modify screen
        // labels its button for the pay password.
        assertTrue(set.isFinishing());
        assertEquals("重置支付密码", text(modify, R.id.modify_password_confirm));
        type(modify, R.id.modify_new_password, "112233");
        type(modify, R.id.modify_new_confirm_password, "112233");
        click(modify, R.id.modify_password_confirm);
        Backend.waitUntil(modify::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The pay-password flag is checked in two places: the JSESSION preferences that the screen
        // wrote, and the hadPayPwd field of a fresh login.
        assertEquals("1", modify.getSharedPreferences("JSESSION", 0).getString("hadPayPwd", ""));
        assertEquals("1", Backend.login(name).getAppLogin().getHadPayPwd());
    }

    @Test
    public void changeBoundPhoneInThreeSteps() {
        String name = Backend.newMember("h10bind", "13610100004");
        Backend.login(name);
        SecurityCenterActivity centre = centre();
        click(centre, R.id.ll_securitycenter_bind_phone);
        BindPhoneActivity bind = Backend.next(centre);
        // The bind screen shows its steps as fragments that load asynchronously, so each step's
        // view is polled for before it is used.
        Backend.waitUntil(() -> bind.findViewById(R.id.reservePhoneText) != null);
        assertEquals("136****0004", text(bind, R.id.reservePhoneText));
        click(bind, R.id.sendAuthCodeButton);
        Backend.waitToast("验证码已发送");
        type(bind, R.id.authCodeInput, Backend.server.lastCode("13610100004"));
        click(bind, R.id.nextStepButton);
        Backend.waitUntil(() -> bind.findViewById(R.id.bindPhoneText) != null);
        assertEquals("136****0004", text(bind, R.id.bindPhoneText));

        type(bind, R.id.newPhoneInput, "13610100014");
        click(bind, R.id.sendNewAuthCodeButton);
        // Unlike the first step, no toast is awaited here. The test polls until the server holds a
        // code for the new phone.
        Backend.waitUntil(() -> Backend.server.lastCode("13610100014") != null);
        type(bind, R.id.newAuthCodeInput, Backend.server.lastCode("13610100014"));
        click(bind, R.id.completeButton);
        // The second step's input is gone once the third fragment has replaced it.
        Backend.waitUntil(() -> bind.findViewById(R.id.newPhoneInput) == null);
        assertTrue(bind.getSupportFragmentManager().findFragmentById(R.id.fragment_bindphone) instanceof BindPhoneThreeFrg);

        Backend.login(name); // the member is loaded again, as the app does on its next load
        assertEquals("136****0014", text(centre(), R.id.tv_settings_bind_phone_num));
    }

    @Test
    public void securityCentreShowsTheMemberAndOpensItsScreens() throws Exception {
        String name = Backend.newMember("h10centre", "13610100005");
        Backend.login(name);
        // A 7x5 PNG is uploaded, then the member logs in again so that SessionStore carries the
        // new head image URL that centre() passes on. The avatar is then recognised by its width
        // of 7.
        upload(png(7, 5));
        Backend.login(name);
        SecurityCenterActivity centre = centre();
        assertEquals("h10centre", text(centre, R.id.tv_securitycenter_nickname));
        assertEquals("136****0005", text(centre, R.id.tv_settings_bind_phone_num));
        ImageView avatar = centre.findViewById(R.id.civ_securitycenter_avatar);
        Backend.waitUntil(() -> avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 7);

        // entries and screens are parallel arrays: each click must start the activity at the same
        // index.
        int[] entries = {R.id.ll_securtitycenter_update_psd, R.id.ll_securitycenter_set_paypsd,
                R.id.ll_securitycenter_bind_phone};
        Class<?>[] screens = {ModifyPswActivity.class, SetPayPasswordActivity.class, BindPhoneActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(centre, entries[i]);
            assertEquals(screens[i].getName(),
                    shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void passwordScreensCheckTheirEntriesAndShowServerRemarks() {
        // forgot password: empty phone, unknown phone, wrong code
        String name = Backend.newMember("h10rules", "13610100006");
        SessionStore.clearJSessionId();
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        // The empty phone is rejected without a request, so its toast is read at once. The
        // unregistered phone and the wrong code wait for toasts from the server.
        type(forgot, R.id.phone_edit, "");
        click(forgot, R.id.send_sms);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(forgot, R.id.phone_edit, "13610100099");
        click(forgot, R.id.send_sms);
        Backend.waitToast("该手机号未注册");
        type(forgot, R.id.phone_edit, "13610100006");
        click(forgot, R.id.send_sms);
        Backend.waitUntil(() -> forgot.submitButton.isClickable());
        // The code is picked so it always differs from the one sent: 111111 if the server sent
        // 000000, otherwise 000000.
        type(forgot, R.id.code_edit, "000000".equals(Backend.server.lastCode("13610100006")) ? "111111" : "000000");
        click(forgot, R.id.submit);
        Backend.waitToast("验证码错误");

        // change password: the checks in order, then the server's remark for a wrong old password
        Backend.login(name);
        ModifyPswActivity modify = Robolectric.buildActivity(ModifyPswActivity.class).setup().get();
        // Each row gives old, new and confirm values plus the expected toast. The checks run in
        // this order, and each row breaks just the rule it names: 5 characters is too short, 21 is
        // too long, and a mismatch is caught last.
        String[][] cases = {{"", "abcdef", "abcdef", "请输入原密码"}, {"123456", "", "", "请输入新密码"},
                {"123456", "12345", "12345", "密码格式错误"}, {"123456", "123456789012345678901", "x", "密码格式错误"},
                {"123456", "abcdef", "abcdeg", "两次输入的密码不一致"}};
        for (String[] c : cases) {
            type(modify, R.id.modify_password_old, c[0]);
            type(modify, R.id.modify_new_password, c[1]);
            type(modify, R.id.modify_new_confirm_password, c[2]);
            click(modify, R.id.modify_password_confirm);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // Every local check passes here, so the toast comes from the server rejecting 999999, and
        // the screen stays open.
        type(modify, R.id.modify_password_old, "999999");
        type(modify, R.id.modify_new_password, "abcdef");
        type(modify, R.id.modify_new_confirm_password, "abcdef");
        click(modify, R.id.modify_password_confirm);
        Backend.waitToast("原密码错误");
        assertFalse(modify.isFinishing());

        // pay password: empty and wrong code, then the new pay password's checks
        SetPayPasswordActivity set = Robolectric.buildActivity(SetPayPasswordActivity.class).setup().get();
        // With no code typed, Next is refused locally. The wrong code is then refused by the
        // server.
        click(set, R.id.btn_next);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(set, R.id.et_authcode, "000000");
        click(set, R.id.btn_next);
        Backend.waitToast("验证码错误");
        assertFalse(set.isFinishing());
        // ModifyPsw 2 plus a code opens the modify screen straight in pay-password mode. The cases
        // below type no old password, and this mode has its own toasts.
        Intent payMode = new Intent().putExtra("ModifyPsw", 2).putExtra("ModifyPswCode", "000000");
        ModifyPswActivity pay = Robolectric.buildActivity(ModifyPswActivity.class, payMode).setup().get();
        // Each row gives new and confirm values plus the expected toast, in the order the checks
        // run.
        String[][] payCases = {{"", "", "密码不能为空"}, {"12345", "12345", "密码长度须为6-20位"},
                {"112233", "112234", "两次输入的密码不一致"}};
        for (String[] c : payCases) {
            type(pay, R.id.modify_new_password, c[0]);
            type(pay, R.id.modify_new_confirm_password, c[1]);
            click(pay, R.id.modify_password_confirm);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
    }

    // ---- helpers

    static SecurityCenterActivity centre() {
        // The extras are read from SessionStore, so the screen shows whichever member logged in
        // last. Tests log in again after a change before calling this.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecurityCenterActivity.class)
                .putExtra("SecurityCenterName", SessionStore.getMemberAccount())
                .putExtra("SecurityCenterPhone", SessionStore.getPhone())
                .putExtra("SecurityCenterImg", SessionStore.getHeadImageUrl());
        return Robolectric.buildActivity(SecurityCenterActivity.class, intent).setup().get();
    }

    static boolean signIn(String name, String password) {
        // This is a plain substring check on the response body, true when the server accepted the
        // name and password.
        return Backend.post("/loginReg/appLogin.html", "userName", name, "password", password)
                .contains("\"success\":true");
    }

    static byte[] png(int w, int h) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Encodes a blank RGB image of the given size as PNG bytes.
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /** Uploads a head image for the logged-in member, as the avatar upload does. */
    static void upload(byte[] image) throws Exception {
        // The body has three parts, fileDis, the session id and the image file, each opened by the
        // boundary. The body ends with the boundary followed by two dashes.
        String b = "h10boundary";
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"fileDis\"\r\n\r\nhead\r\n--" + b
                + "\r\nContent-Disposition: form-data; name=\"androidSessionId\"\r\n\r\n" + SessionStore.getJSessionId()
                + "\r\n--" + b + "\r\nContent-Disposition: form-data; name=\"imgFile\"; filename=\"a.png\"\r\n"
                + "Content-Type: image/png\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        // The raw image bytes go between the file part's headers and the closing boundary,
        // unencoded.
        body.write(image);
        body.write(("\r\n--" + b + "--\r\n").getBytes(StandardCharsets.UTF_8));
        assertTrue(Backend.multipart("/fileUpload/fileUpload.html", b, body.toByteArray())
                .contains("\"success\":true"));
    }
}
