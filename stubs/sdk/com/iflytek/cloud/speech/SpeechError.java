// Stand-in for the iFlytek MSC SDK's SpeechError.
package com.iflytek.cloud.speech;

public class SpeechError extends Exception {
    public SpeechError(String message) { super(message); }
}
