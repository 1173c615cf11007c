/*
 * Shows the signed-in member's name, role label, sex icon and avatar on a settings page, or a
 * guest state when no session id is stored, and sends each row tap to another screen. onCreateView
 * captures the host activity, registers a receiver for the avatar-upload broadcast, binds the
 * views and fills them from SessionStore through refreshUserInfo. Rows that need a session open
 * login with request code 5 when signed out. onActivityResult then refreshes the header or reloads
 * member info, depending on the request and result codes. The receiver stays registered from view
 * creation until onDestroy.
 */
package com.calrinia.wtmbuylocalmarker.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.umeng.fb.FeedbackAgent;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.activity.AboutActivity;
import com.calrinia.wtmbuylocalmarker.activity.LoginActivity;
import com.calrinia.wtmbuylocalmarker.activity.MyAccountActivity;
import com.calrinia.wtmbuylocalmarker.activity.PersonalInformationActivity;
import com.calrinia.wtmbuylocalmarker.activity.SecurityCenterActivity;
import com.calrinia.wtmbuylocalmarker.activity.SetUpActivity;
import com.calrinia.wtmbuylocalmarker.activity.WebActivity;
import com.calrinia.wtmbuylocalmarker.enums.Sex;
import com.calrinia.wtmbuylocalmarker.json.AppLogin;
import com.calrinia.wtmbuylocalmarker.d.ApiClient;
import com.calrinia.wtmbuylocalmarker.receiver.MyCustomBroadcastReceiver;
import com.calrinia.wtmbuylocalmarker.util.ImageLoaderHelper;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.MemberRequests;
import com.calrinia.wtmbuylocalmarker.util.SessionStore;
import com.calrinia.wtmbuylocalmarker.util.ShareDialog;
import com.calrinia.wtmbuylocalmarker.widget.HeaderView;

/**
 * 个人中心（设置）界面
 *
 */
public class FragmentNewPersonal extends BaseFragment implements View.OnClickListener {

	/**
	 * Host activity captured in onCreateView. Registering receivers, showing loading dialogs and
	 * building intents all need it to be set before they run.
	 */
	private Activity activity;

	/**
	 * 头像
	 */
	ImageView avatarView;
	/**
	 * 用户名
	 */
	private TextView nameView;
	/**
	 * 用户等级
	 */
	private TextView levelView;
	/**
	 * 性别
	 */
	private ImageView sexView;
	/**
	 * 登录返回的用户信息
     */
	AppLogin loginUser;

	ShareDialog shareDialog;

	private boolean firstLoad = true;

	/**
	 * 头像上传成功之后的广播
	 */
	private MyCustomBroadcastReceiver headIconReceiver;
	/**
	 * 注册上传用户头像之后的广播
	 */
	private void registerHeadIconReceiver() {
		// Unregistering first means a second onCreateView on the same fragment leaves no earlier
		// registration behind. That call also nulls the field, so the null check below always
		// builds a fresh receiver.
		unregisterHeadIconReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.calrinia.action.headicon.uploadsuccess");
		if (headIconReceiver == null) {
			// The receiver wraps a HeadIconReceiver that is given this fragment, so an
			// upload-success broadcast reaches the fragment.
			headIconReceiver = new MyCustomBroadcastReceiver(new HeadIconReceiver(this));
		}
		// Only broadcasts carrying the single action in the filter above are delivered.
		activity.registerReceiver(headIconReceiver, filter);
	}

    /**
     * 初始化view
     */
    private void initViews(View view) {
        HeaderView headerView = (HeaderView) view.findViewById(R.id.header_view);
		headerView.setTvMidText("设置");
		headerView.hideBackButton();
        // 个人头像
        avatarView = (ImageView) view.findViewById(R.id.avatar_img);
        // 用户姓名
        nameView = (TextView) view.findViewById(R.id.name_text);
        // 用户等级
        levelView = (TextView) view.findViewById(R.id.level_text);
		sexView = (ImageView) view.findViewById(R.id.sex_img);
		// Every tappable row shares this fragment as its listener, and onClick tells them apart by
		// view id. refreshUserInfo runs last because it writes into the views bound above.
		view.findViewById(R.id.user_rl).setOnClickListener(this);
		view.findViewById(R.id.account_rl).setOnClickListener(this);
		view.findViewById(R.id.safe_rl).setOnClickListener(this);
		view.findViewById(R.id.share_text).setOnClickListener(this);
		view.findViewById(R.id.feedback_text).setOnClickListener(this);
		view.findViewById(R.id.about_text).setOnClickListener(this);
		view.findViewById(R.id.webview_mall).setOnClickListener(this);
		view.findViewById(R.id.webview_one_buy).setOnClickListener(this);
		view.findViewById(R.id.relativeLayout_to_setting).setOnClickListener(this);

        // 初始化用户信息
		refreshUserInfo();

    }

	/**
	 * 注销头像上传成功之后的广播
	 */
	private void unregisterHeadIconReceiver() {
		// The null check lets this run when nothing is registered yet, as on the first
		// registerHeadIconReceiver call. Clearing the field marks the receiver as gone.
		if (headIconReceiver != null) {
			activity.unregisterReceiver(headIconReceiver);
			headIconReceiver = null;
		}
	}

	/**
	 * 用户点击分享时网络请求分享内容
	 * @param v
	 */
	private void requestShare(final View v) {
		// The loading dialog opens before the post, and memberId is the stored member account.
		// ShareInfoHandler is given both this fragment and the tapped view.
		LoadingDialogUtil.show(activity);
		RequestParams params = new RequestParams();
		params.add("memberId", SessionStore.getMemberAccount());
		ApiClient.post("/native/member/share.html", params, new ShareInfoHandler(this, v));
	}

	/**
	 * 注册成功后，重新加载会员信息
	 */
	private void reloadMemberInfo() {
		// Runs for a registration result (request 5, result 50). PersonalMemberInfoHandler is
		// handed this fragment.
		LoadingDialogUtil.show(activity);
		MemberRequests.loadMemberInfo(new PersonalMemberInfoHandler(this));
	}

	/**
	 * 刷新用户信息的显示
	 */
	final void refreshUserInfo() {
		// 是否登录
		if (SessionStore.getJSessionId() != null && !TextUtils.isEmpty(SessionStore.getJSessionId().trim())) {
			// Signed in means a session id that is non-null and not blank after trimming. onClick
			// gates the user, account and safety rows with the same test.
			nameView.setText(SessionStore.getMemberAccount());
			String sex = SessionStore.getSex();
			String type = SessionStore.getType();
			// Non-provider members read 会员. Providers read 示例商家 when type is "2" and 服务达人 for any
			// other type.
			if (!SessionStore.isProvider()) {
				levelView.setText("会员");
			} else {
				if(type.equals("2")){
					levelView.setText("示例商家");
				}else{
					levelView.setText("服务达人");
				}
			}
			// A null or empty sex hides the icon. A value equal to Sex.MALE's code shows the male
			// drawable, and any other non-empty value shows the female one.
			if (sex == null || sex.equals("")) {
				sexView.setVisibility(View.GONE);
			} else {
				sexView.setVisibility(View.VISIBLE);
				if (sex.equals(Sex.MALE.getSex())) {
					sexView.setBackgroundResource(R.drawable.male);
				} else {
					sexView.setBackgroundResource(R.drawable.female);
				}
			}
			// A missing or blank avatar URL falls back to the same failure image that the loader
			// uses as its placeholder.
			if (SessionStore.getHeadImageUrl() != null && !TextUtils.isEmpty(SessionStore.getHeadImageUrl().trim())) {
				ImageLoaderHelper.getInstance().displayImageWithPlaceholder(avatarView, SessionStore.getHeadImageUrl(),
						R.drawable.timeline_image_failure);
			} else {
				avatarView.setImageResource(R.drawable.timeline_image_failure);
			}
		} else {
			// Guest state: a login prompt, the guest label, no sex icon and the placeholder
			// avatar.
			nameView.setText("请登录");
			levelView.setText("游客");
			sexView.setVisibility(View.GONE);
			avatarView.setImageResource(R.drawable.timeline_image_failure);
		}
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 5 (login opened here) or 10 with result 10 carries an AppLogin extra, and the
		// header refreshes only when loginUser is non-null. Codes 1 and 6 match the
		// personal-information and settings screens started in onClick.
		if ((requestCode == 5 || requestCode == 10) && resultCode == 10) {
			if (data != null)
				loginUser = (AppLogin) data.getSerializableExtra("appLogin");
			if (loginUser != null) {
				refreshUserInfo();
			}
		} else if (requestCode == 5 && resultCode == 50) {
			// 注册成功，重新加载会员信息
			reloadMemberInfo();
		} else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			// 刷新用户信息
			refreshUserInfo();
		}
		else if(requestCode == 6 && resultCode == Activity.RESULT_OK){
			// 刷新用户信息
			refreshUserInfo();

		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// The three account rows repeat the session test from refreshUserInfo. A signed-out tap on
		// any of them opens login with request code 5 instead of the target screen.
		switch (v.getId()) {
			case R.id.user_rl://个人信息
			// 如果是已登录界面
			if (SessionStore.getJSessionId() != null && !TextUtils.isEmpty(SessionStore.getJSessionId().trim())) {
				// Request code 1 makes a RESULT_OK return refresh the header in onActivityResult.
				startActivityForResult(new Intent(getActivity(), PersonalInformationActivity.class), 1);
			}
			// 如果是未登录界面
			else {//登陆
				intent = new Intent(activity, LoginActivity.class);// 登陆
				// Login is opened with sign 5 and request code 5. Result 10 refreshes the header,
				// and result 50, sent after a registration, reloads the member info.
				intent.putExtra("sign", 5);
				startActivityForResult(intent, 5);
			}
			break;

			case R.id.account_rl://账户信息
			// 如果是已登录界面
			if (SessionStore.getJSessionId() != null && !TextUtils.isEmpty(SessionStore.getJSessionId().trim())) {
				// Started without a result, so returning from the account screen does not refresh
				// the header.
				startActivity(new Intent(getActivity(), MyAccountActivity.class));
			}
			// 如果是未登录界面
			else {//登陆
				intent = new Intent(activity, LoginActivity.class);// 登陆
				intent.putExtra("sign", 5);
				startActivityForResult(intent, 5);
			}
			break;

			case R.id.safe_rl:// 安全中心
			// 如果是已登录界面
			if (SessionStore.getJSessionId() != null && !TextUtils.isEmpty(SessionStore.getJSessionId().trim())) {
				// Name, phone and avatar URL are read from SessionStore at tap time and passed as
				// extras.
				Intent securityCenterIntent = new Intent(getActivity(),
						SecurityCenterActivity.class);
				securityCenterIntent.putExtra("SecurityCenterName", SessionStore.getMemberAccount());
				securityCenterIntent.putExtra("SecurityCenterPhone",SessionStore.getPhone());
				securityCenterIntent.putExtra("SecurityCenterImg", SessionStore.getHeadImageUrl());
				startActivity(securityCenterIntent);
			}
			// 如果是未登录界面
			else {//登陆
				intent = new Intent(activity, LoginActivity.class);// 登陆
				intent.putExtra("sign", 5);
				startActivityForResult(intent, 5);
			}
			break;

			case R.id.share_text:// 分享
			requestShare(v);
			break;

			case R.id.feedback_text: // 反馈
			// Feedback goes to the Umeng feedback screen, and no result comes back to this
			// fragment.
			FeedbackAgent agent = new FeedbackAgent(activity);
			agent.startFeedbackActivity();
			break;

			case R.id.about_text:// 关于
			startActivity(new Intent(activity, AboutActivity.class));
			break;

			case R.id.webview_mall://商城
			// Both web rows open WebActivity with a fixed address in the jumpUrl extra.
			Intent marketIntent = new Intent(activity, WebActivity.class);
			marketIntent.putExtra("jumpUrl", "http://wap.mall.example/");
			startActivity(marketIntent);
			break;

			case R.id.webview_one_buy://一元购
			Intent oneBuyIntent = new Intent(activity, WebActivity.class);
			oneBuyIntent.putExtra("jumpUrl", "http://wap.mall.example/onebuy/index.html");
			startActivity(oneBuyIntent);
			break;

			case R.id.relativeLayout_to_setting:// 设置
			// Request code 6 pairs with the RESULT_OK branch in onActivityResult that refreshes
			// the header.
			startActivityForResult(new Intent(activity, SetUpActivity.class), 6);
			break;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_shez_nav, null);
		// activity must be set before registerHeadIconReceiver and initViews, because both use it.
		activity = this.getActivity();
		registerHeadIconReceiver();
		// 个人信息的view
		initViews(view);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreateView.
		unregisterHeadIconReceiver();

	}

}
