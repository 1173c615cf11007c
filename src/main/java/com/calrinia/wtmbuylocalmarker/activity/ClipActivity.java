/*
 * Loads the image whose path comes in the "headPath" extra into a ClipImageView. When the header's
 * check button is tapped, the clipped region is returned as JPEG bytes under the "bitmap" extra
 * with RESULT_OK, and the screen finishes.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.base.BaseActivity;
import com.calrinia.wtmbuylocalmarker.util.ImageCompressor;
import com.calrinia.wtmbuylocalmarker.util.ScreenUtils;
import com.calrinia.wtmbuylocalmarker.widget.HeaderView;
import com.calrinia.wtmbuylocalmarker.widget.clipview.ClipImageView;

import java.io.ByteArrayOutputStream;

public class ClipActivity extends BaseActivity implements View.OnClickListener {
	private ClipImageView clipImageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clip);
		// This must run before loadImage, which uses the clipImageView looked up here.
		initView();
		loadImage();
	}

	private void loadImage() {
		String path = getIntent().getStringExtra("headPath");
		// The path comes from the launching intent, and ImageCompressor turns it into the bitmap
		// shown for clipping.
		Bitmap bitmap = ImageCompressor.loadBitmap(path);
		clipImageView.setImageBitmap(bitmap);
	}

	private void initView() {
		HeaderView headerView = (HeaderView) findViewById(R.id.clip_header);
		headerView.showRightImage();
		headerView.setRightImage(R.mipmap.icon_topbar_gou);
		// Converts 52 dip to pixels for the current density, e.g. 52 × 3.0 = 156 pixels on a
		// density-3 screen, and the right image is then sized as a square of that side.
		int mSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, ScreenUtils.getInstance()
				.getDisplayMetrics());
		headerView.setRightImageSize(mSize, mSize);
		headerView.setRightOnClickListener(this);
		clipImageView = (ClipImageView) findViewById(R.id.clipImageView);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.right:
			Bitmap clip = clipImageView.clip();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// Quality 100 keeps the most detail. The bytes, not the Bitmap, are put into the
			// result intent.
			clip.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			byte[] byteArray = baos.toByteArray();
			Intent intent = new Intent();
			intent.putExtra("bitmap", byteArray);
			setResult(RESULT_OK, intent);
			finish();
			break;
		default:
			break;
		}
	}
}
