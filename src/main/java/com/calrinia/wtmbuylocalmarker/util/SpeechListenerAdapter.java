/*
 * A SpeechListener whose onData, onCompleted and onEvent callbacks all do nothing; it keeps the
 * LocationTracker passed at construction.
 */
package com.calrinia.wtmbuylocalmarker.util;

import android.os.Bundle;

import com.iflytek.cloud.speech.SpeechError;
import com.iflytek.cloud.speech.SpeechListener;

class SpeechListenerAdapter implements SpeechListener {

    final LocationTracker owner;

    SpeechListenerAdapter(LocationTracker owner) {
        this.owner = owner;
    }

    @Override
    public void onData(byte[] bytes) {
    }

    @Override
    public void onCompleted(SpeechError speechError) {
    }

    @Override
    public void onEvent(int i, Bundle bundle) {
    }
}
