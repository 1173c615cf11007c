/*
 * Shows the history address list with a footer that clears it. The list loads from the server when
 * the view is created, and tapping the footer clears it. HistoryAddressHandler and
 * ClearAddressHandler receive this fragment for the replies, and showToast dismisses the loading
 * dialog before a message. reloadAddresses uses firstLoad to skip its first call, so it does not
 * repeat the load onCreateView started; later calls reload. A result with request code and result
 * code both 10 also reloads.
 */
package com.calrinia.wtmbuylocalmarker.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.d.ApiClient;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

public class FragmentHistoryAddress extends Fragment implements View.OnClickListener {

	ListView listView;

	View emptyView;

	Activity activity;

	/**
	 * True until reloadAddresses is first called; that first call only clears it.
	 */
	private boolean firstLoad = true;

	/**
	 * The footer carries the clear-list action and is added once per created view; it is no
	 * address, so its row is not selectable.
	 */
	private void addFooter(LayoutInflater inflater) {
		View footer = inflater.inflate(R.layout.footer_clear_address, null);
		footer.findViewById(R.id.clearAddressText).setOnClickListener(this);
		listView.addFooterView(footer, null, false);
	}

	private void initViews(LayoutInflater inflater, View view) {
		emptyView = view.findViewById(R.id.addressEmptyView);
		listView = (ListView) view.findViewById(R.id.addressListView);
		// The item click listener receives this fragment to act on taps.
		listView.setOnItemClickListener(new AddressItemClickListener(this));
		addFooter(inflater);
	}

	/**
	 * Dismisses the loading dialog before the toast, so reporting a message also ends the loading
	 * state.
	 */
	void showToast(String message) {
		LoadingDialogUtil.dismiss();
		ToastUtils.showShortToast(message);
	}

	private void loadAddresses() {
		// Shows the dialog itself, so every caller gets it before the request.
		LoadingDialogUtil.show(activity);
		ApiClient.post("/native/provider/searchAddressList.html",
				new RequestParams(), new HistoryAddressHandler(this));
	}

	private void clearAddressList() {
		LoadingDialogUtil.show(activity);
		// The clear request sends no parameters; ClearAddressHandler receives this fragment for
		// the reply.
		ApiClient.post("/native/provider/emptyAddressList.html",
				new RequestParams(), new ClearAddressHandler(this));
	}

	public void reloadAddresses() {
		// For example, the first call after creation does nothing and the second reloads.
		if (firstLoad) {
			firstLoad = false;
		} else {
			LoadingDialogUtil.show(activity);
			loadAddresses();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both codes must be 10; any other pair is ignored.
		if (requestCode == 10 && resultCode == 10) {
			LoadingDialogUtil.show(activity);
			loadAddresses();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the footer's clear text is handled; other ids fall through.
		case R.id.clearAddressText:
			clearAddressList();
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.fragment_history_address, null);

		// Set before loadAddresses, which needs it for the loading dialog.
		activity = getActivity();
		initViews(inflater, view);
		loadAddresses();
		return view;
	}
}
