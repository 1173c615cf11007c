/*
 * Shows product images full-screen in a swipeable pager. onCreate reads the image URL list and the
 * start index from the intent, then binds the adapter, the dot indicator and the initial page.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.content.Intent;
import android.os.Bundle;

import com.viewpagerindicator.CirclePageIndicator;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.base.BaseActivity;
import com.calrinia.wtmbuylocalmarker.util.HackyViewPager;

import java.util.List;

public class ProductShowBigPictrue extends BaseActivity {
	List<String> imageUrls;
	private int startPosition = 0;
	private HackyViewPager imagePager;

	private void initView() {

		CirclePageIndicator pagerCirCle = (CirclePageIndicator) findViewById(R.id.show_pagerCirCle_bigPictrue);

		imagePager = (HackyViewPager) findViewById(R.id.show_viewpager_bigPictrue);
		ProductImagePagerAdapter adapter = new ProductImagePagerAdapter(
				ProductShowBigPictrue.this, getSupportFragmentManager());
		imagePager.setAdapter(adapter);

		// The dot indicator is attached only when there are at least two URLs, so a single image
		// shows no dots. The intent must carry "ItemImgUrls", because size() is read here.
		if (imageUrls.size() > 1) {
			pagerCirCle.setViewPager(imagePager);
		}
		imagePager.setCurrentItem(startPosition);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_show_big_pictrue);

		Intent intent = getIntent();
		// Defaults to page 0 when no position extra is given.
		startPosition = intent.getIntExtra("position", 0);
		imageUrls = intent.getStringArrayListExtra("ItemImgUrls");
		initView();
	}

}
