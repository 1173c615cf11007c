/*
 * Paged list of comments that can be pulled from either end. Pulling down reloads from page 1.
 * Pulling up asks for the next page and clears isRefreshing so the pending request is marked as a
 * next-page load. The "to_multi_detail" extra picks the source: 1 loads comments for a provider
 * service and any other value loads a member's comments, each keyed by the "id" extra.
 * CommentListResponseHandler receives every reply.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.adapter.CommentListAdapter;
import com.calrinia.wtmbuylocalmarker.base.BaseActivity;
import com.calrinia.wtmbuylocalmarker.d.ApiClient;
import com.calrinia.wtmbuylocalmarker.json.item.CommentDetailList;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.widget.HeaderView;

import java.util.ArrayList;
import java.util.List;

public class MultiEvaluateDetailActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {
    private String targetId;
    private int targetType;
    View emptyView;
    PullToRefreshListView listView;

    /**
     * Starts at 1. Pull-down resets it and pull-up advances it before each request.
     */
    int pageNo = 1;
    List<CommentDetailList> commentList = new ArrayList<CommentDetailList>();
    CommentListAdapter commentAdapter;
    /**
     * True for initial loads and page-1 reloads, and false for next-page loads.
     */
    boolean isRefreshing = true;

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> view) {
        this.isRefreshing = true;
        this.pageNo = 1;
        // Mode BOTH is set again on reload so the list can again be pulled at both ends.
        this.listView.setMode(PullToRefreshBase.Mode.BOTH);
        loadComments();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> view) {
        this.isRefreshing = false;
        // The page number is raised before the request, so the first pull-up asks for page 2.
        this.pageNo++;
        loadComments();
    }

    private void initView() {
        HeaderView headerView = (HeaderView) findViewById(R.id.evaluate_detail_header);
        headerView.setTvMidText("评价详情");
        this.emptyView = findViewById(R.id.list_empty_view);
        this.listView = (PullToRefreshListView) findViewById(R.id.list_pulltorefresh);
        this.listView.setMode(PullToRefreshBase.Mode.BOTH);
        this.listView.setOnRefreshListener(this);
        // Only the first load shows the blocking dialog. Later pull loads rely on the list's own
        // indicator.
        LoadingDialogUtil.show(this);
        loadComments();
    }

    private void loadComments() {
        RequestParams params = new RequestParams();
        params.add("pageNo", String.valueOf(this.pageNo));
        String reqUrl = "/native/member/viewCommentList.html";
        // With the default extra value of 0, the member comment URL and the memberId parameter are
        // used.
        if (this.targetType == 1) {
            reqUrl = "/native/provider/viewServiceCommentList.html";
            params.add("providerServiceId", this.targetId);
        } else {
            params.add("memberId", this.targetId);
        }
        ApiClient.post(reqUrl, params, new CommentListResponseHandler(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_multi_evaluate_detail);

        this.targetType = getIntent().getIntExtra("to_multi_detail", 0);
        this.targetId = getIntent().getStringExtra("id");
        initView();
    }

}
