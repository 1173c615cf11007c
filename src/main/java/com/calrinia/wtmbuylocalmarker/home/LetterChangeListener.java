/*
 * Receives MyLetterListView's touched label, always one of its fixed bar labels.
 */
package com.calrinia.wtmbuylocalmarker.home;

public interface LetterChangeListener {

    /** Called when the touch moves onto another letter of the bar. */
    void onLetterChanged(String letter);
}
