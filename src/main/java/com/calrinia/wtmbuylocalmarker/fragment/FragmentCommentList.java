/*
 * Paged pull-to-refresh list of comments for either a member or a provider, chosen by the
 * "to_fragment" argument. When that argument is "3", loadComments posts memberId to the member
 * endpoint; any other value, or a missing one, posts serverId to the provider endpoint. Pull-down
 * resets pageNo to 1 and sets refreshing, while pull-up increments pageNo and clears it.
 * CommentListHandler receives this fragment for each reply, and the comments list is shared with
 * the adapter, which is set to mode 1.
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
import com.calrinia.wtmbuylocalmarker.adapter.CommentListAdapter;
import com.calrinia.wtmbuylocalmarker.d.ApiClient;
import com.calrinia.wtmbuylocalmarker.json.item.CommentDetailList;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class FragmentCommentList extends Fragment implements
		OnRefreshListener2<ListView> {

	PullToRefreshListView listView;

	View emptyView;

	private Context context;

	CommentListAdapter adapter;

	/**
	 * Same instance handed to the adapter, so both see one list.
	 */
	List<CommentDetailList> comments = new ArrayList<CommentDetailList>();

	/**
	 * One-based page, reset to 1 on pull-down and incremented on pull-up.
	 */
	int pageNo = 1;

	private String serverId;

	private String memberId;

	/**
	 * "3" selects member comments; any other value, or null, selects provider comments.
	 */
	private String fragmentType;

	/**
	 * True for a load from page 1, false for a further page; set before each load.
	 */
	boolean refreshing = true;

	public FragmentCommentList() {
	}

	private View createListView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.fragment_comment_list, null);
		listView = (PullToRefreshListView) view.findViewById(R.id.listView);
		listView.setMode(Mode.BOTH);

		adapter = new CommentListAdapter(comments);
		// Mode is set before the adapter is attached to the list.
		adapter.setMode(1);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);

		emptyView = view.findViewById(R.id.emptyViewWrapper);
		return view;
	}

	private void loadComments() {
		RequestParams params = new RequestParams();
		params.add("pageNo", String.valueOf(pageNo));
		String url = "";
		// The null check comes first, so a missing argument falls to the provider branch instead
		// of throwing.
		if (fragmentType != null && fragmentType.equals("3")) {
			url = "/native/member/viewCommentList.html";
			params.add("memberId", memberId);
		} else {
			url = "/native/provider/viewCommentList.html";
			// For example, to_fragment "2" posts providerId set to serverId to the provider
			// endpoint.
			params.add("providerId", serverId);
		}
		ApiClient.post(url, params, new CommentListHandler(this));
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		refreshing = true;
		// Resets the mode to BOTH, so pull-up paging is available again after a refresh.
		listView.setMode(Mode.BOTH);
		pageNo = 1;
		loadComments();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The page advances before the request, for example from 1 to 2.
		pageNo++;
		refreshing = false;
		loadComments();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		Bundle args = getArguments();
		// Both ids are read, but only the one matching fragmentType is sent; the member key is
		// spelled "menberId".
		serverId = args.getString("serverId");
		memberId = args.getString("menberId");
		fragmentType = args.getString("to_fragment");
		View view = createListView(inflater);
		// The loading dialog shows for the first page request.
		LoadingDialogUtil.show(context);
		loadComments();
		return view;
	}
}
