/*
 * Exercises the rating screen from both sides of a completed order. completedOrder builds the
 * order through server calls only: save, pay, provider status 3, then member status 4. The tests
 * then open MultiEvaluateActivity in one of two ways. Either the member's order list supplies the
 * intent, or the test hand-builds an intent shaped as the provider's list sends it. The helpers
 * unwrap pull-to-refresh lists, insert text at the cursor so the screen's text watcher fires, and
 * click the title bar's right button while waiting for a given toast.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import static com.calrinia.wtmbuylocalmarker.Backend.row;
import static com.calrinia.wtmbuylocalmarker.Backend.rows;
import static com.calrinia.wtmbuylocalmarker.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.calrinia.wtmbuylocalmarker.Backend;
import com.calrinia.wtmbuylocalmarker.R;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Rating an order (MultiEvaluateActivity), from the member's orders and as a provider. */
@RunWith(RobolectricTestRunner.class)
public class RateOrderTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    /** The member orders lishifu's air-conditioner service, pays it, he accepts, the member completes it. */
    static String completedOrder(String s) {
        // saveOrderType 1 orders the service looked up by name for this session. The reply carries
        // the order id and the wtmPayWaterId that is paid next.
        JsonObject o = Backend.call(s, "/native/order/saveOrder.html", "saveOrderType", "1", "providerServicesId",
                Backend.service(s, "空调清洗保养"));
        Backend.paid(o.get("wtmPayWaterId").getAsString());
        String id = o.get("id").getAsString();
        // The statuses are set in this order: the provider's session moves the order to 3 before
        // the member moves it to 4. The tests rate the order only after the member's step.
        Backend.setStatus(Backend.session("lishifu"), id, "3");
        Backend.setStatus(s, id, "4");
        return id;
    }

    static ListView list(Activity a, int id) {
        // The view found by id is the pull-to-refresh wrapper, and the rows live in its inner
        // ListView.
        return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
    }

    /** Types text at the cursor, as the keyboard does. */
    static void type(EditText e, String text) {
        // Inserting into the Editable at the selection keeps earlier text and still triggers the
        // screen's text watcher, which updates the remaining-count label.
        e.getText().insert(e.getSelectionStart(), text);
    }

    static void submit(Activity rate, String toast) {
        // Earlier toasts are cleared first, so waitToast cannot match a toast left over from a
        // previous action.
        ShadowToast.reset();
        rate.findViewById(R.id.tv_right).performClick();
        Backend.waitToast(toast);
    }

    @Test
    public void memberRatesACompletedOrderAndTheProviderListShowsIt() {
        String me = Backend.newMember("h15rate", "13915000011");
        completedOrder(Backend.login(me).getSessionId());

        Activity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        assertEquals("需求订单", text(orders, R.id.tv_middle));
        ListView l = list(orders, R.id.order_list_view);
        // The first tab has no orders, so its list is hidden. Waiting for GONE makes sure that
        // load has finished before the test switches to tab3.
        Backend.waitUntil(() -> orders.findViewById(R.id.order_list_view).getVisibility() == View.GONE); // 待确认: none
        orders.findViewById(R.id.tab3).performClick();
        Backend.waitUntil(() -> rows(l) == 1);
        row(l, 0).findViewById(R.id.order_list_item_evaluate).performClick();
        Intent intent = shadowOf(orders).getNextStartedActivity();
        Activity rate = Robolectric.buildActivity(MultiEvaluateActivity.class, intent).setup().get();
        assertEquals("服务：", text(rate, R.id.wtm_title_left));
        assertEquals("服务者：", text(rate, R.id.wtm_person_titile));
        assertEquals("空调清洗保养", text(rate, R.id.wtm_comment_title));
        assertEquals("李师傅家电维修", text(rate, R.id.comment_goods_title));
        // The counter starts at 300 and drops by one per character. The 10-character feedback
        // below leaves 290.
        assertEquals("300", text(rate, R.id.tv_alphbet));

        ((RatingBar) rate.findViewById(R.id.rb_evaluate)).setRating(4);
        type((EditText) rate.findViewById(R.id.feedback_edit), "师傅很专业，准时上门");
        assertEquals("290", text(rate, R.id.tv_alphbet));
        submit(rate, "评价成功");
        assertTrue(rate.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(rate).getResultCode());

        // Passing RESULT_OK back to the order list makes it reload. The completed row is still
        // there, but its evaluate button is now hidden.
        shadowOf(orders).receiveResult(intent, Activity.RESULT_OK, null);
        Backend.waitUntil(() -> rows(l) == 1
                && row(l, 0).findViewById(R.id.order_list_item_evaluate).getVisibility() == View.GONE);

        // The provider's profile is opened by the providerId from lishifu's login data. Its
        // comment tab must then show the new rating, its text, the member's name and 4 stars.
        Activity provider = Robolectric.buildActivity(ServerInfoActivity.class,
                new Intent().putExtra("servicesID", Backend.appLogin("lishifu").getAsJsonObject("appLogin")
                        .get("providerId").getAsString())).setup().get();
        Backend.waitUntil(() -> "李师傅家电维修".equals(text(provider, R.id.server_detail_tv_name)));
        provider.findViewById(R.id.server_tab_comment).performClick();
        Backend.waitUntil(() -> provider.findViewById(R.id.listView) != null
                && rows(list(provider, R.id.listView)) > 0);
        ListView comments = list(provider, R.id.listView);
        View first = row(comments, 0);
        assertEquals("师傅很专业，准时上门", text(first, R.id.contentText));
        assertEquals(me, text(first, R.id.nameText));
        assertEquals(4f, ((RatingBar) first.findViewById(R.id.ratingBar)).getRating(), 0f);
    }

    @Test
    public void providerRatesTheMemberWithinThreeHundredCharactersOnce() {
        String me = Backend.newMember("h15prov", "13915000012");
        String id = completedOrder(Backend.login(me).getSessionId());
        Backend.login("lishifu");
        // as the provider's order list (ServiceOrderListAdapter) opens it
        Intent intent = new Intent().putExtra("orderId", id).putExtra("title", "空调清洗保养").putExtra("name", me)
                .putExtra("comments", "2");
        Activity rate = Robolectric.buildActivity(MultiEvaluateActivity.class, intent).setup().get();
        assertEquals("需求：", text(rate, R.id.wtm_title_left));
        assertEquals("需求者：", text(rate, R.id.wtm_person_titile));

        EditText edit = (EditText) rate.findViewById(R.id.feedback_edit);
        StringBuilder long300 = new StringBuilder();
        // Thirty repeats of an 11-character sentence make 330 characters. Typing the first 299
        // leaves 1 remaining, and one more character leaves 0.
        for (int i = 0; i < 30; i++) {
            long300.append("用户很配合，沟通顺畅。");
        }
        type(edit, long300.substring(0, 299));
        assertEquals("1", text(rate, R.id.tv_alphbet));
        type(edit, "好");
        assertEquals("0", text(rate, R.id.tv_alphbet));
        ShadowToast.reset();
        // At 300 characters, a 301st is refused with a toast. The length stays 300 and the counter
        // stays 0.
        type(edit, "!");
        assertEquals("已超出字数限制", ShadowToast.getTextOfLatestToast());
        assertEquals(300, edit.getText().length());
        assertEquals("0", text(rate, R.id.tv_alphbet));
        submit(rate, "评价成功");

        JsonObject list = Backend.json("/native/member/viewCommentList.html", "memberId",
                Backend.appLogin(me).getAsJsonObject("appLogin").get("memberId").getAsString());
        JsonObject c = list.getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("2", c.get("commemtType").getAsString());
        // The rating bar was never touched here, so the stored evaluate of 5 is the screen's
        // starting rating.
        assertEquals(5f, c.get("evaluate").getAsFloat(), 0f);
        assertEquals(300, c.get("content").getAsString().length());

        // Reopening with the same intent and submitting again brings the already-rated toast from
        // the server, and the screen stays open.
        Activity again = Robolectric.buildActivity(MultiEvaluateActivity.class, intent).setup().get();
        submit(again, "您已评价过该订单");
        assertFalse(again.isFinishing());
    }
}
