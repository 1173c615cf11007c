/*
 * Draws 29 equal-height labels down the bar and maps each touch's y position to one of them,
 * notifying the listener only when the label changes.
 */
package com.calrinia.wtmbuylocalmarker.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical bar of the city groups (热门, 全部, A-Z, #). Touching or sliding over it reports the
 * letter under the finger.
 */
public class MyLetterListView extends View {
    private static final String[] LETTERS = {"热门", "全部", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private LetterChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int chosen = -1;

    public MyLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(0xff666666);
    }

    public void setOnTouchingLetterChangedListener(LetterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight() / (float) LETTERS.length;
        // The text fits its slot: 70% of the slot height or width / 2.5, whichever is smaller.
        paint.setTextSize(Math.min(h * 0.7f, getWidth() / 2.5f));
        for (int i = 0; i < LETTERS.length; i++) {
            // Subtracting half of ascent plus descent centres the text vertically within each
            // slot.
            canvas.drawText(LETTERS[i], getWidth() / 2f, h * i + h / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With height 580 and y 100, 100 / 580 * 29 truncates to 5, which is "D"; a touch slightly
        // above the top also truncates to 0.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Resetting chosen lets the same label fire again on the next touch.
            chosen = -1;
            setBackgroundColor(Color.TRANSPARENT);
        } else {
            setBackgroundColor(0x22000000);
            if (index != chosen && index >= 0 && index < LETTERS.length) {
                chosen = index;
                if (listener != null) {
                    listener.onLetterChanged(LETTERS[index]);
                }
            }
        }
        // Returning true keeps the gesture's move and up events coming to this view.
        return true;
    }
}
