/*
 * Click listener for the confirm button of a logout dialog. It closes the dialog, shows a loading
 * dialog with a logging-out message, then calls the fragment's logout.
 */
package com.calrinia.wtmbuylocalmarker.fragment;

import android.view.View;

import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.widget.CustomDialog;

class LogoutClickListener implements View.OnClickListener {
	final FragmentPersonalOne fragment;
	final CustomDialog dialog;
	LogoutClickListener(FragmentPersonalOne fragment, CustomDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View view) {
		dialog.dismiss();
		LoadingDialogUtil.show(fragment.context, "退出中，请稍候", true);
		fragment.logout();
	}
}
