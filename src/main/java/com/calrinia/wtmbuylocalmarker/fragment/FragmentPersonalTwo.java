/*
 * Lets the member pick a sex from two options and submit it. initViews copies the stored sex into
 * the sex field and shows its label. A picker dialog built on the first tap reports the choice
 * through a SexPickerListener bound to this fragment. The submit button posts the current sex
 * field with a ModifyInfoResponseHandler.
 */
package com.calrinia.wtmbuylocalmarker.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.dialog.CityPickerDialog;
import com.calrinia.wtmbuylocalmarker.enums.Sex;
import com.calrinia.wtmbuylocalmarker.d.ApiClient;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.SessionStore;

/**
 * 个人信息：性别设置
 * 
 * 
 */
public class FragmentPersonalTwo extends Fragment implements View.OnClickListener {
	Context context;
	/**
	 * 性别
	 */
	TextView sexView;
	/**
	 * Starts as the stored sex, so submitting before picking a value sends it unchanged.
	 */
	String sex = "";

	/**
	 *性别选择
     */
	CityPickerDialog sexDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		View view = inflater.inflate(R.layout.frag_personal_two, null);
		initViews(view);
		return view;
	}

	private void initViews(View view) {
		TextView nameTv = (TextView) view.findViewById(R.id.personal_two_name_text);
		sexView = (TextView) view.findViewById(R.id.sex_text);
		nameTv.setText(SessionStore.getMemberAccount());

		// 提交修改
		view.findViewById(R.id.edit_info_btn).setOnClickListener(this);

		// 修改性别
		sexView.setOnClickListener(this);

		// 初始化性别
		sex = SessionStore.getSex();
		// The label is 男 or 女 for the two known codes and 未设置 for any other value, including null.
		if(Sex.MALE.getSex().equals(SessionStore.getSex())){
			sexView.setText("男");
		}else if(Sex.FEMALE.getSex().equals(SessionStore.getSex())){
			sexView.setText("女");
		}else{
			sexView.setText("未设置");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.edit_info_btn:// 提交修改
			// The loading dialog is shown before the post is sent.
			LoadingDialogUtil.show(context);
			submitSex();
			break;

		case R.id.sex_text:// 性别
			// 打开性别选择弹框
			if (sexDialog == null) {
				sexDialog = new CityPickerDialog(context);
				sexDialog.setCities(context, new String[] { "男", "女" });
				sexDialog.setConfirmListener(new SexPickerListener(this));
			}
			sexDialog.show();
			break;

		default:
			break;
		}
	}
	
	/**
	 * 更新性别
	 */
	private void submitSex() {
		RequestParams params = new RequestParams();
		// Posts the sex field as it stands when submit is tapped; ModifyInfoResponseHandler
		// receives this fragment.
		params.add("sex", sex);
		// 更新性别
		ApiClient.post("/native/member/setSex.html", params,
				new ModifyInfoResponseHandler(this));
	}

}
