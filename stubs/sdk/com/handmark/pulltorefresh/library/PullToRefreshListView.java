// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library.PullToRefreshListView and the
// adapter-view members of its base): a PullToRefreshBase around a ListView, members the app calls only.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView list = new ListView(context, attrs);
		list.setId(android.R.id.list);
		// The list's head holds the library's (empty) loading frame, so item positions start at 1.
		list.addHeaderView(new FrameLayout(context), null, false);
		return list;
	}

	public void setAdapter(ListAdapter adapter) {
		refreshableView.setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		refreshableView.setOnItemClickListener(listener);
	}
}
