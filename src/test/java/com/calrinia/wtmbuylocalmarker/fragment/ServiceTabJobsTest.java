/*
 * Tests the service tab of the main screen under Robolectric against the started backend, for a
 * plain member and for seed providers. serviceTab opens the tab and waits until FragmentService
 * holds its appLogin answer, because which panel shows depends on it. Members see an apply prompt
 * that leads to ApplyServieceActivity, where the agreement, an optional sex dialog and the server
 * set them up as providers before a web form opens. Providers see a panel whose entries start
 * other screens. Most checks tap a view and read the intent that the screen started.
 */
package com.calrinia.wtmbuylocalmarker.fragment;

import static com.calrinia.wtmbuylocalmarker.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.calrinia.wtmbuylocalmarker.Backend;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.activity.ApplyServieceActivity;
import com.calrinia.wtmbuylocalmarker.activity.MyServiceActivity;
import com.calrinia.wtmbuylocalmarker.activity.NearServiceActivity;
import com.calrinia.wtmbuylocalmarker.activity.PublishDemandActivity;
import com.calrinia.wtmbuylocalmarker.activity.ServerGetDemandActivity;
import com.calrinia.wtmbuylocalmarker.activity.ServiceOrderListActivity;
import com.calrinia.wtmbuylocalmarker.activity.WebActivity;
import com.calrinia.wtmbuylocalmarker.activity.WtmLocalMainActivity;
import com.calrinia.wtmbuylocalmarker.dialog.RadioChoiceDialog;
import com.calrinia.wtmbuylocalmarker.enums.MemberType;
import com.calrinia.wtmbuylocalmarker.util.SessionStore;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The service tab of the main screen, and applying there as a provider or a distributor. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTabJobsTest {

    @Before
    public void setUp() {
        // Runs before every test, so each test below finds the backend up.
        Backend.start();
    }

    /** The main screen, its service tab opened and the login answer handled. */
    private static WtmLocalMainActivity serviceTab() {
        WtmLocalMainActivity main = Robolectric.buildActivity(WtmLocalMainActivity.class).setup().get();
        main.findViewById(R.id.serviceRadio).performClick();
        // The fragment is looked up in the container again on each check; appLogin being non-null
        // means the login answer arrived, and only then are the panel visibilities final.
        Backend.waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.layout) instanceof FragmentService
                && ((FragmentService) main.getSupportFragmentManager().findFragmentById(R.id.layout)).appLogin != null);
        return main;
    }

    /** Taps the view of that id under root and returns what the screen started. */
    private static Intent started(Activity a, View root, int id) {
        root.findViewById(id).performClick();
        // Taps under the given root because several views share ids such as left and right, and
        // returns the consumed start intent.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void memberSeesTheApplyPromptAndProviderTheServicePanel() {
        String member = Backend.member("h17tab", "13917000001");
        // A demand with coordinates and a city is published first, so the provider's nearby search
        // later has something to count.
        Backend.post("/native/order/releaseDemand.html", "androidSessionId", member, "title", "h17 通下水道",
                "viewPrice", "20", "payWay", "2", "memberLatitude", "30.27", "memberLongitude", "120.15",
                "memberCity", "杭州市");
        WtmLocalMainActivity main = serviceTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_apply_service).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.layout_service).getVisibility());
        assertEquals(ApplyServieceActivity.class.getName(),
                started(main, main.getWindow().getDecorView(), R.id.btn_apply_service).getComponent().getClassName());
        // leaving the apply screen without applying goes back to the main screen
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(WtmLocalMainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        String session = Backend.login("lishifu").getSessionId();
        WtmLocalMainActivity provider = serviceTab();
        TextView count = provider.findViewById(R.id.tv_nearby_demand_count);
        // The count appears only after the fragment's own nearby search answers, so the test waits
        // on its visibility.
        Backend.waitUntil(() -> count.getVisibility() == View.VISIBLE);
        // The same nearby query is sent with the stored location, so the expected count comes from
        // the server rather than a fixed number.
        List<?> near = new com.google.gson.Gson().fromJson(Backend.json("/native/order/searchNearDemand.html",
                "androidSessionId", session, "near", "1", "mlatitude", SessionStore.getLatitude(),
                "mlongitude", SessionStore.getLongitude(), "provinces", SessionStore.getProvince(),
                "city", SessionStore.getCity(), "county", SessionStore.getCounty()).get("orderList"), List.class);
        assertEquals(String.valueOf(near.size()), count.getText().toString());
        assertEquals(View.GONE, provider.findViewById(R.id.layout_apply_service).getVisibility());

        View panel = provider.findViewById(R.id.layout_service);
        assertEquals(MyServiceActivity.class.getName(),
                started(provider, panel, R.id.layout_service_myservice).getComponent().getClassName());
        assertEquals(ServiceOrderListActivity.class.getName(),
                started(provider, panel, R.id.layout_service_service_order).getComponent().getClassName());
        provider.findViewById(R.id.layout_nearby_demand).performClick();
        ShadowActivity.IntentForResult nearby = shadowOf(provider).getNextStartedActivityForResult();
        assertEquals(NearServiceActivity.class.getName(), nearby.intent.getComponent().getClassName());
        // The nearby screen gets a demand_to extra of 19 and the already fetched demand list,
        // whose size matches the server's answer.
        assertEquals(19, nearby.intent.getIntExtra("demand_to", 0));
        assertEquals(near.size(), ((List<?>) nearby.intent.getSerializableExtra("demandList")).size());
        View header = provider.findViewById(R.id.head_fragment_service);
        assertEquals(ServerGetDemandActivity.class.getName(),
                started(provider, header, R.id.left).getComponent().getClassName());
        Intent publish = started(provider, header, R.id.right);
        assertEquals(PublishDemandActivity.class.getName(), publish.getComponent().getClassName());
        // The publish screen is marked with MemberType.SERVER's value, so it publishes as a
        // provider.
        assertEquals(MemberType.SERVER.getMemberType(), publish.getStringExtra("isStrFlag"));
    }

    @Test
    public void memberReadsTheAgreementAppliesAndGivesTheSexFirst() {
        String session = Backend.member("h17apply", "13917000002");
        WtmLocalMainActivity main = serviceTab();
        main.findViewById(R.id.btn_apply_service).performClick();
        ApplyServieceActivity apply = Backend.next(main);
        WebView web = apply.findViewById(R.id.web_view);
        // The agreement is loaded through loadDataWithBaseURL, so the test waits for that call
        // before reading its data.
        Backend.waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("服务商入驻协议"));
        assertEquals("申请(接受本协议)", text(apply, R.id.applyButton));

        apply.findViewById(R.id.applyButton).performClick();
        // A member with no sex stored gets a RadioChoiceDialog before applying.
        Backend.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof RadioChoiceDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog sex = ShadowDialog.getLatestDialog();
        sex.findViewById(R.id.rightView).performClick();
        // Confirming with nothing checked only toasts and leaves the dialog open.
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        ((android.widget.RadioButton) sex.findViewById(R.id.firstRadio)).setChecked(true);
        sex.findViewById(R.id.rightView).performClick();
        Backend.waitUntil(apply::isFinishing);

        JsonObject me = Backend.me(session);
        assertEquals("1", me.get("sex").getAsString());
        assertTrue(me.get("isProvider").getAsBoolean());
        Intent web2 = shadowOf(apply).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web2.getComponent().getClassName());
        // The form URL carries the new provider id and the member id as APPID, so the server must
        // have made the member a provider first.
        assertTrue(web2.getStringExtra("jumpUrl"), web2.getStringExtra("jumpUrl")
                .endsWith("/provider/apply.html?providerId=" + me.get("providerId").getAsString()
                        + "&APPID=" + me.get("memberId").getAsString()));
    }

    @Test
    public void memberWithASexStoredGoesStraightToTheApplicationForm() {
        String session = Backend.member("h17sexed", "13917000003");
        Backend.post("/native/member/setSex.html", "androidSessionId", session, "sex", "0");
        // Logging in again after setting the sex lets the app's stored member data include it, so
        // the dialog is skipped.
        Backend.login("h17sexed");
        WtmLocalMainActivity main = serviceTab();
        main.findViewById(R.id.btn_apply_service).performClick();
        ApplyServieceActivity apply = Backend.next(main);
        apply.findViewById(R.id.applyButton).performClick();
        Backend.waitUntil(apply::isFinishing);
        // No RadioChoiceDialog was ever shown, not just none at the end.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof RadioChoiceDialog));
        String providerId = Backend.me(session).get("providerId").getAsString();
        // On this path the form URL ends with the provider id alone, without the APPID part.
        assertTrue(shadowOf(apply).getNextStartedActivity().getStringExtra("jumpUrl")
                .endsWith("/provider/apply.html?providerId=" + providerId));
    }

    @Test
    public void providerAppliesAsDistributorFromTheServicePanel() {
        // A seed provider has the panel, and with it the distributor entry.
        Backend.login("wangayi");
        WtmLocalMainActivity main = serviceTab();
        main.findViewById(R.id.layout_service_apply_dis).performClick();
        ApplyServieceActivity apply = Backend.next(main);
        assertEquals("申请分销商", text(apply, R.id.tv_middle));
        apply.findViewById(R.id.applyButton).performClick();
        // Applying as distributor needs no server call: the tap starts the web form with the
        // member id at once.
        Intent web = shadowOf(apply).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://wap.mall.example/applyDistributor/index.html?APPID=" + SessionStore.getMemberId(),
                web.getStringExtra("jumpUrl"));
        // The screen finishes with RESULT_OK in the same tap, without any wait.
        assertTrue(apply.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(apply).getResultCode());
    }
}
