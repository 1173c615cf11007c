/*
 * Static wrappers that build RequestParams and post them through ApiClient to fixed server paths.
 * Callers that pass a JsonResponseHandler get the parsed reply. The location and push-id reports
 * use IgnoreReply and drop theirs. sendVerifyCode instead takes its path from the caller and
 * handles its own reply with toasts, closing LoadingDialogUtil's dialog at the end.
 */
package com.calrinia.wtmbuylocalmarker.util;

import android.content.Context;
import android.widget.Toast;

import com.calrinia.wtmbuylocalmarker.d.ApiClient;
import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.BaseJSONObject;
import com.calrinia.wtmbuylocalmarker.json.DemandListJSONObject;
import com.calrinia.wtmbuylocalmarker.json.LoginRegJSONObject;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

/**
 * Requests about the logged-in member that several screens share.
 */
public class MemberRequests {

    /** Reply handler for reports whose answer nobody reads. */
    static class IgnoreReply extends JsonResponseHandler<BaseJSONObject> {
        /**
         * Only the success callback is overridden, and it does nothing. Failures get
         * JsonResponseHandler's own handling.
         */
        @Override
        public void onResult(int statusCode, Header[] headers, BaseJSONObject response) {
        }
    }

    /** Loads the member of the current session again. */
    public static void loadMemberInfo(JsonResponseHandler<LoginRegJSONObject> handler) {
        // No parameters are sent, and the reply goes straight to the caller's handler.
        ApiClient.post("/loginReg/getMemberInfo.html", new RequestParams(), handler);
    }

    /**
     * Third-party login by the account's uid on that platform ("weibo" or "QQ"); an unknown uid
     * answers isAutoLogin "0".
     */
    public static void registerThirdParty(String name, String headImg, String sex, String uniq, String type,
                                          JsonResponseHandler<LoginRegJSONObject> handler) {
        RequestParams params = new RequestParams();
        params.add("name", name);
        params.add("headImg", headImg);
        // sex takes a string code such as the "1", "0" or "-1" that AuthManager produces, and uniq
        // is the platform uid.
        params.add("sex", sex);
        params.add("uniq", uniq);
        // type names the platform, so the same uid on two platforms counts as two different
        // accounts.
        params.add("type", type);
        ApiClient.post("/loginReg/thirdLogin.html", params, handler);
    }

    /** Reports the member's saved location. */
    public static void saveLocation(String address, String longitude, String latitude, String province,
                                    String city, String county) {
        RequestParams params = new RequestParams();
        params.add("address", address);
        params.add("longitude", longitude);
        params.add("latitude", latitude);
        // The server key is provinces while the Java parameter is province; searchDemands sends
        // the same key.
        params.add("provinces", province);
        params.add("city", city);
        params.add("county", county);
        // The request is sent without waiting, and its reply is parsed and dropped.
        ApiClient.post("/native/member/saveLocation.html", params, new IgnoreReply());
    }

    /** Registers the Baidu push ids, so the server can push to this device. */
    public static void savePushIds(String channelId, String userId) {
        RequestParams params = new RequestParams();
        params.add("channelId", channelId);
        params.add("userId", userId);
        // Both ids go in one request, so the server gets them together.
        ApiClient.post("/native/member/savePushIds.html", params, new IgnoreReply());
    }

    /** Open demands near the point, as the provider's demand map asks for them. */
    public static void searchDemands(String longitude, String latitude, String province, String city,
                                     String district, String pageNo,
                                     JsonResponseHandler<DemandListJSONObject> handler) {
        RequestParams params = new RequestParams();
        // district goes in under the key county, as in saveLocation.
        params.add("provinces", province);
        params.add("city", city);
        params.add("county", district);
        // The coordinate keys here carry an m prefix, unlike the plain latitude and longitude keys
        // in saveLocation.
        params.add("mlatitude", latitude);
        params.add("mlongitude", longitude);
        // near is always "1" for this call.
        params.add("near", "1");
        // pageNo travels as a string, for example "1" for the first page.
        params.add("pageNo", pageNo);
        ApiClient.post("/native/order/searchNearDemand.html", params, handler);
    }

    /**
     * Asks the path to send an SMS code to the member's own phone. The server's remark is shown
     * and the loading dialog closed when the answer comes.
     */
    public static void sendVerifyCode(final Context context, String url) {
        // The path comes from the caller, and the body is empty.
        ApiClient.post(url, new RequestParams(), new JsonResponseHandler<BaseJSONObject>() {
            @Override
            public void onResult(int statusCode, Header[] headers, BaseJSONObject response) {
                // When the reply has no remark, a fixed text is shown; otherwise the server's own
                // remark appears.
                Toast.makeText(context, response.isRemarkNull() ? "验证码已发送" : response.getRemark(),
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onErrorMessage(int statusCode, Header[] headers, String error, BaseJSONObject response) {
                // The failure toast likewise prefers the server's remark over the fixed text.
                Toast.makeText(context, response.isRemarkNull() ? "验证码发送失败" : response.getRemark(),
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                // This closes whatever loading dialog is open after either outcome, and does
                // nothing when none is open.
                LoadingDialogUtil.dismiss();
            }
        });
    }
}
