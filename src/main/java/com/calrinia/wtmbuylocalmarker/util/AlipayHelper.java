/*
 * Builds the order string from the order number, amount and server address, then runs PayTask off
 * the main thread. The outcome comes back through a Handler bound to the main looper. The
 * singleton keeps no per-payment state; successive payments share only that Handler.
 */
package com.calrinia.wtmbuylocalmarker.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.e.ResultCallback;

/**
 * 支付宝支付。type 0 pays an order, 1 recharges the account. The payment runs on a background thread and
 * its result string reaches the callback on the main thread: onSuccess for resultStatus 9000, else onFailure.
 * The order info is not signed: the app has no Alipay private key. Alipay's server confirms a paid trade to notify_url,
 * and only that confirmation makes our server credit the recharge or mark the pay water paid.
 */
public class AlipayHelper {
    private static AlipayHelper instance;
    /**
     * Because this is bound to the main looper, callbacks run on the UI thread whatever thread
     * calls pay.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static AlipayHelper getInstance() {
        if (instance == null) {
            instance = new AlipayHelper();
        }
        return instance;
    }

    public void pay(final Activity activity, int type, String price, String orderNo, final ResultCallback callback) {
        String subject = type == 1 ? "账户充值" : "订单支付";
        // Each value sits in double quotes and the pairs are joined by &. total_fee is the price
        // string as given, for example "12.50", and notify_url is server_url plus
        // /alipay/notify.html.
        final String orderInfo = "out_trade_no=\"" + orderNo + "\"&subject=\"" + subject + "\"&body=\"" + subject
                + "\"&total_fee=\"" + price + "\"&notify_url=\"" + activity.getString(R.string.server_url)
                + "/alipay/notify.html\"";
        new Thread(new Runnable() {
            @Override
            public void run() {
                // PayTask.pay blocks until the payment flow ends, which is why it runs on this new
                // thread.
                final String result = new PayTask(activity).pay(orderInfo);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The status is found by substring. Any reply without resultStatus={9000},
                        // a cancel for instance, goes to onFailure with the whole result string.
                        if (result.contains("resultStatus={9000}")) {
                            callback.onSuccess(result);
                        } else {
                            callback.onFailure(result);
                        }
                    }
                });
            }
        }).start();
    }
}
