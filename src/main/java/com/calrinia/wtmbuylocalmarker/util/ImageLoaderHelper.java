/*
 * Wraps Universal Image Loader's global ImageLoader with app-wide defaults and several display
 * variants. initImageLoader installs the shared configuration. Every display or load method calls
 * ensureInitialized first, so callers never initialize explicitly, and a display after
 * destroyImageLoader re-creates the configuration. The cache and stop methods check isInited and
 * do nothing before initialization.
 */
package com.calrinia.wtmbuylocalmarker.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.WtmApplication;

import java.io.File;

/**
 * 图片加载器
 */
public class ImageLoaderHelper {
	private static ImageLoaderHelper instance = null;

	private ImageLoaderHelper() {
	}

	public static ImageLoaderHelper getInstance() {
		if (instance == null)
			instance = new ImageLoaderHelper();

		return instance;
	}
	/**
	 * 初始化Universal Image Loader配置
	 */
	public static void initImageLoader() {
		// displayImage uses these defaults: default_image covers empty URIs, loading and failure,
		// and results are cached both in memory and on disk.
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.default_image)
				.showImageOnLoading(R.drawable.default_image)
				.showImageOnFail(R.drawable.default_image).cacheInMemory(true)
				.cacheOnDisk(true).build();

		// The disk cache lives in the directory that NetworkUtil.getCacheDirPath returns for the
		// application, and UnlimitedDiscCache sets no size limit.
		File cacheDir = new File(NetworkUtil.getCacheDirPath(WtmApplication.getInstance()));
		// The memory cache is capped at 3 MB and keeps one decoded size per image, disk files are
		// named by URL hash code, and five threads load images at one below normal priority.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				WtmApplication.getInstance())
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new UsingFreqLimitedMemoryCache(3 * 1024 * 1024)) // 3
																				// Mb
				.diskCache(new UnlimitedDiscCache(cacheDir))
				.diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
				.threadPoolSize(5).threadPriority(Thread.NORM_PRIORITY - 1)
				.defaultDisplayImageOptions(defaultOptions).build();
		ImageLoader.getInstance().init(config);
	}

	public static void destroyImageLoader() {
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().destroy();
		}
	}

	/**
	 * Lets every display path work when called before initImageLoader or after destroyImageLoader.
	 */
	private void ensureInitialized() {
		if (!ImageLoader.getInstance().isInited()) {
			initImageLoader();
		}
	}

	/**
	 * 为控件设置图片
	 */
	public void displayImage(ImageView imgView, String url) {
		ensureInitialized();
		ImageLoader.getInstance().displayImage(url, imgView);

	}
	
	private DisplayImageOptions displayOptions=null;
	private DisplayImageOptions extraOptions=null;
	/**
	 * 为控件设置图片
	 */
	public void displayImageWithPlaceholder(ImageView imgView, String url,int placeholderResId) {
		ensureInitialized();
		// New options are built on each call so each view can have its own placeholder; they
		// request disk caching only, not the memory caching the defaults enable.
		DisplayImageOptions placeholderOptions=new DisplayImageOptions.Builder()
			.showImageOnLoading(placeholderResId)
			.showImageForEmptyUri(placeholderResId)
			.showImageOnFail(placeholderResId)
			.cacheOnDisk(true)
			.build();
		ImageLoader.getInstance().displayImage(url, imgView, placeholderOptions);
	}

	/**
	 * 为控件设置图片
	 */
	public void displayImageWithListener(ImageView imgView, String url,
			ImageLoadingListener iLoadingListener) {
		ensureInitialized();
		ImageLoader.getInstance().displayImage(url, imgView, iLoadingListener);
	}

	/**
	 * 根据地址加载Bitmap流
	 */
	public void loadBitmap(String url, int width, int height,
			SimpleImageLoadingListener simpleILoadingListener) {
		ensureInitialized();
		// Sets the decode size; the bitmap goes to the listener instead of being set on a view.
		ImageSize imageSize = new ImageSize(width, height);
		// RGB_565 stores two bytes per pixel instead of four and has no alpha channel.
		DisplayImageOptions loadOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		ImageLoader.getInstance().loadImage(url, imageSize, loadOptions,
				simpleILoadingListener);
	}
	private DisplayImageOptions fadeInOptions;

	public void displayImageWithFade(ImageView imgView, String url) {
		ensureInitialized();
		// Built once per helper instance and reused, so every later call gets the same 500 ms
		// fade.
		if(fadeInOptions==null){
			fadeInOptions = new DisplayImageOptions.Builder()
					.cacheOnDisk(true)
					.displayer(new FadeInBitmapDisplayer(500)).build();
		}
		
		ImageLoader.getInstance().displayImage(url, imgView, fadeInOptions);

	}
	/**
	 * 清空缓存
	 */
	public void clearCache() {
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().clearMemoryCache();
			ImageLoader.getInstance().clearDiskCache();
		}
	}

	public void clearMemoryCache() {
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().clearMemoryCache();
		}
	}

	public void stop() {
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().stop();
		}
	}

}
