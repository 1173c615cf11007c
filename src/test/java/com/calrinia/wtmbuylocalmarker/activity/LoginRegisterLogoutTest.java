/*
 * Covers logging in, registering, third-party sign-in and logging out through the app's screens,
 * with accounts created directly on the stub server. Each test starts with no stored session and
 * resets the two sign-in SDK hooks afterwards, so an account set in one test does not carry into
 * the next. Screens are chained with Backend.next, and giveResult hands each finished screen's
 * result back to its caller the way the host delivers onActivityResult.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import static com.calrinia.wtmbuylocalmarker.Backend.click;
import static com.calrinia.wtmbuylocalmarker.Backend.text;
import static com.calrinia.wtmbuylocalmarker.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.calrinia.wtmbuylocalmarker.Backend;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.util.SessionStore;
import com.calrinia.wtmbuylocalmarker.util.TokenStore;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.tauth.Tencent;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in, register, third-party sign-in, log out. */
@RunWith(RobolectricTestRunner.class)
public class LoginRegisterLogoutTest {

    @Before
    public void setUp() {
        Backend.start();
        // Backend.start has just pointed SessionStore at this test's preferences, so clearing here
        // makes every test begin logged out.
        SessionStore.clearJSessionId();
    }

    @After
    public void resetHooks() {
        // With no account set, the sign-in buttons give the toast that the third-party test
        // expects on its first clicks.
        SsoHandler.setAccount(null, null, null, null);
        Tencent.setAccount(null, null, null, null);
    }

    @Test
    public void logInWithNameAndPasswordFromThePersonalTab() {
        String name = Backend.newMember("h9login", "13900000901");
        Activity main = personalTab();
        assertEquals("请登录", text(main, R.id.name_text));
        click(main, R.id.user_rl);
        LoginActivity login = Backend.next(main);

        // A blank name and an empty password are refused before any request: the toast is there
        // without waiting.
        type(login, R.id.login_username, " ");
        type(login, R.id.login_password, "");
        click(login, R.id.login_sign_button);
        assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_username, name);
        type(login, R.id.login_password, "654321");
        // A wrong password shows a toast and keeps the screen open.
        click(login, R.id.login_sign_button);
        Backend.waitToast("用户名或密码错误");
        assertFalse(login.isFinishing());

        type(login, R.id.login_password, "123456");
        click(login, R.id.login_sign_button);
        Backend.waitUntil(login::isFinishing);
        // The result code and the stored phone show that the login was saved on the device.
        assertEquals(10, shadowOf(login).getResultCode());
        assertEquals("13900000901", SessionStore.getPhone());
        giveResult(main, login);
        assertEquals(name, text(main, R.id.name_text));
        assertEquals("会员", text(main, R.id.level_text));
    }

    @Test
    public void expiredSessionOpensLoginWithTheSavedNameAndReloads() {
        String name = Backend.newMember("h9expire", "13900000902");
        Backend.login(name);
        // The server never issued this session id, so the next request comes back as not logged
        // in.
        SessionStore.setJSessionId("h9-expired");
        Activity main = personalTab();
        click(main, R.id.account_rl);
        MyAccountActivity account = Backend.next(main);
        // The account screen's request fails with that session, and the screen starts login by
        // itself.
        Backend.waitUntil(() -> shadowOf(account).peekNextStartedActivity() != null);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());

        LoginActivity login = Backend.next(account);
        // The extra sign records which screen started login. The name field is filled from the
        // saved login.
        assertEquals(4, login.getIntent().getIntExtra("sign", 0));
        assertEquals(name, text(login, R.id.login_username));
        click(login, R.id.login_sign_button);
        Backend.waitUntil(login::isFinishing);
        giveResult(account, login);
        // After the new login, the account screen loads again and shows the member's name.
        Backend.waitUntil(() -> name.equals(account.nameText.getText().toString()));
    }

    @Test
    public void registerFromTheLoginScreen() {
        Activity main = personalTab();
        click(main, R.id.user_rl);
        LoginActivity login = Backend.next(main);
        click(login, R.id.login_register_button);
        RegisterActivity reg = Backend.next(login);

        View nameInput = reg.findViewById(R.id.et_register_or_forgetpsw_username);
        nameInput.requestFocus();
        // This name must already be taken on the server. Moving focus to the phone field starts
        // the check.
        type(reg, R.id.et_register_or_forgetpsw_username, "lishifu");
        reg.findViewById(R.id.et_register_or_forgetpsw_phone).requestFocus();
        Backend.waitUntil(() -> reg.tipView.getVisibility() == View.VISIBLE);
        assertEquals("该用户名已被注册", reg.tipView.getText().toString());
        // Focusing the name field again hides the tip.
        nameInput.requestFocus();
        assertEquals(View.GONE, reg.tipView.getVisibility());

        String phone = "13900000903";
        fillRegistration(reg, "h9reg", phone);
        type(reg, R.id.et_register_or_forgetpsw_repwd, "1234567");
        click(reg, R.id.btn_register_submit);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.et_register_or_forgetpsw_pwd, "12345");
        type(reg, R.id.et_register_or_forgetpsw_repwd, "12345");
        click(reg, R.id.btn_register_submit);
        assertEquals("密码长度须为6-20位", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.et_register_or_forgetpsw_pwd, "123456");
        type(reg, R.id.et_register_or_forgetpsw_repwd, "123456");
        // The agreement box turns the register button off and on.
        click(reg, R.id.cb_resgister_or_forgetpsd_ison);
        assertFalse(reg.registerButton.isEnabled());
        click(reg, R.id.cb_resgister_or_forgetpsd_ison);
        assertTrue(reg.registerButton.isEnabled());

        click(reg, R.id.btn_register_submit);
        Backend.waitUntil(reg::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        giveResult(login, reg);
        // The login screen passes the registration on with its own result code, and the main
        // screen then shows the new member.
        assertEquals(50, shadowOf(login).getResultCode());
        giveResult(main, login);
        Backend.waitUntil(() -> "h9reg".equals(text(main, R.id.name_text)));
        assertEquals(phone, SessionStore.getPhone());
    }

    @Test
    public void weiboAndQqSignInAndWeChatNotInstalled() {
        Activity main = personalTab();
        click(main, R.id.user_rl);
        LoginActivity login = Backend.next(main);
        click(login, R.id.img_log_sina);
        assertEquals("取消授权", ShadowToast.getTextOfLatestToast());
        // Clears the toast, so the next assertion sees only the second button's toast.
        ShadowToast.reset();
        click(login, R.id.img_log_qq);
        assertEquals("取消授权", ShadowToast.getTextOfLatestToast());
        click(login, R.id.img_log_wx);
        assertEquals("手机未安装微信", ShadowToast.getTextOfLatestToast());

        // A Weibo user without an account registers with the Weibo name; the uid is kept.
        SsoHandler.setAccount("9000009", "h9weibo", "m", "http://127.0.0.1:18080/upload/h9.jpg");
        // An unknown third-party uid leads to registration, filled in from that account.
        click(login, R.id.img_log_sina);
        RegisterActivity reg = Backend.nextWhenStarted(login);
        // registerType and thirdLoginUid record how the form was reached and which account to
        // link.
        assertEquals(2, reg.registerType);
        assertEquals("9000009", reg.thirdLoginUid);
        assertEquals("h9weibo", text(reg, R.id.et_register_or_forgetpsw_username));
        // null keeps the name filled in from the third-party account.
        fillRegistration(reg, null, "13900000904");
        click(reg, R.id.btn_register_submit);
        Backend.waitUntil(reg::isFinishing);
        giveResult(login, reg);
        // A finished registration also finishes the login screen.
        assertTrue(login.isFinishing());

        // Next time the same Weibo user is logged in at once.
        SessionStore.clearJSessionId();
        click(main, R.id.user_rl);
        LoginActivity again = Backend.next(main);
        click(again, R.id.img_log_sina);
        // A known uid logs in at once, with no form.
        Backend.waitUntil(again::isFinishing);
        assertEquals("h9weibo", SessionStore.getMemberAccount());
        assertEquals("9000009", SessionStore.getOpenId());
        assertFalse(SessionStore.getJSessionId().isEmpty());

        // The QQ button signs in through QQ.
        SessionStore.clearJSessionId();
        Tencent.setAccount("H9QQOPENID", "h9qq", "http://127.0.0.1:18080/upload/q.jpg", "女");
        click(main, R.id.user_rl);
        LoginActivity third = Backend.next(main);
        click(third, R.id.img_log_qq);
        // The QQ account is also unknown, so this button leads to registration as well.
        RegisterActivity qqReg = Backend.nextWhenStarted(third);
        assertEquals("H9QQOPENID", qqReg.thirdLoginUid);
        assertEquals("h9qq", text(qqReg, R.id.et_register_or_forgetpsw_username));
    }

    @Test
    public void aFailedWeiboUserRequestClosesTheLoadingDialog() {
        Activity main = personalTab();
        click(main, R.id.user_rl);
        LoginActivity login = Backend.next(main);
        Oauth2AccessToken token = new Oauth2AccessToken();
        token.setUid("9000031");
        token.setToken("h29-token");
        // A saved, unexpired token lets the button go straight to the user-info request.
        token.setExpiresTime(System.currentTimeMillis() + 60000);
        TokenStore.saveToken(login, token);
        click(login, R.id.img_log_sina);
        Backend.waitToast("获取用户信息失败");
        // The loading dialog must be closed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void logOutFromPersonalInformationAndFromSettings() {
        String name = Backend.newMember("h9logout", "13900000905");
        Backend.login(name);
        // Kept so the test can check afterwards that the server ended this session too.
        String session = SessionStore.getJSessionId();
        Activity main = personalTab();
        assertEquals(name, text(main, R.id.name_text));
        click(main, R.id.user_rl);
        Activity info = Backend.next(main);
        click(info, R.id.logout_text);
        confirm();
        Backend.waitUntil(info::isFinishing);
        assertEquals("退出成功~", ShadowToast.getTextOfLatestToast());
        assertEquals("", SessionStore.getJSessionId());
        giveResult(main, info);
        assertEquals("请登录", text(main, R.id.name_text));
        // The server now refuses the old session.
        assertTrue(Backend.post("/loginReg/getMemberInfo.html", "androidSessionId", session).contains("noLogin"));

        Backend.login(name);
        session = SessionStore.getJSessionId();
        main = personalTab();
        assertEquals(name, text(main, R.id.name_text));
        click(main, R.id.relativeLayout_to_setting);
        Activity setUp = Backend.next(main);
        click(setUp, R.id.rl_unregister_session);
        confirm();
        Backend.waitUntil(setUp::isFinishing);
        assertEquals("", SessionStore.getJSessionId());
        giveResult(main, setUp);
        assertEquals("请登录", text(main, R.id.name_text));
        assertTrue(Backend.post("/loginReg/getMemberInfo.html", "androidSessionId", session).contains("noLogin"));
    }

    /** Fills the form, sends the code and types the code the server sent. A null name keeps the one shown. */
    private static void fillRegistration(RegisterActivity reg, String name, String phone) {
        if (name != null) type(reg, R.id.et_register_or_forgetpsw_username, name);
        type(reg, R.id.et_register_or_forgetpsw_phone, phone);
        type(reg, R.id.et_register_or_forgetpsw_pwd, "123456");
        type(reg, R.id.et_register_or_forgetpsw_repwd, "123456");
        // The send-code button can be clicked only before a code has been requested.
        assertTrue(reg.getCodeButton.isClickable());
        click(reg, R.id.btn_register_sendcode);
        Backend.waitUntil(() -> "60秒后重新获取".equals(reg.getCodeButton.getText().toString()));
        assertFalse(reg.getCodeButton.isClickable());
        // One second of looper time moves the countdown on by one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒后重新获取", reg.getCodeButton.getText().toString());
        // The server records each code it sends, so the test reads it back.
        type(reg, R.id.btn_register_code, Backend.server.lastCode(phone));
    }

    private static Activity personalTab() {
        Activity main = Robolectric.buildActivity(WtmLocalMainActivity.class).setup().get();
        // The settingRadio tab is the personal tab that the tests read and click.
        click(main, R.id.settingRadio);
        return main;
    }

    /** Hands the finished screen's result back to the one that started it. */
    private static void giveResult(Activity caller, Activity done) {
        // The finished screen's own intent is used as the request. The idle runs whatever the
        // caller posts in onActivityResult.
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm() {
        // tv_dialog_right is the CustomDialog button that confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_right).performClick();
    }
}
