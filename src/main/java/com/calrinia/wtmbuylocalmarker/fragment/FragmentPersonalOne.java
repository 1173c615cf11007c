/*
 * Shows the stored account name, masked phone number and sex icon, and asks for confirmation
 * before logging out. The logout button opens a CustomDialog whose confirm and cancel buttons get
 * listeners bound to this fragment and that dialog. logout sends a GET with the shared default
 * parameters to a LogoutResponseHandler given this fragment.
 */
package com.calrinia.wtmbuylocalmarker.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.enums.Sex;
import com.calrinia.wtmbuylocalmarker.d.ApiClient;
import com.calrinia.wtmbuylocalmarker.d.CommonParams;
import com.calrinia.wtmbuylocalmarker.util.MaskUtils;
import com.calrinia.wtmbuylocalmarker.util.SessionStore;
import com.calrinia.wtmbuylocalmarker.widget.CustomDialog;

public class FragmentPersonalOne extends Fragment implements View.OnClickListener{

	Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.frag_personal_one, null);

        TextView nameTv = (TextView) view.findViewById(R.id.personal_one_name_text);
		TextView phoneTv = (TextView) view.findViewById(R.id.phone_text);
		ImageView imageView = (ImageView)view.findViewById(R.id.male_image);

		nameTv.setText(SessionStore.getMemberAccount());
		// The phone goes through MaskUtils.maskPhone before it is shown.
		phoneTv.setText("手机号："+ MaskUtils.maskPhone(SessionStore.getPhone()));

		// Only the two known sex codes set an icon; any other value leaves the layout's image as
		// it is.
		if(Sex.MALE.getSex().equals(SessionStore.getSex())){
			imageView.setImageResource(R.drawable.male);
		}else if(Sex.FEMALE.getSex().equals(SessionStore.getSex())){
			imageView.setImageResource(R.drawable.female);
		}

		view.findViewById(R.id.logout_text).setOnClickListener(this);

		return view;
    }

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

			case R.id.logout_text://登出,退出登录
				final CustomDialog dialog = new CustomDialog(context);
				dialog.setMessage("确定退出当前帐号？");
				dialog.setPositiveListener(new LogoutClickListener(this,dialog));
				dialog.setNegativeListener(new CancelClickListener(this,dialog));
				dialog.show();
				break;

			default:
				break;
		}

	}

	/**
	 *退出登录，发送网络请求
     */
	final void logout() {
		// Reuses CommonParams.defaultParams rather than building new RequestParams.
		ApiClient.get("/loginReg/appLogout.html", CommonParams.defaultParams,
				new LogoutResponseHandler(this));
	}

}
