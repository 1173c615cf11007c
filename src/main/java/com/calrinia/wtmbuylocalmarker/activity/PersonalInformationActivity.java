/*
 * Shows the personal-information screen: a header bar, the user's head image and a content area
 * that holds one of two fragments. onCreate reads the login object from the intent, then shows the
 * first fragment without a back-stack entry. Each fragment gets that login object in its
 * arguments. The header's right button pushes the second fragment onto the back stack, and the
 * back-stack listener hides or shows the right image to match whichever fragment is current.
 * Tapping the head image creates the avatar uploader on first use and opens its picker. Activity
 * results go to that uploader only once it exists.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.base.BaseActivity;
import com.calrinia.wtmbuylocalmarker.enums.EnumFileDis;
import com.calrinia.wtmbuylocalmarker.fragment.FragmentPersonalOne;
import com.calrinia.wtmbuylocalmarker.fragment.FragmentPersonalTwo;
import com.calrinia.wtmbuylocalmarker.json.AppLogin;
import com.calrinia.wtmbuylocalmarker.helper.AvatarUploader;
import com.calrinia.wtmbuylocalmarker.util.ImageLoaderHelper;
import com.calrinia.wtmbuylocalmarker.util.SessionStore;
import com.calrinia.wtmbuylocalmarker.widget.HeaderView;

public class PersonalInformationActivity extends BaseActivity implements
		View.OnClickListener,
		FragmentManager.OnBackStackChangedListener {
	private HeaderView headerView;
	ImageView headImageView;
	String headImageUrl = "";
	private AppLogin appLogin;

	private AvatarUploader photoUploader;

	/**
	 * Replaces whatever is in contentLayout with the given fragment and attaches the login data
	 * under "loginData". When withoutBack is true the transaction is not added to the back stack,
	 * so the left button finishes the activity instead of returning. Both callers pass a fresh
	 * fragment, so setArguments is never called on a fragment that is already attached.
	 */
	private void showFragment(Fragment fragment, boolean withoutBack) {
		Bundle bundle=new Bundle();
		bundle.putSerializable("loginData", appLogin);
        fragment.setArguments(bundle);
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		ft.replace(R.id.contentLayout, fragment);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		if (withoutBack == false) {
			ft.addToBackStack(null);
		}
		ft.commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_information_layout);
		// Read before the first showFragment call so that the first fragment already receives the
		// login data. It is null if the extra is absent.
		appLogin=(AppLogin)getIntent().getSerializableExtra("forInformation");
		// The first fragment is kept off the back stack, so popBackStackImmediate returns false on
		// this screen and the left button ends the activity.
		showFragment(new FragmentPersonalOne(), true);
		// Removed again in onDestroy so the fragment manager does not keep calling a destroyed
		// activity.
		getSupportFragmentManager().addOnBackStackChangedListener(this);
		initView();
	};

	@Override
	protected void onDestroy() {
		getSupportFragmentManager().removeOnBackStackChangedListener(this);
		super.onDestroy();
	}

	private void initView() {
		headerView = (HeaderView) findViewById(R.id.personal_headerView);
		headerView.setTvMidText("个人信息");
		headerView.showRightView();
		headerView.setRightImage(R.drawable.modification);
		headerView.setRightOnClickListener(this);
		headerView.setLeftOnClickListener(this);
		headImageView = (ImageView) findViewById(R.id.headImageView);
		headImageView.setOnClickListener(this);
		
		// A null or empty stored URL falls back to the default head image instead of starting a
		// load.
		headImageUrl = SessionStore.getHeadImageUrl();
		if(headImageUrl!=null&&!headImageUrl.equals(""))
		{
			ImageLoaderHelper.getInstance().displayImageWithPlaceholder(headImageView, headImageUrl, R.mipmap.default_head_image);
		}else
		{
			headImageView.setImageResource(R.mipmap.default_head_image);
		}
	}

	/**
	 * The uploader is built lazily on the first head-image tap. Until then onActivityResult has
	 * nothing to forward to, and it ignores results.
	 */
	private void ensureUploader() {
		if (photoUploader == null) {
			photoUploader = new AvatarUploader(this, true, EnumFileDis.HEAD.getType() ,new HeadIconUploadListener(
					this));
		}
	}

	@Override
	public void onBackStackChanged() {
		// Only the two known fragment types change the header. Any other content leaves the right
		// image as it was.
		android.support.v4.app.Fragment fg = getSupportFragmentManager()
				.findFragmentById(R.id.contentLayout);
		if (fg instanceof FragmentPersonalTwo) {
			headerView.hideRightImage();
		} else if (fg instanceof FragmentPersonalOne) {
			headerView.showRightImage();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (photoUploader != null) {
			photoUploader.handleResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			// Pops the second fragment if it is on the back stack. With only the first fragment
			// shown, nothing pops and the screen closes.
			if (!getSupportFragmentManager().popBackStackImmediate()) {
				finish();
			}

			break;
		case R.id.right:
			showFragment(new FragmentPersonalTwo(), false);
			break;
		case R.id.headImageView:
			ensureUploader();
			// Tells the picker whether a head image URL is already stored, using
			// TextUtils.isEmpty, which is true for both null and "".
			photoUploader.showPicker(!TextUtils.isEmpty(SessionStore.getHeadImageUrl()));
			break;
		}
	}

}
