/*
 * Shows a pageable pull-to-refresh list of services for one provider, chosen by the "myservice"
 * argument. Types 3 and 4 list the logged-in provider's own services through ServicesListAdapter,
 * with type 4 limited to status 2; any other type lists the provider named by the "serverId"
 * argument through ServiceListAdapter. onCreateView reads the arguments, builds the list, shows a
 * loading dialog and requests page 1. Pulling down reloads page 1 and pulling up requests the next
 * page, and the replies go to ServiceListHandler.
 */
package com.calrinia.wtmbuylocalmarker.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.adapter.ServiceListAdapter;
import com.calrinia.wtmbuylocalmarker.adapter.ServicesListAdapter;
import com.calrinia.wtmbuylocalmarker.d.ApiClient;
import com.calrinia.wtmbuylocalmarker.json.item.ServicesList;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.SessionStore;

import java.util.ArrayList;

public class FragmentServiceList extends Fragment implements OnRefreshListener2{

	PullToRefreshListView listView;
	View emptyView;
	private String serverId;
	int myServiceType;
	private Context context;
	ServiceListAdapter serviceAdapter;
	ServicesListAdapter myServicesAdapter;
	
	/**
	 * Handed to whichever adapter createView builds.
	 */
	ArrayList<ServicesList> services = new ArrayList<ServicesList>();
	
	/**
	 * pageNo is the 1-based page sent with each request. isRefresh is true for a pull-down reload
	 * and false for a pull-up next page, and is package-private so same-package code such as
	 * ServiceListHandler can read it.
	 */
	int pageNo = 1;
	boolean isRefresh = true;
	
	private View createView(LayoutInflater inflater){
		View view = inflater.inflate(R.layout.fragment_service_list, null);
		listView = (PullToRefreshListView) view.findViewById(R.id.listView_serverInfo);
		listView.setMode(Mode.BOTH);
		// myServiceType must be set before this runs because it selects the adapter; onCreateView
		// reads it from the arguments first.
		if(myServiceType == 3){
			myServicesAdapter = new ServicesListAdapter(context, services, 3);
			listView.setAdapter(myServicesAdapter);
		}else if(myServiceType == 4){
			myServicesAdapter = new ServicesListAdapter(context, services, 4);
			listView.setAdapter(myServicesAdapter);
		}else{
		    serviceAdapter = new ServiceListAdapter(context, services);
		    listView.setAdapter(serviceAdapter);
		}
		listView.setOnRefreshListener(this);
		emptyView = view.findViewById(R.id.include_serverInfo);

		return view;
	}
	
	private void requestServices(){
		RequestParams params = new RequestParams();
		params.add("pageNo", String.valueOf(pageNo));
		// types 3 and 4 list the current user's own services
		if(myServiceType == 3 || myServiceType == 4){
		    params.add("providerId", SessionStore.getProviderId());
		    if(myServiceType == 4){
		        params.add("status", "2");
		    }
		}else{
			params.add("providerId", serverId);
		}
		// Every type uses the same endpoint, and only providerId and the optional status differ.
		// For example, type 4 on page 2 sends pageNo=2, the stored provider id and status=2.
		ApiClient.post("/native/provider/searchMyService.html", params, new ServiceListHandler(this));
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		isRefresh = true;
		// Re-enables both pull directions before loading page 1 again.
		listView.setMode(Mode.BOTH);
		pageNo = 1;
		requestServices();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// The page number advances before the request; ServiceListHandler takes it back if the load
		// fails.
		pageNo++;
		isRefresh = false;
		requestServices();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		// The fragment must be created with arguments; a missing "myservice" key gives 0, which
		// lists the services of serverId.
		Bundle bundle = getArguments();
		myServiceType = bundle.getInt("myservice", 0);
		serverId = bundle.getString("serverId");
		View view = createView(inflater);
		// The dialog opens only for this first load; the pull handlers request pages without it.
		LoadingDialogUtil.show(context);
		requestServices();
	    return view;
	}
}
