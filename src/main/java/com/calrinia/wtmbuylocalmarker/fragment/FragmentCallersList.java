/*
 * Paged pull-to-refresh list of demands for one member, whose id comes from the "menberId"
 * argument. pageNo and refreshing describe the pending request: pull-down sets page 1 with
 * refreshing true, pull-up advances the page with refreshing false, and loadDemands posts the
 * current page. DemandListHandler receives this fragment for each reply, and the demands list is
 * the same instance the adapter was built with.
 */
package com.calrinia.wtmbuylocalmarker.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.adapter.DemandListAdapter;
import com.calrinia.wtmbuylocalmarker.d.ApiClient;
import com.calrinia.wtmbuylocalmarker.json.item.DemandList;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;

import java.util.ArrayList;

public class FragmentCallersList extends Fragment implements
		OnRefreshListener2<ListView> {

	PullToRefreshListView listView;

	View emptyView;

	private Context context;

	DemandListAdapter adapter;

	/**
	 * Passed to the adapter at creation, so the fragment and adapter share this list.
	 */
	ArrayList<DemandList> demands = new ArrayList<DemandList>();

	/**
	 * One-based page; for example, two pull-ups from the start make it 3, and a pull-down resets
	 * it to 1.
	 */
	int pageNo = 1;

	private String memberId;

	/**
	 * True when the pending load starts over from page 1, false when it fetches a further page;
	 * set before each load.
	 */
	boolean refreshing = true;

	public FragmentCallersList() {
	}

	private View createListView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.fragment_comment_list, null);
		listView = (PullToRefreshListView) view.findViewById(R.id.listView);
		// Both directions are enabled: pull-down refreshes and pull-up loads the next page.
		listView.setMode(Mode.BOTH);

		adapter = new DemandListAdapter(context, demands);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);

		emptyView = view.findViewById(R.id.emptyViewWrapper);
		return view;
	}

	private void loadDemands() {
		RequestParams params = new RequestParams();
		params.add("pageNo", String.valueOf(pageNo));
		// memberId was read from the "menberId" argument key, spelled that way.
		params.add("memberId", memberId);
		ApiClient.post("/native/order/searchDemand.html", params,
				new DemandListHandler(this));
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		refreshing = true;
		// Sets the mode back to BOTH on each refresh, so paging by pull-up is possible again from
		// page 1.
		listView.setMode(Mode.BOTH);
		pageNo = 1;
		loadDemands();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The page advances before the request, for example from 1 to 2.
		pageNo++;
		refreshing = false;
		loadDemands();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		Bundle args = getArguments();
		// getArguments must be non-null, and the key is read as "menberId".
		memberId = args.getString("menberId");
		View view = createListView(inflater);
		// The loading dialog shows for the first request, page 1 with refreshing true.
		LoadingDialogUtil.show(context);
		loadDemands();
		return view;
	}
}
