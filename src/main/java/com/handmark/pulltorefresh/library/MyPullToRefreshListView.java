/*
 * Watches touch events as the list intercepts them and reports them to an optional
 * TouchStateListener, then hands each event to the superclass, whose result is returned as is. A
 * press sets a Y anchor, and each later move that travels more than the slop away from it fires
 * onPullDown or onPullUp and moves the anchor. Only one listener is held; setting another replaces
 * it, and null turns reporting off.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyPullToRefreshListView extends PullToRefreshListView {

    /**
     * Compared against raw MotionEvent.getY differences, so this is 30 pixels, not scaled for
     * screen density.
     */
    private final int touchSlop = 30;
    private float lastTouchY = 0;
    private TouchStateListener touchStateListener = null;

    public MyPullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        float currentY;

        if (touchStateListener != null) {
            touchStateListener.onTouch();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:

                currentY = ev.getY();

                // The strict > means a step of exactly 30 fires nothing. For example, a press at
                // y=100 then a move to 131 fires onPullDown and re-anchors at 131; a further move
                // to 150 is only 19 past the anchor and fires nothing.
                if (currentY - lastTouchY > touchSlop) {
                    lastTouchY = currentY;
                    if (touchStateListener != null) {
                        touchStateListener.onPullDown();
                    }
                } else if (lastTouchY - currentY > touchSlop) {
                    lastTouchY = currentY;

                    if (touchStateListener != null) {
                        touchStateListener.onPullUp();
                    }
                }
                break;
            default:
                break;
        }
        // Once the superclass returns true, Android routes later events of the gesture to
        // onTouchEvent instead of here, so pull callbacks stop for the rest of that gesture.
        return super.onInterceptTouchEvent(ev);

    }

    public void setOnTouchStateChangeListener(TouchStateListener listener) {
        touchStateListener = listener;
    }
}
