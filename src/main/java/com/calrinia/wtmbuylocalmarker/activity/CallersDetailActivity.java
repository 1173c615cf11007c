/*
 * Shows one requester's profile with two tabs, one for the requester list and one for comments.
 * onCreate reads the member id from the intent and binds the views. It then shows a loading dialog
 * and requests the member's details, with the reply going to CallersDetailResponseHandler built
 * with this activity. Tapping a tab flips the two buttons' selected states and replaces the
 * fragment area with a new FragmentCallersList or FragmentCommentList that carries the same member
 * id.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.base.BaseActivity;
import com.calrinia.wtmbuylocalmarker.fragment.FragmentCallersList;
import com.calrinia.wtmbuylocalmarker.fragment.FragmentCommentList;
import com.calrinia.wtmbuylocalmarker.d.ApiClient;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.widget.HeaderView;

public class CallersDetailActivity extends BaseActivity implements View.OnClickListener {

    TextView nameText; //用户名
    private String memberId;
    TextView addressText; //地址
    ImageView avatarView; //头像
    ImageView levelIcon; //等级图标
    RatingBar ratingBar; //等级评分
    private Button callersTabButton; //求助者列表button
    private Button commentTabButton; //用户评论button

    private void initView() {
        HeaderView headerView = (HeaderView)findViewById(R.id.header);
        headerView.setTvMidText("求助者详情");

        nameText = ((TextView) findViewById(R.id.name_text));
        addressText = ((TextView) findViewById(R.id.address_text));
        avatarView = ((ImageView) findViewById(R.id.avatar));
        ratingBar = ((RatingBar) findViewById(R.id.ratingBar));
        levelIcon = ((ImageView) findViewById(R.id.levelIcon));
        callersTabButton = ((Button) findViewById(R.id.callersListTab));
        commentTabButton = ((Button) findViewById(R.id.comment_tab));

        // The requester list tab starts out selected; onClick later keeps exactly one of the two
        // buttons selected.
        callersTabButton.setSelected(true);
        commentTabButton.setOnClickListener(this);
        callersTabButton.setOnClickListener(this);
    }

    //tab点击事件开启各自对应Fragment

    void showTabFragment(Fragment fragment) {
        // Each call builds a fresh bundle. The id goes under the key "menberId" and "to_fragment"
        // is set to "3", so receiving fragments must read those exact keys.
        Bundle args = new Bundle();
        args.putString("menberId", memberId);
        args.putString("to_fragment", "3");
        fragment.setArguments(args);
        // Replacing without a back stack means tab switches build no history, and each switch
        // discards the previous tab's fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.callers_detail_fragment, fragment)
                .commit();
    }

    private void loadCallerDetail(String memberId) {  //loadCallerDetail加载Caller详情
        RequestParams params = new RequestParams();
        // The id here comes from the "callers_memberId" extra and is null if the caller omitted
        // it.
        params.add("memberId", memberId);
        ApiClient.post("/native/member/viewMember.html", params,
                new CallersDetailResponseHandler(this));
    }

    @Override
    public void onClick(View v) {
        // Each tab tap creates a new fragment, so a tab's content is rebuilt even when that tab is
        // already selected.
        switch (v.getId()) {
            case R.id.callersListTab:
                callersTabButton.setSelected(true);
                commentTabButton.setSelected(false);
                showTabFragment(new FragmentCallersList());
                break;
            case R.id.comment_tab: //评论
                callersTabButton.setSelected(false);
                commentTabButton.setSelected(true);
                showTabFragment(new FragmentCommentList());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_callers_detail);
        // memberId is read before initView and the request because both the detail request and
        // every tab fragment depend on it.
        memberId = getIntent().getStringExtra("callers_memberId");
        initView();
        // The loading dialog is shown right before the detail request.
        LoadingDialogUtil.show(this);
        loadCallerDetail(memberId);
    }
}
