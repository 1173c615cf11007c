/*
 * A pager page that builds a plain ImageView and lets ImageLoaderHelper fill it from the URL given
 * at construction. Only the activity and the URL are kept, so each onCreateView makes a fresh
 * view.
 */
package com.calrinia.wtmbuylocalmarker.image;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calrinia.wtmbuylocalmarker.util.ImageLoaderHelper;

/**
 * One page of the big-picture viewer: the picture at imageUrl, fitted to the page.
 */
public class PictrueFragment extends Fragment {
	private final Activity activity;
	private final String imageUrl;

	public PictrueFragment(Activity activity, String imageUrl) {
		this.activity = activity;
		this.imageUrl = imageUrl;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is created on the stored activity rather than the inflater's context, and no
		// layout file is inflated.
		ImageView imageView = new ImageView(activity);
		ImageLoaderHelper.getInstance().displayImage(imageView, imageUrl);
		return imageView;
	}
}
