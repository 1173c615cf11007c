/*
 * Robolectric tests of the member's account screens against the test backend: balance display,
 * recharge through the Alipay payment task, the six record lists with paging, binding or changing
 * the Alipay account, and the withdraw flow with its SMS code. Every test registers its own member
 * in setUp, and funds it or binds Alipay through server calls (credit, bindAlipay) before opening
 * any screen. Screens opened for result do not report back on their own under Robolectric, so the
 * tests hand results over with receiveResult or callOnActivityResult. Waits on toasts and fields
 * cover replies that arrive after the click returns.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import static com.calrinia.wtmbuylocalmarker.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.calrinia.wtmbuylocalmarker.Backend;
import com.calrinia.wtmbuylocalmarker.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My account, recharge, records, Alipay account, withdraw. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountJobsTest {
    /**
     * A static counter keeps growing across tests in the JVM, so each test gets a member name and
     * phone not used before.
     */
    static int count;
    String name, phone, session;

    @Before
    public void setUp() {
        Backend.start();
        count++;
        name = "h12_" + count;
        // count 1 gives "13912001001": seven fixed digits and four from 1000 + count make an
        // 11-digit phone up to count 8999.
        phone = "1391200" + (1000 + count);
        session = Backend.member(name, phone);
    }

    /** Set-up through the server: a recharge that Alipay's server confirms. */
    void credit(String amount) {
        Backend.recharge(session, amount);
    }

    void bindAlipay(String account) {
        // The code is requested first because its argument to the next call is read from the
        // server's last code for this phone when that call is built.
        Backend.post("/member/sendCellphoneCode.html", "androidSessionId", session);
        Backend.post("/account/addAlipay.html", "androidSessionId", session, "alipayAccount", account,
                "realName", "张三", "phoneCode", Backend.server.lastCode(phone));
    }

    static MyAccountActivity openAccount() {
        MyAccountActivity a = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        // balance stays null until the account reply has been applied, so callers read a filled
        // screen.
        Backend.waitUntil(() -> a.balance != null);
        return a;
    }

    static void type(View root, int id, String s) {
        ((EditText) root.findViewById(id)).setText(s);
    }

    @Test
    public void myAccountShowsTheMemberAndOpensItsEntries() {
        credit("12.5");
        Activity main = Robolectric.buildActivity(WtmLocalMainActivity.class).setup().get();
        main.findViewById(R.id.settingRadio).performClick();
        Backend.waitUntil(() -> main.findViewById(R.id.account_rl) != null);
        main.findViewById(R.id.account_rl).performClick();
        MyAccountActivity a = Backend.next(main);
        Backend.waitUntil(() -> a.balance != null);
        assertEquals(name, text(a, R.id.tv_account));
        // The 12.5 credited in the test shows with two decimals. The withdraw record list is
        // empty, so its sign is 0 for coins.
        assertEquals("余额：￥12.50", text(a, R.id.credit_my_account));
        assertEquals("沃特币：0个", text(a, R.id.tv_gold));

        int[] rows = {R.id.acc_withdraw_record_my_account, R.id.acc_record_my_account, R.id.cash_record_my_account,
                R.id.credit_score_record_my_account, R.id.credit_score_withdraw_record_my_account,
                R.id.coupons_record_my_account};
        for (int i = 0; i < rows.length; i++) {
            a.findViewById(rows[i]).performClick();
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(RecordActivity.class.getName(), next.getComponent().getClassName());
            // The six rows open the record list with signs 1 to 6 in the order of the array.
            assertEquals(i + 1, next.getIntExtra("sign", 0));
        }
        a.findViewById(R.id.content_alipay_my_account).performClick();
        assertEquals(2, shadowOf(a).getNextStartedActivity().getIntExtra("sign", 0)); // none bound: a new binding
        a.findViewById(R.id.title_alipay_balance_my_account).performClick();
        assertTrue(a.rechargeDialog.isShowing());
        assertEquals("￥ 12.50", ((TextView) a.rechargeDialog.findViewById(R.id.priceView)).getText().toString());
    }

    @Test
    public void rechargeGrowsTheBalanceOnlyWhenPaid() {
        MyAccountActivity a = openAccount();
        a.findViewById(R.id.title_alipay_balance_my_account).performClick();
        a.rechargeDialog.findViewById(R.id.confirmView).performClick();
        // An empty amount is refused locally with a toast before any payment starts.
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        type(a.rechargeDialog.getWindow().getDecorView(), R.id.priceInput, "20");
        a.rechargeDialog.findViewById(R.id.confirmView).performClick(); // the payment stand-in answers unpaid
        Backend.waitToast("充值失败");
        // The unpaid attempt of 20 leaves the balance at zero, so only the paid attempts below
        // count.
        assertEquals("余额：￥0.00", text(a, R.id.credit_my_account));

        PayTask.setPaid(true);
        // The paid flag is static on PayTask, so it is set back to unpaid in finally for the tests
        // after this one.
        try {
            for (String amount : new String[]{"20", "5.5"}) {
                a.findViewById(R.id.title_alipay_balance_my_account).performClick();
                type(a.rechargeDialog.getWindow().getDecorView(), R.id.priceInput, amount);
                a.rechargeDialog.findViewById(R.id.confirmView).performClick();
                Backend.waitUntil(() -> !a.rechargeDialog.isShowing()
                        && "充值成功".equals(ShadowToast.getTextOfLatestToast()));
                // Resetting the toasts makes the next pass wait for its own success toast rather
                // than matching this one.
                ShadowToast.reset();
            }
        } finally {
            PayTask.setPaid(false);
        }
        // 20 + 5.5 = 25.50. The unpaid 20 before adds nothing.
        assertEquals("余额：￥25.50", text(a, R.id.credit_my_account)); // the second adds to the first
        // A fresh account screen reloads from the server, so this shows the server holds the same
        // total, not only the open screen.
        assertEquals("余额：￥25.50", text(openAccount(), R.id.credit_my_account)); // the server credited both
    }

    @Test
    public void recordsPageRefreshAndShowTheEmptyText() {
        for (int i = 1; i <= 12; i++) {
            credit(String.valueOf(i));
        }
        MyAccountActivity a = openAccount();
        String[] titles = {"交易记录", "资金明细", "充值记录", "提现记录", "退款记录", "沃特币明细"};
        int[] rows = {R.id.acc_withdraw_record_my_account, R.id.acc_record_my_account, R.id.cash_record_my_account,
                R.id.credit_score_record_my_account, R.id.credit_score_withdraw_record_my_account,
                R.id.coupons_record_my_account};
        for (int i = 0; i < 6; i++) {
            a.findViewById(rows[i]).performClick();
            RecordActivity r = Backend.next(a);
            Backend.waitUntil(() -> r.adapter != null);
            assertEquals(titles[i], text(r, R.id.tv_middle));
            boolean some = i == 1 || i == 2; // fund and recharge lists hold the 12 recharges
            // Only the fund and recharge lists hold the 12 recharges, and their first page shows
            // 10 of them.
            assertEquals(some ? 10 : 0, r.adapter.getCount());
            assertEquals(some ? View.GONE : View.VISIBLE, r.emptyTextView.getVisibility());
            assertEquals(some ? View.VISIBLE : View.GONE, r.recordListView.getVisibility());
            if (!some) {
                continue;
            }
            View row = r.adapter.getView(0, null, r.recordListView.getRefreshableView());
            // Row 0 is the recharge of 12, the last made, so the newest comes first.
            assertEquals("+12.00", text(row, R.id.amountText)); // in the fund list too, as income
            assertEquals("充值成功", text(row, R.id.statusText));
            if (i == 1) {
                continue;
            }

            // Only the recharge list is paged here. Pulling up loads the other 2 for 12 in all,
            // and with no page left the list turns off pulling from the end.
            r.onPullUpToRefresh(r.recordListView);
            Backend.waitUntil(() -> r.records.size() == 12);
            assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, r.recordListView.getMode()); // the last page
            r.onPullDownToRefresh(r.recordListView);
            // Pulling down reloads only the first page of 10 and allows both directions again.
            Backend.waitUntil(() -> r.records.size() == 10);
            assertEquals(PullToRefreshBase.Mode.BOTH, r.recordListView.getMode());
        }
    }

    @Test
    public void alipayAccountShowsMaskedAndChanges() {
        bindAlipay("zhangsan2015@example.com");
        MyAccountActivity a = openAccount();
        a.findViewById(R.id.content_alipay_my_account).performClick();
        BindAlipayActivity b = Backend.next(a);
        Backend.waitUntil(() -> b.alipayAccountInput.length() > 0);
        assertEquals("修改绑定支付宝", text(b, R.id.tv_middle));
        // The stored account comes back masked with the name part cut to three letters. The real
        // name keeps only its last character.
        assertEquals("zha***@example.com", b.alipayAccountInput.getText().toString());
        assertEquals("*三", b.nameInput.getText().toString());
        // 18 is the full length of "zha***@example.com" and 2 that of "*三".
        assertEquals(18, b.alipayAccountInput.getSelectionStart()); // cursors at the ends of the masked texts
        assertEquals(2, b.nameInput.getSelectionStart());

        // The checks below run in this order: empty account, not a phone or email, missing code,
        // then a code the server rejects.
        type(b.getWindow().getDecorView(), R.id.alipayInput, "");
        b.findViewById(R.id.submitButton).performClick();
        assertEquals("请输入支付宝帐号", ShadowToast.getTextOfLatestToast());
        type(b.getWindow().getDecorView(), R.id.alipayInput, "lisi");
        b.findViewById(R.id.submitButton).performClick();
        assertEquals("请输入正确支付宝帐号（手机号或邮箱）", ShadowToast.getTextOfLatestToast());
        type(b.getWindow().getDecorView(), R.id.alipayInput, "13912345678");
        type(b.getWindow().getDecorView(), R.id.nameInput, "李四");
        b.findViewById(R.id.submitButton).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(b.getWindow().getDecorView(), R.id.verifyCodeInput, "000000x");
        b.findViewById(R.id.submitButton).performClick();
        Backend.waitToast("验证码错误");

        b.findViewById(R.id.sendCodeButton).performClick();
        // The send button is disabled at once on click, before the server's reply toast arrives.
        assertFalse(b.sendCodeButton.isEnabled());
        Backend.waitToast("验证码已发送");
        type(b.getWindow().getDecorView(), R.id.verifyCodeInput, Backend.server.lastCode(phone));
        b.findViewById(R.id.submitButton).performClick();
        Backend.waitToast("修改成功");
        assertTrue(b.isFinishing());
        // The change is checked on the server itself, not only on the screen.
        assertTrue(Backend.post("/account/getAlipay.html", "androidSessionId", session)
                .contains("\"alipayAccount\":\"13912345678\""));
    }

    @Test
    public void withdrawTakesTheAmountAndAddsARecord() {
        credit("50");
        bindAlipay("13912345678");
        MyAccountActivity a = openAccount();
        a.findViewById(R.id.btn_withdraw_my_account).performClick();
        Backend.waitUntil(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        // The withdraw screen is opened for result with request 2, the code the withdraw helper
        // feeds back to My account.
        assertEquals(2, shadowOf(a).peekNextStartedActivityForResult().requestCode);
        WithdrawActivity w = Backend.next(a);
        Backend.waitUntil(() -> w.findViewById(R.id.btnNext) != null);
        assertEquals("50.00", text(w, R.id.balance));
        assertTrue(text(w, R.id.withDrawTxt).startsWith("提现手续费为提现金额的0.5%"));
        type(w.getWindow().getDecorView(), R.id.amount, "50.01");
        w.findViewById(R.id.btnNext).performClick();
        // 50.01 is more than the 50.00 balance, so it is refused locally.
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        type(w.getWindow().getDecorView(), R.id.amount, "20.555"); // cut to cents as typed
        // The input keeps at most two decimals as it is typed, so 20.555 becomes 20.55.
        assertEquals("20.55", ((EditText) w.findViewById(R.id.amount)).getText().toString());
        withdraw(a, w, null);
        assertEquals("￥20.55", text(w, R.id.withDraw));
        // The fee is 0.5% of 20.55, which is 0.10275 and shows as 0.10.
        assertEquals("￥0.10", text(w, R.id.rateFund));
        assertEquals("139****" + phone.substring(7), text(w, R.id.accountPhone));
        // 50.00 − 20.55 = 29.45, shown once the result is handed back under request 2.
        assertEquals("余额：￥29.45", text(a, R.id.credit_my_account));

        // The fourth row (sign 4) lists withdrawals. The new one shows as an outgoing amount still
        // under review.
        a.findViewById(R.id.credit_score_record_my_account).performClick();
        RecordActivity r = Backend.next(a);
        Backend.waitUntil(() -> r.adapter != null);
        View row = r.adapter.getView(0, null, r.recordListView.getRefreshableView());
        assertEquals("-20.55", text(row, R.id.amountText));
        assertEquals("审核中", text(row, R.id.statusText));
        assertEquals("余额：￥29.45", text(openAccount(), R.id.credit_my_account));
    }

    /** Goes on from the amount typed, confirms with the SMS code and hands the result to My account's request 2. */
    void withdraw(MyAccountActivity a, WithdrawActivity w, String amount) {
        // A null amount keeps whatever is already typed, as
        // withdrawWithTakesTheAmountAndAddsARecord does after typing 20.555.
        if (amount != null) {
            type(w.getWindow().getDecorView(), R.id.amount, amount);
        }
        w.findViewById(R.id.btnNext).performClick();
        Backend.waitUntil(() -> w.findViewById(R.id.btnSubmit) != null);
        // Toasts are read latest first, and an earlier code-sent toast would satisfy the wait
        // below before this send's own toast arrives.
        ShadowToast.reset(); // the binding form's code toast came before: wait for this one's
        w.findViewById(R.id.sendBtn).performClick();
        Backend.waitToast("验证码已发送");
        type(w.getWindow().getDecorView(), R.id.codeInput, Backend.server.lastCode(phone));
        w.findViewById(R.id.btnSubmit).performClick();
        Backend.waitToast("提现申请成功");
        assertTrue(w.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(w).getResultCode());
        // Robolectric does not deliver the result by itself, so it goes to My account under
        // request 2 and its balance reloads.
        shadowOf(a).callOnActivityResult(2, shadowOf(w).getResultCode(), shadowOf(w).getResultIntent());
    }

    /** Fills the binding form with a new account and the SMS code, and sends it. */
    void bind(BindAlipayActivity b) {
        // The code is sent before the fields are filled, so the server's last code for this phone
        // belongs to this binding.
        b.findViewById(R.id.sendCodeButton).performClick();
        Backend.waitToast("验证码已发送");
        type(b.getWindow().getDecorView(), R.id.alipayInput, "13912345678");
        type(b.getWindow().getDecorView(), R.id.nameInput, "张三");
        type(b.getWindow().getDecorView(), R.id.verifyCodeInput, Backend.server.lastCode(phone));
        b.findViewById(R.id.submitButton).performClick();
    }

    @Test
    public void bindingFromTheAlipayRowShowsTheAccount() {
        MyAccountActivity a = openAccount();
        a.findViewById(R.id.content_alipay_my_account).performClick();
        BindAlipayActivity b = Backend.next(a);
        bind(b);
        Backend.waitToast("修改成功");
        assertTrue(b.isFinishing());
        // From the Alipay row the form only finishes: it starts nothing next, unlike the withdraw
        // path below.
        assertNull(shadowOf(b).getNextStartedActivity());
        // The form's result code goes back with no data, and My account reloads the account from
        // the server.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, shadowOf(b).getResultCode(),
                null);
        Backend.waitUntil(() -> "13912345678".equals(a.alipayAccount));
        a.findViewById(R.id.content_alipay_my_account).performClick();
        BindAlipayActivity c = Backend.next(a);
        Backend.waitUntil(() -> c.alipayAccountInput.length() > 0);
        // A phone account is masked as its first three and last four digits.
        assertEquals("139****5678", c.alipayAccountInput.getText().toString());
    }

    @Test
    public void withdrawWithoutAlipayBindsOneThenGoesOn() {
        credit("30");
        MyAccountActivity a = openAccount();
        a.findViewById(R.id.btn_withdraw_my_account).performClick();
        // With no Alipay bound, the withdraw button opens the binding form titled for a new
        // binding instead of the withdraw screen.
        BindAlipayActivity b = Backend.nextWhenStarted(a);
        assertEquals("绑定支付宝", text(b, R.id.tv_middle));
        bind(b);
        Backend.waitUntil(b::isFinishing);
        WithdrawActivity w = Backend.next(b); // with the balance and the fee rules of the withdraw reply
        Backend.waitUntil(() -> w.findViewById(R.id.btnNext) != null);
        assertEquals("30.00", text(w, R.id.balance));
        assertTrue(text(w, R.id.withDrawTxt).startsWith("提现手续费"));
        // the withdraw result goes past the finished binding form to My account
        assertTrue((w.getIntent().getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        withdraw(a, w, "12.00");
        // 30 − 12 = 18.
        assertEquals("余额：￥18.00", text(a, R.id.credit_my_account));
    }

    @Test
    public void withdrawRefusedForASmallBalanceAndSentToAuthentication() {
        credit("1");
        MyAccountActivity a = openAccount();
        a.findViewById(R.id.btn_withdraw_my_account).performClick();
        // A balance of 1.00 is at the limit, so the withdraw is refused with a toast and nothing
        // is started.
        Backend.waitToast("您的账户余额不超过1.00元，无法提现");
        assertNull(shadowOf(a).getNextStartedActivity());

        Backend.server.requireAuth(name);
        // A second 1 makes the balance 2.00, past the limit, so the refusal now comes from the
        // authentication the server requires.
        credit("1");
        MyAccountActivity b = openAccount();
        b.findViewById(R.id.btn_withdraw_my_account).performClick();
        Backend.waitUntil(() -> shadowOf(b).peekNextStartedActivity() != null);
        Intent web = shadowOf(b).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The web page opened is the server's authentication page, with the member id added as
        // APPID.
        assertEquals("http://127.0.0.1:18080/member/auth.html?APPID=" + b.loginUser.getMemberId(),
                web.getStringExtra("jumpUrl"));
    }
}
