/*
 * Screen for reviewing a list of chosen images. It receives the list as the "headPathList" extra,
 * adds one trailing null entry and shows the list in a grid, with the title giving the count
 * without that entry. Images picked by request 2 or taken with the camera by request 21 are
 * inserted at the front, so the null stays last. Each change sets the shared
 * PublishDemandActivity.imagesChanged flag. The confirm button, the header's left button and the
 * back key all return the same list object, trailing null included.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.adapter.ChosenImageGridAdapter;
import com.calrinia.wtmbuylocalmarker.adapter.OnImagesChangedListener;
import com.calrinia.wtmbuylocalmarker.base.BaseActivity;
import com.calrinia.wtmbuylocalmarker.json.ImageItem;
import com.calrinia.wtmbuylocalmarker.util.PhotoPathUtil;
import com.calrinia.wtmbuylocalmarker.widget.HeaderView;

import java.util.ArrayList;

public class MultiChoosePicActivity extends BaseActivity implements View.OnClickListener, OnImagesChangedListener {

    private HeaderView headerView;
    private ChosenImageGridAdapter imageAdapter;

    /**
     * Request 21 builds its image item from this path. The path starts empty.
     */
    String cameraImagePath = "";
    ArrayList<ImageItem> selectedImages;

    private void returnResult(int resultCode) {
        Intent intent = new Intent();
        intent.putExtra("headPathList", selectedImages);
        setResult(resultCode, intent);
    }

    private void initView() {
        // The caller must supply this extra. If it is missing, the list is null and the size()
        // call below fails.
        selectedImages = (ArrayList<ImageItem>) getIntent().getSerializableExtra("headPathList");

        headerView = (HeaderView) findViewById(R.id.multi_choose_header);
        headerView.setLeftOnClickListener(this);

        // The count is taken before the null entry is added, which is why every later update
        // subtracts one. For example, 3 images give the title "3张" and a list size of 4.
        updateTitleCount(selectedImages.size());
        selectedImages.add(null);

        GridView imageList = (GridView)findViewById(R.id.list_img);
        imageAdapter = new ChosenImageGridAdapter(selectedImages, this);
        imageList.setAdapter(imageAdapter);
        imageList.setOnItemClickListener(new PicGridItemClickListener(this));

        findViewById(R.id.button_confirm).setOnClickListener(this);

    }

    private void updateTitleCount(int size) {
        this.headerView.setTvMidText(String.format("%1$d张", size));
    }

    @Override
    public void onImagesChanged() {
        // A static flag on another activity, shared across screens rather than passed back in the
        // result.
        PublishDemandActivity.imagesChanged = true;
        updateTitleCount(this.selectedImages.size() - 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 2 returns images under "mSelectList". Request 21 is a camera
        // shot stored at cameraImagePath.
        if(requestCode == 2 && resultCode == RESULT_OK){
            if(null != data){
                ArrayList<ImageItem> mSelectedImage = (ArrayList<ImageItem>) data.getSerializableExtra("mSelectList");
                // Inserting at index 0 keeps the null entry last. For example, [a, b, null] plus
                // [c] becomes [c, a, b, null], and the title shows 3.
                selectedImages.addAll(0,mSelectedImage);
                PublishDemandActivity.imagesChanged = true;
                updateTitleCount(this.selectedImages.size() - 1);
                if (null != imageAdapter) {
                    imageAdapter.notifyDataSetChanged();
                }
            }
        } else if(requestCode == 21 && resultCode == RESULT_OK){
            // The media scan uses PhotoPathUtil's capture path, while the new item uses
            // cameraImagePath. The two are separate values.
            MediaScannerConnection.scanFile(this, new String[]{PhotoPathUtil.getCapturePath(this)}, null, null);
            ImageItem imageItem = new ImageItem();
            imageItem.imagePath = cameraImagePath;
            selectedImages.add(0,imageItem);
            PublishDemandActivity.imagesChanged = true;
            updateTitleCount(this.selectedImages.size() - 1);
            if (null != imageAdapter) {
                imageAdapter.notifyDataSetChanged();
            }
        }
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left:
                // Cancel still returns the list, with RESULT_CANCELED.
                returnResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.button_confirm:
                returnResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi_choose_act);
        initView();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The result is set before super handles the key, which for back closes the activity.
            returnResult(RESULT_CANCELED);
        }
        return super.onKeyDown(keyCode, event);
    }
}
