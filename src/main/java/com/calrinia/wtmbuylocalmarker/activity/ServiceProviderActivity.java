/*
 * Shows a service provider passed as the serializable "sd_service" extra. If the extra is present,
 * onCreate hands it to showProvider, which sets the header, the rating bar, the avatar and the
 * visibility of the sex icon. If it is absent, only a toast is shown and the views keep their
 * layout defaults. The header's right button reports its clicks to this activity.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.base.BaseActivity;
import com.calrinia.wtmbuylocalmarker.json.item.ServicesList;
import com.calrinia.wtmbuylocalmarker.util.ImageLoaderHelper;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;
import com.calrinia.wtmbuylocalmarker.widget.HeaderView;

public class ServiceProviderActivity extends BaseActivity implements View.OnClickListener {

	int defaultRating = 5;

	private void showProvider(final ServicesList providerInfo) {

		HeaderView hv = (HeaderView) findViewById(R.id.headerView_service_provider);
		hv.setTvMidText("服务者详情");
		hv.showRightView();

		TextView rightView = (TextView) hv.findViewById(R.id.tv_right);
		rightView.setText("帮助我");
		rightView.setBackgroundResource(R.drawable.bg_gray_border);
		rightView.setOnClickListener(this);

		// The bar starts at the full 5 stars; changes go to ServiceProviderRatingListener.
		RatingBar ratingBar = (RatingBar) findViewById(R.id.rating_bar);
		ratingBar.setRating(5.0F);
		ratingBar.setOnRatingBarChangeListener(new ServiceProviderRatingListener(this));

		ImageView avatarView = (ImageView) findViewById(R.id.iv_avatar);
		TextView nameView = (TextView) findViewById(R.id.tv_provider_name);
		ImageView sexView = (ImageView) findViewById(R.id.iv_sex);
		TextView ageView = (TextView) findViewById(R.id.tv_age);
		TextView priceView = (TextView) findViewById(R.id.tv_provider_price);
		TextView serviceCountView = (TextView) findViewById(R.id.tv_service_count);
		TextView reviewCountView = (TextView) findViewById(R.id.tv_review_count);

		String avatar = providerInfo.getHeadimg();
		// A null or empty avatar URL shows the bundled default avatar and starts no image load.
		if (avatar != null && !avatar.equals("")) {
			ImageLoaderHelper.getInstance().displayImage(avatarView, avatar);
		} else {
			avatarView.setImageResource(R.mipmap.default_avatar);
		}

		String sex = providerInfo.getSex();
		// The sex icon is shown for any non-empty value; its image is not changed here.
		if (sex != null && !sex.equals("")) {
			sexView.setVisibility(View.VISIBLE);
		} else {
			sexView.setVisibility(View.GONE);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_service_provider);

		// The launching intent must carry extras, because getExtras() is dereferenced directly.
		ServicesList providerInfo = (ServicesList) getIntent().getExtras().getSerializable("sd_service");

		if (providerInfo == null) {
			ToastUtils.showLongToast("暂无服务者信息！");
		} else {
			showProvider(providerInfo);
		}
	}

	@Override
	public void onClick(View view) {

		view.getId();
	}

}
