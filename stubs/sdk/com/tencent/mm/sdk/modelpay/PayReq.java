// Stand-in for the WeChat SDK's PayReq: the payment request, with the prepay parameters from the app's server.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId, partnerId, prepayId, nonceStr, timeStamp, packageValue, sign;

    public int getType() { return 5; }
}
