/*
 * Edits a free-text description kept as a draft in the default SharedPreferences under
 * "demandDes". The field is prefilled from that draft. Leaving by the header's left button or the
 * back key saves the trimmed text if it is non-empty. The complete button requires non-empty text,
 * saves it, and returns it in the "content" extra with RESULT_OK.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.base.BaseActivity;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;
import com.calrinia.wtmbuylocalmarker.widget.ClearEditText;
import com.calrinia.wtmbuylocalmarker.widget.HeaderView;

public class DetailDescriptionActivity extends BaseActivity implements View.OnClickListener {
	private ClearEditText contentEdit; // 文本框

	private void saveDraft() {
		String content = contentEdit.getText().toString().trim();
		// Whitespace-only text is not saved, so the earlier draft stays rather than being cleared.
		if (!TextUtils.isEmpty(content)) {
			saveDescription(content);
		}
	}

	private void saveDescription(String content) {
		SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		// commit writes synchronously, so the draft is stored before finish runs.
		mPreferences.edit().putString("demandDes", content).commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_description);

		SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		String sharedDemandDes = mPreferences.getString("demandDes", "");

		// 头部
		HeaderView headerView = (HeaderView) findViewById(R.id.description_header);
		headerView.setTvMidText("\u9700\u6c42\u63cf\u8ff0");
		headerView.setLeftOnClickListener(this);
		// 描述文本框
		contentEdit = (ClearEditText) findViewById(R.id.desc_content);
		contentEdit.setText(sharedDemandDes);
		// Puts the cursor at the end of the restored draft; with the default "" it sits at
		// position 0.
		contentEdit.setSelection(sharedDemandDes.length());

		findViewById(R.id.complete).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			// Saves before finishing so leaving by the header keeps the same draft as the back key
			// does.
			saveDraft();
			finish();
			break;
		case R.id.complete:
			String content = contentEdit.getText().toString().trim();
			if (TextUtils.isEmpty(content)) {
				ToastUtils.showShortToast("\u63cf\u8ff0\u4e0d\u80fd\u4e3a\u7a7a");
			} else {
				saveDescription(content);
				Intent intent = new Intent().putExtra("content", content);
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			saveDraft();
		}
		// Returns super's result, so the back key still closes the screen after the draft is
		// saved.
		return super.onKeyDown(keyCode, event);
	}
}
