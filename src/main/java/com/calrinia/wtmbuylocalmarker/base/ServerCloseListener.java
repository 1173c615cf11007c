/*
 * DataListener that SessionReceiver passes to the server-closed dialog; onConfirm and onCancel
 * have empty bodies, so neither does anything.
 */
package com.calrinia.wtmbuylocalmarker.base;

import com.calrinia.wtmbuylocalmarker.e.DataListener;

class ServerCloseListener implements DataListener {
    final SessionReceiver receiver;

    ServerCloseListener(SessionReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onConfirm(Object dialog) {
    }

    @Override
    public void onCancel(Object dialog) {
    }
}
