/*
 * Displays a service provider's profile and switches between its service list and its comment
 * list. onCreate reads the provider id from the intent, binds the views, shows a loading dialog
 * and posts a request, which a ProviderInfoHandler built with this activity handles. The image,
 * text and rating views are package-private, so other classes in the package can reach them. Each
 * tab click swaps a new fragment into the content area with the same provider id, and the publish
 * button passes that id to PublishDemandActivity.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.base.BaseActivity;
import com.calrinia.wtmbuylocalmarker.d.ApiClient;
import com.calrinia.wtmbuylocalmarker.fragment.FragmentCommentList;
import com.calrinia.wtmbuylocalmarker.fragment.FragmentServiceList;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.widget.HeaderView;
import com.calrinia.wtmbuylocalmarker.widget.MyViewGroup;

public class ServerInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read once from the "servicesID" extra and null if that extra is absent. It is sent as "id",
     * given to every fragment and passed to the publish screen.
     */
    private String serverId;

    ImageView avatarImage;
    ImageView coverImage;
    TextView nameText;
    TextView priceText;
    RatingBar ratingBar;

    private Button serviceTab;
    private Button commentTab;
    Button publishButton;
    private MyViewGroup fragmentContainer;
    private View tabBar;

    private void requestServerInfo() {
        RequestParams params = new RequestParams();
        params.add("id", serverId);

        // The response is handled asynchronously by ProviderInfoHandler.
        ApiClient.post("/native/provider/viewProvider.html", params, new com.calrinia.wtmbuylocalmarker.activity.ProviderInfoHandler(this));
    }

    private void initViews() {
        HeaderView header = (HeaderView) findViewById(R.id.server_info_header);
        header.setTvMidText("服务者详情");
        nameText = (TextView) findViewById(R.id.server_detail_tv_name);
        priceText = (TextView) findViewById(R.id.server_detail_tv_startprice);
        avatarImage = (ImageView) findViewById(R.id.server_detail_avatar);
        coverImage = (ImageView) findViewById(R.id.server_detail_iv_cover);
        ratingBar = (RatingBar) findViewById(R.id.server_detail_ratingbar);
        serviceTab = (Button) findViewById(R.id.server_tab_service);
        // The service tab starts in the selected state; onClick always toggles the two tabs as a
        // pair.
        serviceTab.setSelected(true);
        commentTab = (Button) findViewById(R.id.server_tab_comment);
        serviceTab.setOnClickListener(this);
        commentTab.setOnClickListener(this);
        publishButton = (Button) findViewById(R.id.btn_publish);
        publishButton.setOnClickListener(this);
        fragmentContainer = (MyViewGroup) findViewById(R.id.fragment_area);
        tabBar = findViewById(R.id.server_tab);
    }

    /**
     * Package-private, so other classes in the package can call it. Arguments are attached before
     * the transaction, and replace removes the fragment already in server_fragment_content. Each
     * click builds a new instance, so a tab does not keep its earlier state.
     */
    final void switchFragment(Fragment fragment) {
        Bundle args = new Bundle();
        args.putString("serverId", serverId);
        fragment.setArguments(args);
        FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.server_fragment_content, fragment).commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.server_tab_service:
                serviceTab.setSelected(true);
                commentTab.setSelected(false);
                switchFragment(new FragmentServiceList());
                break;
            case R.id.server_tab_comment:
                serviceTab.setSelected(false);
                commentTab.setSelected(true);
                switchFragment(new FragmentCommentList());
                break;
            case R.id.btn_publish:
                Intent intent = new Intent(this, PublishDemandActivity.class);
                // The publish screen gets isStrFlag "2" and the provider id, and is started
                // without expecting a result.
                intent.putExtra("isStrFlag", "2");
                intent.putExtra("Specifies_providerId", this.serverId);
                this.startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_info);
        serverId = this.getIntent().getStringExtra("servicesID");
        this.initViews();
        // The dialog is shown before the request, which then runs asynchronously.
        LoadingDialogUtil.show(ServerInfoActivity.this);

        this.requestServerInfo();

    }
}
