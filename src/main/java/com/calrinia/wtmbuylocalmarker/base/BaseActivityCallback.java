/*
 * No-op Task that BaseActivity exposes as its public callback field; execute has an empty body.
 */
package com.calrinia.wtmbuylocalmarker.base;

import com.calrinia.wtmbuylocalmarker.callback.Task;

/**
 * 业务相关回调Handler
 */
class BaseActivityCallback implements Task {
    final BaseActivity activity;

    BaseActivityCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
    }
}
