/*
 * Supplies one PictrueFragment per URL in ProductShowBigPictrue.imageUrls, reading that list live
 * for both the page count and each item.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calrinia.wtmbuylocalmarker.image.PictrueFragment;

class ProductImagePagerAdapter extends FragmentPagerAdapter {

    final ProductShowBigPictrue activity;

    public ProductImagePagerAdapter(ProductShowBigPictrue activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // position ranges from 0 to getCount() - 1, so the list must not shrink while the pager is
        // showing it.
        String image = activity.imageUrls.get(position);
        return new PictrueFragment(activity, image);
    }

    @Override
    public int getCount() {
        return activity.imageUrls.size();
    }
}
