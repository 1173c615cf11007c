// Stand-in for the WeChat SDK's BaseResp: WeChat's answer to a request (see openapi.WXAPIFactory).
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    public int errCode;
    public String transaction;

    public interface ErrCode {
        int ERR_OK = 0, ERR_USER_CANCEL = -2, ERR_AUTH_DENIED = -4;
    }
}
