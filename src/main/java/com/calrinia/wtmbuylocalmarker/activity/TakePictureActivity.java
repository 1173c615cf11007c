/*
 * Lets the user browse local images one album at a time and pick up to a given number, then
 * returns the picked items to the caller. onCreate scans local images into buckets and loads the
 * first one into imageItems. The grid adapter holds that same list, so loadBucket refills it in
 * place when BucketListPopup reports a choice. toggleItemSelection keeps selectedItems in step
 * with each item's isSelected flag. The right header button returns selectedItems as "mSelectList"
 * with RESULT_OK.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.adapter.ImageGridAdapter;
import com.calrinia.wtmbuylocalmarker.base.BaseActivity;
import com.calrinia.wtmbuylocalmarker.json.ImageBucket;
import com.calrinia.wtmbuylocalmarker.json.ImageItem;
import com.calrinia.wtmbuylocalmarker.util.BucketListPopup;
import com.calrinia.wtmbuylocalmarker.util.BucketSelectListener;
import com.calrinia.wtmbuylocalmarker.util.ImageLoaderHelper;
import com.calrinia.wtmbuylocalmarker.util.LocalImageScanner;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;
import com.calrinia.wtmbuylocalmarker.widget.HeaderView;

import java.util.ArrayList;

public class TakePictureActivity extends BaseActivity implements View.OnClickListener, BucketSelectListener {

    private ImageGridAdapter adapter;
    private GridView gridView;

    private ArrayList<ImageItem> imageItems = new ArrayList<ImageItem>();
    private ArrayList<ImageItem> selectedItems = new ArrayList<ImageItem>();

    private String selectedBucketName;
    private ArrayList<ImageBucket> bucketList;
    /**
     * Limit read from the "count" extra, 0 when absent, and handed to the adapter, which enforces
     * it.
     */
    private int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_picture);

        // 最多选择图片数
        maxCount = getIntent().getIntExtra("count", 0);

        LocalImageScanner.getInstance().init(this);
        bucketList = LocalImageScanner.getInstance().getBuckets(false);
        // Runs before initView, so adapter is still null here and only imageItems is filled; the
        // adapter built afterwards starts out showing this first bucket.
        loadBucket(bucketList.get(0));

        initView();
    }

    private void initView() {
        final HeaderView headerView = (HeaderView) findViewById(R.id.topTitleBar);
        headerView.setTvMidText("选择图片");
        headerView.showRightView();
        TextView rightBtn = (TextView) headerView.findViewById(R.id.tv_right);
        rightBtn.setText("完成");
        rightBtn.setBackgroundResource(R.drawable.red_btn);
        headerView.setRightOnClickListener(this);

        findViewById(R.id.bucket).setOnClickListener(this);
        findViewById(R.id.preview).setOnClickListener(this);

        gridView = (GridView) findViewById(R.id.grid_view);
        // The adapter receives the imageItems list object itself, not a copy, which is why
        // loadBucket's clear and addAll change what the grid shows.
        adapter = new ImageGridAdapter(this, imageItems, maxCount);
        gridView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {

        /* 内存清理 */
        ImageLoaderHelper.getInstance().clearMemoryCache();
        // Resets the flag on every picked item, so these ImageItem objects no longer read as
        // selected once this screen is gone.
        for (ImageItem imageItem : selectedItems) {
            imageItem.isSelected = false;
        }

        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bucket:
                new BucketListPopup(this, bucketList, selectedBucketName).show(this);
                break;
            case R.id.preview:
                finish();
                break;
            case R.id.right:
                // With nothing picked the screen stays open and only a toast is shown; no result
                // is set.
                if (selectedItems.size() == 0) {
                    ToastUtils.showShortToast("请选择图片");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("mSelectList", selectedItems);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Must be called after the caller has already flipped isSelected: a true flag appends the
     * item, a false flag removes it by equals.
     */
    public void toggleItemSelection(ImageItem imageItem) {
        if (imageItem.isSelected) {
            selectedItems.add(imageItem);
        } else {
            selectedItems.remove(imageItem);
        }
    }

    @Override
    public void loadBucket(ImageBucket imageBucket) {
        if (imageBucket != null) {
            imageBucket.isSelected = true;
            selectedBucketName = imageBucket.bucketName;
            if (imageItems != null) {
                imageItems.clear();
                imageItems.addAll(imageBucket.imageList);
            }
            if (adapter != null) {
                /* 此处选定滑动的位置 */
                gridView.setSelection(0);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
