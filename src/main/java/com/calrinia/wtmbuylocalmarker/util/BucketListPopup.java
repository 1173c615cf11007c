/*
 * A PopupWindow built for one folder list. The constructor turns each ImageBucket into a label,
 * fills a single-choice ListView, sizes the window and makes it focusable. show then stores the
 * listener and anchors the popup at the bottom of the activity's window. onItemClick maps the
 * tapped row back to the bucket at the same index.
 */
package com.calrinia.wtmbuylocalmarker.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.calrinia.wtmbuylocalmarker.json.ImageBucket;

import java.util.ArrayList;

/**
 * Bottom popup listing the picture folders as "name (count)", the current one checked. A tap
 * closes it and hands the folder to the listener.
 */
public class BucketListPopup extends PopupWindow implements AdapterView.OnItemClickListener {

    private final Activity activity;
    private final ArrayList<ImageBucket> buckets;
    private BucketSelectListener listener;

    public BucketListPopup(Activity activity, ArrayList<ImageBucket> buckets, String selectedName) {
        super(activity);
        this.activity = activity;
        this.buckets = buckets;
        ArrayList<String> names = new ArrayList<String>();
        for (ImageBucket bucket : buckets) {
            // Example: a bucket named Camera with count 24 gives "Camera (24)". Labels and buckets
            // share indexes, which onItemClick relies on.
            names.add(bucket.bucketName + " (" + bucket.count + ")");
        }
        ListView listView = new ListView(activity);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<String>(activity,
                android.R.layout.simple_list_item_single_choice, names));
        // Every bucket whose name equals selectedName is checked, and in single-choice mode a
        // later match replaces an earlier one. A null or unknown name checks nothing.
        for (int i = 0; i < buckets.size(); i++) {
            if (buckets.get(i).bucketName.equals(selectedName)) {
                listView.setItemChecked(i, true);
            }
        }
        listView.setOnItemClickListener(this);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Half the screen height, for example 960 pixels on a 1920-pixel display.
        setHeight(activity.getResources().getDisplayMetrics().heightPixels / 2);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Being focusable, with a background set and outside touches allowed, lets the back key or
        // a tap outside close the popup without any choice.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void show(BucketSelectListener listener) {
        this.listener = listener;
        // The listener from the latest show is the one onItemClick calls.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The popup closes before the listener runs, so the listener may change the screen or open
        // another popup.
        dismiss();
        listener.loadBucket(buckets.get(position));
    }
}
