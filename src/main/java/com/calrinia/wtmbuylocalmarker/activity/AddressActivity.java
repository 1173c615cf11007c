/*
 * Lets the user pick an address from POI search results. onCreate reads a city and a keyword from
 * the intent, builds the list, then starts a search whose callback turns results into
 * PoiItemHolder items in the addresses list that the adapter displays. Item clicks and scrolling
 * are handled by separate listener objects that are given this activity. initView runs before
 * loadAddress so the list, footer and adapter exist before any search starts.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.adapter.AddressAdapter;
import com.calrinia.wtmbuylocalmarker.base.BaseActivity;
import com.calrinia.wtmbuylocalmarker.helper.PoiSearchHelper;
import com.calrinia.wtmbuylocalmarker.model.PoiItemHolder;
import com.calrinia.wtmbuylocalmarker.widget.HeaderView;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends BaseActivity {

    private ListView addressListView;
    AddressAdapter addressAdapter;
    PoiSearchHelper addressLoader; //地址信息的POI查询帮助类
    //获取到的POI处理为PoiItemHolder并储存到addresses中
    List<PoiItemHolder> addresses = new ArrayList<>();

    View loadingView;
    TextView footerText;

    private void initView() {
        HeaderView titleText = (HeaderView) findViewById(R.id.headerView);
        titleText.setTvMidText("选择地址");
        loadingView = findViewById(R.id.loadingView);

        addressListView = ((ListView) findViewById(R.id.listview));
        // The footer is added before setAdapter because on older Android versions ListView accepts
        // footers only before an adapter is set.
        initFooterView();
        // The adapter is built on the same addresses list instance, so items added to that list
        // appear once the adapter is notified.
        addressAdapter = new AddressAdapter(this, addresses);
        addressAdapter.setType(1);

        addressListView.setAdapter(addressAdapter);

        addressListView.setOnItemClickListener(new AddressItemClickListener(this));

        addressListView.setOnScrollListener(new AddressScrollListener(this));
    }

    private void initFooterView() {
        View footerView = getLayoutInflater().inflate(R.layout.listview_footer, null);
        footerText = (TextView) footerView.findViewById(R.id.text);
        addressListView.addFooterView(footerView);
    }

    /**
     * 使用POISearch在指定城市中搜索地址，并将POI结果交给AddressPoiSearchCallback
     */
    protected void loadAddress(String keyword, String city) {
        // A new helper is created on every call and replaces the one held in addressLoader.
        addressLoader = new PoiSearchHelper();
        addressLoader.startSearch(this, city, keyword, new AddressPoiSearchCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);

        // Either extra is null if the starting intent did not set it, and both go to the search
        // unchecked.
        String city = getIntent().getStringExtra("city");
        String keyword = getIntent().getStringExtra("address");
        initView();
        loadAddress(keyword, city);
    }
}
