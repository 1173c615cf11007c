/*
 * Shows the service tab, which switches between a prompt asking a customer to apply as a provider
 * and a provider panel, depending on member info fetched when the view is created. onCreateView
 * builds the views, opens a loading dialog and requests member info, whose reply goes to
 * MemberInfoHandler. switchRoleView picks the layout for the role, and for a provider it starts a
 * nearby-demand search whose reply goes to DemandListCountHandler. Header buttons and panel rows
 * open other screens. Results from the apply screen and the nearby-demand screen either switch the
 * role view or reload member info, and two static flags checked in onResume can trigger a reload
 * for the matching role.
 */
package com.calrinia.wtmbuylocalmarker.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.activity.ApplyServieceActivity;
import com.calrinia.wtmbuylocalmarker.activity.MyServiceActivity;
import com.calrinia.wtmbuylocalmarker.activity.NearServiceActivity;
import com.calrinia.wtmbuylocalmarker.activity.PublishDemandActivity;
import com.calrinia.wtmbuylocalmarker.activity.ServerGetDemandActivity;
import com.calrinia.wtmbuylocalmarker.activity.ServiceOrderListActivity;
import com.calrinia.wtmbuylocalmarker.enums.MemberType;
import com.calrinia.wtmbuylocalmarker.json.AppLogin;
import com.calrinia.wtmbuylocalmarker.json.item.DemandList;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.NavigationUtils;
import com.calrinia.wtmbuylocalmarker.util.MemberRequests;
import com.calrinia.wtmbuylocalmarker.util.SessionStore;
import com.calrinia.wtmbuylocalmarker.widget.HeaderView;

import java.util.ArrayList;

public class FragmentService extends BaseFragment implements
		View.OnClickListener {

    private View serviceContentView;

	private View applyPromptView;
	
	private View applyButton;

    private HeaderView headerView;
    /**
     * These fields are package-private, so same-package classes such as the response handlers can
     * read or set them; nothing in this file assigns demandList or nearbyCount.
     */
    Activity activity;
    TextView statusText;
    ArrayList<DemandList> demandList;
    int nearbyCount;
    
    AppLogin appLogin;
    
    /**
     * Serves as the request code for the apply screen and also as the result code that screen must
     * return for success, as checked in onActivityResult.
     */
    private static final int REQUEST_APPLY_SERVICE = 10;
    
    /**
     * onResume reads and clears these flags, and each triggers a reload only when appLogin is
     * known and its role matches the flag; this file never sets either flag to true.
     */
    public static boolean customerRefreshPending = false;
    public static boolean providerRefreshPending = false;
    
    private boolean firstResume = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_service, null);
		// The activity is kept in a field because the click handlers, the loaders and the
		// broadcast all need it for intents and the dialog.
		activity = getActivity();
		initViews(view);
		loadUserInfo();
	    return view;
	}
	
	/**
	 * The loading dialog opens before the asynchronous member info call. The response arrives later
	 * through MemberInfoHandler.
	 */
	private void loadUserInfo(){
		LoadingDialogUtil.show(activity);
        MemberRequests.loadMemberInfo(new MemberInfoHandler(this));
	}
	
	private void initViews(View view){
        headerView = (HeaderView) view.findViewById(R.id.head_fragment_service);
        headerView.setTvMidText("服务");
        headerView.setLeftImage(R.mipmap.icon_received_demand);
        headerView.setRightImage(R.drawable.icon_publish_service);
        headerView.setupButtons();
        headerView.setRightOnClickListener(this);
        headerView.setLeftOnClickListener(this);
        serviceContentView = view.findViewById(R.id.layout_service);
        applyPromptView = view.findViewById(R.id.layout_apply_service);
        applyButton = view.findViewById(R.id.btn_apply_service);
        applyButton.setOnClickListener(this);
        
        view.findViewById(R.id.layout_service_myservice).setOnClickListener(this);
        view.findViewById(R.id.layout_nearby_demand).setOnClickListener(this);
        
        view.findViewById(R.id.layout_service_service_order).setOnClickListener(this);
        view.findViewById(R.id.layout_service_apply_dis).setOnClickListener(this);
        statusText = (TextView) view.findViewById(R.id.tv_nearby_demand_count);
	}
	
	/**
	 * Package-private so that same-package handlers can call it; onActivityResult also calls it
	 * with the role returned by the apply screen.
	 */
	void switchRoleView(boolean isProvider){
        if(isProvider){
        	//consumer view switch to provider view
        	applyPromptView.setVisibility(View.GONE);
            serviceContentView.setVisibility(View.VISIBLE);
            headerView.showButtons();

            //broadcast 
            if(nearbyCount > 0){
            	// nearbyCount here still holds the last stored value, because loadNearbyDemands
            	// below has not run yet.
            	Intent intent = new Intent("com.calrinia.action.nearby_service");
            	activity.sendBroadcast(intent);
            }
            
            loadNearbyDemands();
        }
        else{
        	//provider view switch to consumer view
        	applyPromptView.setVisibility(View.VISIBLE);
            serviceContentView.setVisibility(View.GONE);
            headerView.hideButtons();
            // The consumer branch sends no request, so the dialog opened by loadUserInfo is closed
            // here. The provider branch leaves it open while loadNearbyDemands runs.
            LoadingDialogUtil.dismiss();
        }
	}
	
	/**
	 * Searches for demands around the stored coordinates and province, city and county, with the
	 * sixth argument passed as null. The result goes to DemandListCountHandler, and the loading
	 * dialog opened by the caller is left open for this request.
	 */
	private void loadNearbyDemands(){
		MemberRequests.searchDemands(SessionStore.getLongitude(), SessionStore.getLatitude(), SessionStore.getProvince(), 
				SessionStore.getCity(), SessionStore.getCounty(), null, new DemandListCountHandler(this));
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Success is recognised by a result code equal to the request code 10, not RESULT_OK; the
		// intent must carry a serialized AppLogin under "appLogin", and a null intent is ignored.
		if(requestCode == REQUEST_APPLY_SERVICE && resultCode == REQUEST_APPLY_SERVICE){
			if(data!=null){
				appLogin = (AppLogin) data.getSerializableExtra("appLogin"); 
				switchRoleView(appLogin.isProvider());
			}
		}else if(requestCode == REQUEST_APPLY_SERVICE && resultCode == Activity.RESULT_CANCELED){
		    // on apply service cancel button click
		    // open main activity
		    NavigationUtils.openMainActivity(activity);
		}else if(requestCode == 2 && resultCode == Activity.RESULT_OK){
			// Request code 2 is the nearby-demand screen opened from onClick; an OK result reloads
			// member info and reopens the loading dialog.
			loadUserInfo();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			// Both the apply button and the distributor row open the same apply screen with code
			// 10, so either result goes through the apply branches of onActivityResult.
			case R.id.btn_apply_service:
			case R.id.layout_service_apply_dis: //申请分销商: a provider gets the distributor mode
			    startActivityForResult(new Intent(activity, ApplyServieceActivity.class), REQUEST_APPLY_SERVICE);
				break;
			case R.id.layout_service_myservice: //发布的服务
				startActivity(new Intent(activity, MyServiceActivity.class));
				break;
			case R.id.layout_service_service_order: //我的订单
				startActivity(new Intent(activity, ServiceOrderListActivity.class));
				break;
			// R.id.left and R.id.right are the header image buttons wired in initViews.
			case R.id.left://我收到的需求
			    startActivity(new Intent(activity, ServerGetDemandActivity.class));
				break;
			case R.id.layout_nearby_demand://附近需求
				Intent nearbyServiceIntent = new Intent(activity, NearServiceActivity.class);
				// demandList stays null until some other code sets it, so the screen may receive
				// no list; demand_to is passed on as 19.
				nearbyServiceIntent.putExtra("demandList", demandList);
				nearbyServiceIntent.putExtra("demand_to", 19);
				startActivityForResult(nearbyServiceIntent, 2);
				break;
			case R.id.right:
				Intent publishDemandIntent = new Intent(activity, PublishDemandActivity.class);
				// Opens the publish screen as a SERVER member type under the isStrFlag key.
				publishDemandIntent.putExtra("isStrFlag", MemberType.SERVER.getMemberType());
			    startActivity(publishDemandIntent);
				
				break;
			default:
				break;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// While appLogin is null neither branch runs, so any set flag waits for a later resume.
		if(appLogin != null && !appLogin.isProvider() && customerRefreshPending){
			customerRefreshPending = false;
		    // refresh page
		    loadUserInfo();
		}else if(appLogin != null && appLogin.isProvider() && providerRefreshPending){
			providerRefreshPending = false;
			// Unlike the customer branch, which calls loadUserInfo, this branch opens the dialog
			// itself because it calls loadNearbyDemands directly.
			LoadingDialogUtil.show(activity);
			loadNearbyDemands();
		}
	}	
}
