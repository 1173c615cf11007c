// Stand-in for the Alipay SDK's PayTask and the Alipay payment behind it. pay answers at once, on the calling
// thread, with "resultStatus={...};memo={...};result={...}": 6001 (the user cancelled, unpaid) unless a test calls
// setPaid(true); then 9000 (paid), with the order info echoed in result.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static boolean paid;

    /** Test hook: whether the next payments are paid. */
    public static void setPaid(boolean value) { paid = value; }

    public PayTask(Activity activity) { }

    public String pay(String orderInfo) {
        return paid ? "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}"
                : "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
