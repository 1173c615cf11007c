/*
 * Payment listener handed to WeChatHelper.pay, holding the WXPayHandler that requested the
 * payment.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import com.calrinia.wtmbuylocalmarker.e.WeChatPayListener;

class WXPayCallback implements WeChatPayListener {

    final WXPayHandler wxPayHandler;

    WXPayCallback(WXPayHandler wxPayHandler) {
        this.wxPayHandler = wxPayHandler;
    }
}
