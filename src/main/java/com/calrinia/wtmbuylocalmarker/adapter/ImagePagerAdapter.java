/*
 * Pages through a set of image URLs, inflating one image view per page and having
 * ImageLoaderHelper load its bitmap with the screen width and targetWidth. A tap on an image hands
 * the whole URL list and the tapped index to the owning activity, and the type given at
 * construction picks which activity method is called.
 */
package com.calrinia.wtmbuylocalmarker.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.activity.OrderDetailActivity;
import com.calrinia.wtmbuylocalmarker.activity.ServiceDetailActivity;
import com.calrinia.wtmbuylocalmarker.util.ImageLoaderHelper;
import com.calrinia.wtmbuylocalmarker.util.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 需要訂單在線服務的圖片查看Adapter
 *
 */
public class ImagePagerAdapter extends PagerAdapter  implements View.OnClickListener {

    private String[] imageUrls;
    private LayoutInflater inflater;
    private int targetWidth;
    private Activity activity;
    private int type;
    
    public ImagePagerAdapter(Activity activity,int type) {
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
        this.type = type;
        // 200 density-independent pixels converted to pixels, for example 400 at a density of 2.
        targetWidth=(int) (ScreenUtils.getInstance().getDensity()*200);
    }
     
    public void setImageUrls(String[] urls) {
        imageUrls = urls;
    }

    @Override
    public int getCount() {
        // Requires setImageUrls to have supplied a non-null array before the pager asks for its
        // count.
        return imageUrls.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
    	View view = inflater.inflate(R.layout.image_b_item,null);
    	ImageView imageView = (ImageView) view.findViewById(R.id.img);
    	// The page index is kept on the image so that onClick can tell which image was tapped.
    	imageView.setTag(position);
    	imageView.setOnClickListener(this);
    	ImageLoaderHelper.getInstance().loadBitmap(imageUrls[position], ScreenUtils.getInstance().getWidth(),targetWidth , new ImageViewLoadListener(this, imageView));
        container.addView(view);
        return view;
    }

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.img:
			int position = (Integer) view.getTag();
			// The activity field is cast to the class that matches type, and a type matching
			// neither constant ignores the tap.
			if(type == OrderDetailActivity.statusFlag){
				((OrderDetailActivity)activity).previewImages(new ArrayList<String>(Arrays.asList(imageUrls)), position);
			}else if(type == ServiceDetailActivity.DEFAULT_SIGN) {
				((ServiceDetailActivity)activity).showImageBrowser(new ArrayList<String>(Arrays.asList(imageUrls)), position);
			}
			break;
		}
	}
    
   
    
}
