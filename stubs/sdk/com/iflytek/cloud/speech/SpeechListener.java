// Stand-in for the iFlytek MSC SDK's SpeechListener callback interface.
package com.iflytek.cloud.speech;

import android.os.Bundle;

public interface SpeechListener {
    void onData(byte[] data);

    void onCompleted(SpeechError error);

    void onEvent(int eventType, Bundle params);
}
