/*
 * Pages through a list of picked images: each page inflates one layout, asks the image loader for
 * the file's bitmap at screen width by 200 dp, and is added to or removed from the pager container
 * by this adapter itself.
 */
package com.calrinia.wtmbuylocalmarker.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.json.ImageItem;
import com.calrinia.wtmbuylocalmarker.util.ImageLoaderHelper;
import com.calrinia.wtmbuylocalmarker.util.ScreenUtils;

import java.util.ArrayList;

/**
 * Pager over the pictures picked for a demand, read from their local files. The type argument
 * is not used by this pager.
 */
public class SelectedImageAdapter extends PagerAdapter {

    private final Activity activity;
    /**
     * Starts empty, so the pager shows zero pages until setImages supplies a list.
     */
    private ArrayList<ImageItem> images = new ArrayList<ImageItem>();

    public SelectedImageAdapter(Activity activity, int type) {
        this.activity = activity;
    }

    public void setImages(ArrayList<ImageItem> images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so a key matches only its own
        // view.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(activity).inflate(R.layout.image_b_item, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.img);
        // The bitmap is requested at screen width by 200 dp; at density 2.0 the height is 400 px.
        // The listener is given this page's image view.
        ImageLoaderHelper.getInstance().loadBitmap("file:///" + images.get(position).imagePath,
                ScreenUtils.getInstance().getWidth(), (int) (ScreenUtils.getInstance().getDensity() * 200),
                new ImageViewLoadListener(this, imageView));
        container.addView(view);
        return view;
    }
}
