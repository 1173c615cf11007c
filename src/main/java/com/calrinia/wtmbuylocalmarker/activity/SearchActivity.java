/*
 * Searches either service providers or supply-and-demand posts by keyword and shows the results in
 * a paged pull-to-refresh list. The search type is read once from the intent and decides the
 * adapter, the input hint, whether the filter bar shows and which endpoint loadData posts to. A
 * search click checks the keyword and then reuses the pull-down path, which resets pageNo to 1.
 * Pulling up raises pageNo and loads the next page with the same keyword. For demand searches, the
 * two filter labels are read back as text each time a request is built.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.adapter.AddressListAdapter;
import com.calrinia.wtmbuylocalmarker.adapter.SearchDemandAdapter;
import com.calrinia.wtmbuylocalmarker.dialog.SortFilterDialog;
import com.calrinia.wtmbuylocalmarker.base.BaseActivity;
import com.calrinia.wtmbuylocalmarker.d.ApiClient;
import com.calrinia.wtmbuylocalmarker.json.SearchDemandItem;
import com.calrinia.wtmbuylocalmarker.json.item.ServicesList;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.SessionStore;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import java.util.ArrayList;

public class SearchActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {
    
    int                     searchType; // 搜索类型 10--服务 其他--供求
    
    EditText                keywordInput;
    TextView                countView;
    PullToRefreshListView   listView;
    /**
     * One-based page number sent with every request; pull-down resets it and pull-up raises it.
     */
    int                     pageNo = 1;
    
    /**
     * Categories passed to SortFilterDialog and to both of its listeners to tell the distance
     * dialog from the interest dialog.
     */
    public static int       FILTER_DISTANCE         = 1;
    public static int       FILTER_INTEREST         = 2;
    
    ArrayList<ServicesList> servicesList;      //服务商家
    ArrayList<SearchDemandItem> demandList;       // 供求
    
    AddressListAdapter      servicesAdapter;
    SearchDemandAdapter     demandAdapter;     // 供求
    /**
     * Last keyword taken from the input, either by a search click or by opening a filter dialog;
     * both pull handlers send this stored value instead of reading the input again.
     */
    String keyword;
    
    private View            filterContainer;
    TextView                distanceFilterView;
    TextView                interestFilterView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Defaults to -1 when the extra is missing, which falls into the demand branch, since only
        // 10 selects services.
        searchType = getIntent().getIntExtra("storehome_to_search", -1);
        if(servicesList!=null){
        	servicesList.clear();
        }
        this.initView();
    }
    
    private void initView(){
    	listView = (PullToRefreshListView) findViewById(R.id.activity_search_lv);
        listView.setOnItemClickListener(new SearchItemClickListener(this));
        // BOTH allows pulling down to refresh (onPullDownToRefresh) and up to load the next page (onPullUpToRefresh).
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // getLoadingLayoutProxy(false, true) targets only the end layout, so this label shows when
        // pulling up, not when pulling down.
        listView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pulltorefresh_listview_release));
        listView.setVisibility(View.GONE);
        listView.setOnRefreshListener(this);
        
        servicesAdapter = new AddressListAdapter(this);
        demandAdapter = new SearchDemandAdapter(this);  // 供求
        keywordInput = (EditText) findViewById(R.id.et_searchactivity_keyword);
        
        filterContainer = findViewById(R.id.ll_searchactivity_sortbar);
        if (searchType == 10) { // 服务
            filterContainer.setVisibility(View.GONE);
            listView.setAdapter(servicesAdapter);
            keywordInput.setHint("搜索服务");
        } else { // 供求
            filterContainer.setVisibility(View.VISIBLE);
            keywordInput.setHint("搜索需求");
            listView.setAdapter(demandAdapter);
        }
        countView = (TextView) findViewById(R.id.tv_searchactivity_count);
        
        keywordInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        
        findViewById(R.id.tv_searchactivity_search).setOnClickListener(this);
        findViewById(R.id.ib_searchactivity_back).setOnClickListener(this);
        
        distanceFilterView = (TextView) findViewById(R.id.tv_searchactivity_distance);
        interestFilterView = (TextView) findViewById(R.id.tv_searchactivity_interest);
        distanceFilterView.setOnClickListener(this);
        interestFilterView.setOnClickListener(this);
    }
    
    private void showFilterDialog(int filterCategory) {
        // The keyword is captured here without the empty check that the search button applies.
        keyword = keywordInput.getText().toString().trim();
        SortFilterDialog dialog = new SortFilterDialog(this, filterCategory);
        dialog.setFirstListener(new SearchFilterConfirmListener(this,dialog,filterCategory));
        dialog.setSecondListener(new SearchFilterSelectListener(this,dialog,filterCategory));
        dialog.show();
    }
    
    void loadData(String keyword) {
        RequestParams params = new RequestParams();
        String url;
        if (searchType == 10) { // 服务
            url = "/native/provider/searchService.html";
            params.add("serviceType", "1");
        } else { // 供求
            url = "/native/order/searchDemand.html";
            // Filters are detected by comparing the labels' displayed text with exact strings, so
            // changing a label's wording drops the parameter. For example, a distance label
            // reading "5KM" adds near=1 plus the session longitude and latitude; any other text
            // sends no location.
            String distance = distanceFilterView.getText().toString().trim();
            String interest = interestFilterView.getText().toString().trim();
            if ("感兴趣的需求".equals(interest)) {
                params.add("interestedIn", "1");
            }
            if ("5KM".equals(distance)) {
                params.add("near", "1");
                String longitude = SessionStore.getLongitude();
                String latitude = SessionStore.getLatitude();
                params.add("mlongitude", longitude);
                params.add("mlatitude", latitude);
            }
        }
        // pageNo and title are sent for both search types; only services also send serviceType 1.
        params.add("pageNo", String.valueOf(pageNo));
        params.add("title", keyword);
        SearchResultResponseHandler responseHandler=new SearchResultResponseHandler(this);
        ApiClient.post(url, params,responseHandler);
    }
    
    
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        refreshing = true;
        pageNo = 1;
        // Puts the list back into two-way mode so a fresh page 1 can be paged again by pulling up.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        this.loadData(keyword);
    }
    
    /**
     * Starts true and is set before each request: true for a page-1 reload from pull-down or a
     * search, false for a next-page load.
     */
    boolean refreshing=true;
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        refreshing = false;
        // Incremented before the request, so after a search loads page 1 the first pull-up asks
        // for page 2 with the stored keyword.
        pageNo += 1;
        this.loadData(keyword);
    }
    
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ib_searchactivity_back) { // 返回
            this.finish();
        } else if (id == R.id.tv_searchactivity_search) { // 搜索
            keyword = keywordInput.getText().toString().trim();
            if (keyword.isEmpty()) {
                ToastUtils.showLongToast("请输入关键字搜索");
                return;
            }
            LoadingDialogUtil.show(this);
            // Calls the pull-down handler directly, so every search starts from page 1 with
            // refreshing set to true.
            this.onPullDownToRefresh(listView);
        } else if (id == R.id.tv_searchactivity_distance) { // 距离
            this.showFilterDialog(FILTER_DISTANCE);
        } else if (id == R.id.tv_searchactivity_interest) { // 感兴趣
            this.showFilterDialog(FILTER_INTEREST);
        }
    }
}
