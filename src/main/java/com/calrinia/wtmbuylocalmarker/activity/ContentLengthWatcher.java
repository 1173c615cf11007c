/*
 * Enforces the content length limit on PublishDemandActivity's content editor. onTextChanged keeps
 * the latest text. afterTextChanged then updates the remaining-count view and, once that text
 * exceeds contentMaxLength, removes input at the cursor and writes the shortened text back into
 * the editor.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

class ContentLengthWatcher implements TextWatcher {
    final PublishDemandActivity activity;
    private CharSequence lastText;
    private int selectionStart;
    private int selectionEnd;

    ContentLengthWatcher(PublishDemandActivity publishDemandActivity) {
        activity = publishDemandActivity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The remainder can be negative. For example, a maximum of 200 with 201 characters shows
        // -1 before the trim below.
        int remainder = activity.contentMaxLength - s.length();
        activity.contentCountView.setText(String.valueOf(remainder));
        /** 得到光标开始和结束位置 ,超过最大数后记录刚超出的数字索引进行控制 */
        selectionStart = activity.contentEdit.getSelectionStart();
        selectionEnd = activity.contentEdit.getSelectionEnd();
        if (lastText.length() > activity.contentMaxLength) {
            ToastUtils.showLongToast(R.string.max_length_exceeded);
            // Deletes from one position before the selection start up to the selection end. With
            // no selection this is the character just typed; with a selection it is the selected
            // range plus one character.
            s.delete(selectionStart - 1, selectionEnd);
            // setText fires this watcher again with the trimmed text, which refreshes the count
            // and repeats the length check.
            activity.contentEdit.setText(s);
            activity.contentEdit.setSelection(s.length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        lastText = s;
    }
}
