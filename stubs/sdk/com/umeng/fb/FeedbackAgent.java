// Stand-in for the Umeng feedback SDK's FeedbackAgent. The Umeng conversation screen is not part of the app,
// so opening it records the request only (startedCount, readable by tests).
package com.umeng.fb;

import android.content.Context;

public class FeedbackAgent {
    public static int startedCount;

    public FeedbackAgent(Context context) { }

    public void startFeedbackActivity() { startedCount++; }
}
