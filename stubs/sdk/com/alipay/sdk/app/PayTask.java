// Stand-in for the Alipay SDK's PayTask and the Alipay payment behind it. pay answers at once, on the calling
// thread, with "resultStatus={...};memo={...};result={...}": 6001 (the user cancelled, unpaid) unless a test calls
// setPaid(true); then 9000 (paid), with the order info echoed in result, after Alipay's server has posted the trade
// (out_trade_no, total_fee, trade_status=TRADE_SUCCESS) to the order's notify_url, as it confirms a paid trade.
package com.alipay.sdk.app;

import android.app.Activity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {
    private static boolean paid;

    /** Test hook: whether the next payments are paid. */
    public static void setPaid(boolean value) { paid = value; }

    public PayTask(Activity activity) { }

    /**
     * Answers at once on any thread with no payment screen, unlike Alipay's PayTask.pay, which
     * shows Alipay's UI and blocks until the user finishes, so it must run off the main thread.
     */
    public String pay(String orderInfo) {
        if (!paid) return "resultStatus={6001};memo={用户中途取消};result={}";
        String url = field(orderInfo, "notify_url");
        if (url != null) {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                c.setDoOutput(true);
                c.getOutputStream().write(("out_trade_no=" + URLEncoder.encode(field(orderInfo, "out_trade_no"), "UTF-8")
                        + "&total_fee=" + field(orderInfo, "total_fee") + "&trade_status=TRADE_SUCCESS")
                        .getBytes(StandardCharsets.UTF_8));
                c.getInputStream().close();
            } catch (Exception e) { // the merchant's server unreachable: the trade is paid all the same
                e.printStackTrace();
            }
        }
        return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
    }

    private static String field(String orderInfo, String key) {
        Matcher m = Pattern.compile("(?:^|&)" + key + "=\"([^\"]*)\"").matcher(orderInfo);
        return m.find() ? m.group(1) : null;
    }
}
