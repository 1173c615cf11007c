/*
 * Enforces the title length limit for PublishDemandActivity, working like the content watcher but
 * on titleEdit, titleMaxLength and titleCountView. onTextChanged records the latest text, and
 * afterTextChanged updates the remaining count and trims the text when it runs over the limit.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

class TitleLengthWatcher implements TextWatcher {
    final PublishDemandActivity activity;
    private CharSequence lastText;
    private int selectionStart;
    private int selectionEnd;

    TitleLengthWatcher(PublishDemandActivity publishDemandActivity) {
        activity = publishDemandActivity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // For example, a maximum of 30 with 28 characters typed shows 2. Over the limit, the count
        // is negative until the text is trimmed.
        int remainder = activity.titleMaxLength - s.length();
        activity.titleCountView.setText(String.valueOf(remainder));
        /** 得到光标开始和结束位置 ,超过最大数后记录刚超出的数字索引进行控制 */
        selectionStart = activity.titleEdit.getSelectionStart();
        selectionEnd = activity.titleEdit.getSelectionEnd();
        if (lastText.length() > activity.titleMaxLength) {
            ToastUtils.showLongToast(R.string.max_length_exceeded);
            // Removes from one position before the cursor up to the selection end. setText and
            // setSelection then place the cursor at the end of the shortened title.
            s.delete(selectionStart - 1, selectionEnd);
            // setText fires this watcher again with the shortened text, which refreshes the count.
            activity.titleEdit.setText(s);
            activity.titleEdit.setSelection(s.length());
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
