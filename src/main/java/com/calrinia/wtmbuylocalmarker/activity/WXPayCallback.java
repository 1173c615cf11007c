package com.calrinia.wtmbuylocalmarker.activity;

import com.calrinia.wtmbuylocalmarker.e.ClickableItem;

/**
 * Passed to WeChatHelper.pay. It keeps a reference to the WXPayHandler that created it.
 */
class WXPayCallback implements ClickableItem {

    final WXPayHandler wxPayHandler;

    WXPayCallback(WXPayHandler wxPayHandler) {
        this.wxPayHandler = wxPayHandler;
    }
}
