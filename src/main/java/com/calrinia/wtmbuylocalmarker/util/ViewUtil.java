/*
 * A null-tolerant wrapper around View.setVisibility, so callers can pass the result of a view
 * lookup without checking it.
 */
package com.calrinia.wtmbuylocalmarker.util;

import android.view.View;

public class ViewUtil {

    /**
     * Sets the visibility of a view; a null view is skipped.
     */
    public static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
