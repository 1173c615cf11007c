package com.calrinia.wtmbuylocalmarker.callback;

import com.calrinia.wtmbuylocalmarker.e.DataListener;

/**
 * Confirm/cancel callback of DialogHelper.showDialog.
 */
public interface DialogCallback extends DataListener<Object> {
}
