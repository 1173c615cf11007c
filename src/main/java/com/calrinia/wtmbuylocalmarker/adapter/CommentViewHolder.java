/*
 * Caches the six child views of one item_comment_list row. CommentListAdapter stores it as the
 * row's tag, so a recycled row skips the view lookups.
 */
package com.calrinia.wtmbuylocalmarker.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

class CommentViewHolder {

    final CommentListAdapter owner;

    TextView nameText;
    TextView contentText;
    TextView timeText;
    View modeView;
    ImageView avatarImage;
    RatingBar ratingBar;

    CommentViewHolder(CommentListAdapter owner) {
        this.owner = owner;
    }

}
