/*
 * Tests for Pay2Activity: splitting a price between gold, balance and a third party, the pay
 * password checks, and what follows Alipay or WeChat. Hooks on PayTask, WXAPIFactory and the
 * server are set by individual tests and reset in resetHooks. That way each test starts unpaid,
 * with WeChat not installed, no third-pay override and a gold rate of 100. Helpers create a member
 * with an optional recharged balance, set the pay password through an SMS code, and publish an
 * online demand to get its pay water id. The pay screen is opened only once its price is shown.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import static com.calrinia.wtmbuylocalmarker.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.calrinia.wtmbuylocalmarker.Backend;
import com.calrinia.wtmbuylocalmarker.R;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Pay an order (Pay2Activity) and the payment-success page. */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void resetHooks() {
        // Without these resets, a paid or installed flag, or a changed rate from one test, would
        // carry into the next.
        PayTask.setPaid(false);
        WXAPIFactory.setWXAppInstalled(false);
        Backend.server.setThirdPay(null);
        Backend.server.setGoldRate(100);
    }

    /** A fresh logged-in member with the given balance (recharged through Alipay's notice); returns its session. */
    private static String member(String name, String phone, String balance) {
        String session = Backend.member(name, phone);
        // A null balance skips the recharge, leaving the member with nothing to pay from.
        if (balance != null) {
            Backend.recharge(session, balance);
        }
        return session;
    }

    private static void setPayPassword(String session, String phone) {
        // The code must be sent before the password edit, because lastCode reads back the code the
        // server just sent to this phone.
        Backend.post("/member/sendCellphoneCode.html", "androidSessionId", session);
        Backend.post("/safeCenter/editPayPassword.html", "androidSessionId", session,
                "code", Backend.server.lastCode(phone), "payPassword", "654321");
    }

    /** Publishes an online demand at this price; returns its pay water id. */
    private static String demand(String session, String price) {
        // payWay "1" makes the demand online. The answer's wtmPayWaterId, not the demand id, is
        // what the pay screen takes.
        return Backend.json("/native/order/releaseDemand.html", "androidSessionId", session, "title", "修水管",
                "viewPrice", price, "payWay", "1").get("wtmPayWaterId").getAsString();
    }

    /** Opens the pay screen as the publish screen (sign 0) or a service order / the order list (sign 4) does. */
    private static Pay2Activity open(String water, int sign) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Pay2Activity.class)
                .putExtra("payWaterId", water);
        // In these tests sign 4 ends by finishing with RESULT_OK. The isMember path instead goes
        // on to PaySuccessActivity with sign 11.
        if (sign == 4) {
            intent.putExtra("sign", 4);
        } else {
            intent.putExtra("isMember", "1");
        }
        Pay2Activity pay = Robolectric.buildActivity(Pay2Activity.class, intent).setup().get();
        // The price text starts with "￥" only after the pay water loads. Assertions before that
        // would see an empty label.
        Backend.waitUntil(() -> text(pay, R.id.tv_price).startsWith("￥"));
        return pay;
    }

    /** Types into the latest AmountInputDialog and clicks the given view of it. */
    private static void dialog(String input, int click) {
        // The same helper serves both the gold amount dialog and the pay password dialog,
        // whichever opened last.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.amountInput)).setText(input);
        d.findViewById(click).performClick();
    }

    @Test
    public void payWithGoldAndBalanceReturnsToTheOrder() {
        String session = member("h13gold", "13913000001", "50");
        setPayPassword(session, "13913000001");
        Backend.server.setGold("h13gold", 500);
        Pay2Activity pay = open(demand(session, "30"), 4);
        assertEquals("￥30.00", text(pay, R.id.tv_price));
        assertEquals("余额：50.00", text(pay, R.id.tv_yuer));

        pay.findViewById(R.id.iv_wtb_checked).performClick();
        dialog("800", R.id.negativeView); // capped at the 500 the member has: 5.00 yuan at 100 a yuan
        assertEquals("使用：500个", text(pay, R.id.tv_deduction));
        // The member has a balance of 50.00, which is enough to cover the 25.00 left after gold.
        assertEquals("￥25.00", text(pay, R.id.tv_sum_price));

        pay.findViewById(R.id.btn_bottom_button).performClick();
        dialog("654321", R.id.negativeView);
        Backend.waitToast("支付成功");
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertTrue(pay.isFinishing());
        assertNull(shadowOf(pay).getNextStartedActivity());
        // Balance 50.00 minus 25.00 leaves 25.00, and all 500 gold are spent.
        assertEquals("25.00", Backend.me(session).get("fund").getAsString());
        assertEquals(0, Backend.me(session).get("gold").getAsInt());
    }

    @Test
    public void paidByAlipayShowsPaySuccessThenTheOrders() {
        String session = member("h13ali", "13913000002", null);
        String water = demand(session, "30");
        Pay2Activity pay = open(water, 0);
        assertEquals("￥30.00", text(pay, R.id.tv_sum_price)); // no balance: all by the third party

        pay.findViewById(R.id.btn_bottom_button).performClick(); // Alipay answers unpaid
        // PayTask answers unpaid, so the screen stays open and the pay water is still payable.
        Backend.waitToast("支付失败");
        assertFalse(pay.isFinishing());
        assertTrue(Backend.json("/wtmpay/goToWtmPay.html", "androidSessionId", session, "wtmPayWaterId", water)
                .get("success").getAsBoolean()); // still to pay

        PayTask.setPaid(true);
        pay.findViewById(R.id.btn_bottom_button).performClick();
        Backend.waitToast("支付成功");
        assertTrue(pay.isFinishing());
        // The last broadcast the application sent carries the pay_success action.
        assertEquals("com.calrinia.action.pay_success", shadowOf(pay.getApplication())
                .getBroadcastIntents().get(shadowOf(pay.getApplication()).getBroadcastIntents().size() - 1)
                .getAction());
        PaySuccessActivity success = Backend.next(pay);
        assertEquals(11, success.getIntent().getIntExtra("sign", 0));
        assertEquals("该订单已支付", Backend.json("/wtmpay/goToWtmPay.html", "androidSessionId", session,
                "wtmPayWaterId", water).get("remark").getAsString());

        success.findViewById(R.id.but_complete).performClick();
        Intent orders = shadowOf(success).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), orders.getComponent().getClassName());
        // The orders screen is opened with to_order "1", and the success page finishes.
        assertEquals("1", orders.getStringExtra("to_order"));
        assertTrue(success.isFinishing());
    }

    @Test
    public void weChatPayGoesToWeChatUnpaid() {
        String session = member("h13wx", "13913000003", null);
        String water = demand(session, "12");
        Backend.server.setThirdPay("wxb");
        Pay2Activity pay = open(water, 4);

        pay.findViewById(R.id.btn_bottom_button).performClick(); // WeChat is not installed
        Backend.waitToast("手机未安装微信");

        WXAPIFactory.setWXAppInstalled(true);
        pay.findViewById(R.id.btn_bottom_button).performClick();
        Backend.waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent wx = shadowOf(pay).getNextStartedActivity();
        assertEquals(WXAPIFactory.ACTION_RESP, wx.getAction());
        // The pay water id travels as the transaction extra. The screen stays open and sets no
        // result.
        assertEquals(water, wx.getStringExtra(WXAPIFactory.EXTRA_TRANSACTION));
        assertFalse(pay.isFinishing());
        assertEquals(0, shadowOf(pay).getResultCode());
    }

    @Test
    public void payPasswordIsCheckedAndCanBeSet() {
        String session = member("h13pwd", "13913000004", "40");
        Pay2Activity pay = open(demand(session, "20"), 4);

        pay.findViewById(R.id.btn_bottom_button).performClick();
        dialog("", R.id.negativeView);
        // An empty password is refused immediately, without a server call. That is why the latest
        // toast is read directly instead of waited for.
        assertEquals("支付密码不能为空", ShadowToast.getTextOfLatestToast());
        dialog("111111", R.id.negativeView);
        Backend.waitToast("请先设置支付密码");
        pay.findViewById(R.id.btn_bottom_button).performClick();
        // With no password set, the next dialog's submit button leads to SetPayPasswordActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.submitButton).performClick();
        assertEquals(SetPayPasswordActivity.class.getName(),
                shadowOf(pay).getNextStartedActivity().getComponent().getClassName());

        setPayPassword(session, "13913000004");
        // The password dialog from the earlier tap is still the latest one. Now that a password
        // exists, a wrong one gets a server error and the balance stays 40.00.
        dialog("111111", R.id.negativeView);
        Backend.waitToast("支付密码错误");
        assertFalse(pay.isFinishing());
        assertEquals("40.00", Backend.me(session).get("fund").getAsString());
    }

    @Test
    public void goldAtARateOfThreeRoundsWhatIsLeftToTheFen() {
        // Three gold per yuan, so amounts in gold no longer divide evenly into fen.
        Backend.server.setGoldRate(3);
        String session = member("h13rate", "13913000005", "5");
        setPayPassword(session, "13913000005");
        Backend.server.setGold("h13rate", 10);
        Pay2Activity pay = open(demand(session, "10"), 4);
        assertEquals("(3个抵一元)", text(pay, R.id.tv_gold_rate));

        pay.findViewById(R.id.iv_wtb_checked).performClick();
        dialog("10", R.id.negativeView); // 10 gold are 3.33 yuan: 6.67 left, 5.00 from the balance
        assertEquals("￥1.67", text(pay, R.id.tv_sum_price));
        pay.findViewById(R.id.iv_yuer_checked).performClick(); // balance off: all the rest by the third party
        assertEquals("￥6.67", text(pay, R.id.tv_sum_price));
        // With balance and third party both off, the 6.67 left has no payer, and paying is refused
        // with a toast.
        pay.findViewById(R.id.iv_third_payway_checked).performClick(); // third party off: nothing pays the rest
        pay.findViewById(R.id.btn_bottom_button).performClick();
        dialog("654321", R.id.negativeView);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
    }
}
