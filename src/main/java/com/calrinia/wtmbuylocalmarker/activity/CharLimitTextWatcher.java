/*
 * Limits contentEdit in MultiEvaluateActivity to maxLength characters, showing the remaining count
 * in wordCountView and cutting back input that goes over.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

class CharLimitTextWatcher implements TextWatcher {
		final MultiEvaluateActivity activity;

		CharLimitTextWatcher(MultiEvaluateActivity activity) {
			this.activity = activity;
		}

		private CharSequence lastText;
		private int selectionStart;
		private int selectionEnd;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// afterTextChanged reads lastText, and TextWatcher calls onTextChanged before it, so
			// lastText always holds the text after the current change.
			lastText = s;
		}

		@Override
		public void afterTextChanged(Editable s) {
			// 还能输入的字数
			int num = activity.maxLength - s.length();
			// num goes negative when the text is too long; with maxLength 100 and 101 characters
			// it shows -1 until the trim below.
			activity.wordCountView.setText(String.valueOf(num));
			selectionStart = activity.contentEdit.getSelectionStart();
			selectionEnd = activity.contentEdit.getSelectionEnd();
			if (lastText.length() > activity.maxLength) {
				ToastUtils.showLongToast(R.string.msg_input_limit);
				// This removes the character before the cursor through the selection end; setText
				// then fires this watcher again with the shorter text, and the cursor is moved to
				// the end.
				s.delete(selectionStart - 1, selectionEnd);
				activity.contentEdit.setText(s);
				activity.contentEdit.setSelection(s.length());
			}
		}
	}
