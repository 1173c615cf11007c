/*
 * Lets the member apply as a provider or as a distributor, with the mode chosen by
 * SessionStore.isProvider() when the screen is created. In distributor mode the apply button opens
 * a web page in WebActivity and closes this screen. In the other mode a provider agreement page is
 * requested from the server for a WebView, and the apply button shows a loading dialog and posts
 * an application to ApplyServiceResponseHandler. A touch listener on the WebView records whether
 * the page was at the top on each press and shows a scroll-to-top button while the page is
 * scrolled down. Each press also starts a ScrollWatchThread.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.base.BaseActivity;
import com.calrinia.wtmbuylocalmarker.dialog.RadioChoiceDialog;
import com.calrinia.wtmbuylocalmarker.d.ApiClient;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.NetworkUtil;
import com.calrinia.wtmbuylocalmarker.util.SessionStore;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;
import com.calrinia.wtmbuylocalmarker.widget.HeaderView;

public class ApplyServieceActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

    Handler handler = new HideViewHandler(this);
    /**
     * 显示网页的WebView
     */
    WebView webView;
    /**
     * 性别
     */
    String sex = null;
    /**
     * 服务商说明：加载网页中提示
     */
    TextView tipText;
    /***
     * 服务商说明：网页加载中页面
     */
    View webLoadingView;
    /**
     * 返回顶端
     */
    Button scrollTopButton;
    /**
     * 选择对话框
     */
    RadioChoiceDialog confirmDialog;

    private boolean dragging = false;

    /**
     * 是否是分销商
     */
    private boolean isDistributor;

    private void initView() {
        HeaderView headerView = ((HeaderView) findViewById(R.id.header));
        Button applyButton = (Button) findViewById(R.id.applyButton);
        //返回页首
        scrollTopButton = (Button) findViewById(R.id.scroll_top_btn);
        scrollTopButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        // In distributor mode only the header and the button text are set, so webView, tipText and
        // webLoadingView stay null.
        if (isDistributor) {
            headerView.setTvMidText("申请分销商");
            applyButton.setText("申请");
        }else{
            headerView.setTvMidText("申请服务商");
            applyButton.setText("申请(接受本协议)");

            //服务商说明加载
            webView = (WebView) findViewById(R.id.web_view);
            tipText = (TextView) findViewById(R.id.tipText);

            scrollTopButton = (Button) findViewById(R.id.scroll_top_btn);
            scrollTopButton.setOnClickListener(this);

            webLoadingView = findViewById(R.id.web_loading);

            // setupWebView ends by requesting the agreement, so the WebView and the loading views
            // must be looked up before it runs.
            setupWebView(webView);

        }
    }

    /**
     * 配置WebView并请求服务商协议页面
     * @param webView 传入的目标WebView
     */
    private void setupWebView(WebView webView) {
        webView.setWebViewClient(webViewClient);
        // JavaScript is enabled, and caching is off through LOAD_NO_CACHE and the clearCache call
        // below, so the agreement is fetched fresh each time.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDatabaseEnabled(false);
        webView.getSettings().setDomStorageEnabled(false);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setDownloadListener(new ServiceDownloadListener(this));
        webView.clearCache(true);
        webView.clearFormData();
        webView.requestFocusFromTouch();
        // Touches reach onTouch first, and onTouch returns false so the WebView still scrolls and
        // handles clicks itself.
        webView.setOnTouchListener(this);
        loadProtocol();
    }

    void openWebPage(String jumpUrl) {
        // Without a network the user stays here and sees only a toast. With a network, WebActivity
        // opens, RESULT_OK is set and this screen closes.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showLongToast("当前网络连接不可用，请打开网络连接");
            return;
        }
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("jumpUrl", jumpUrl);
        startActivity(intent);
        // The result is set before finish so the screen that started this one receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 提交性别设置
     * @param sex 性别
     * @param jumpBaseUrl 传给结果处理的地址
     */
    final void setSex(String sex, String jumpBaseUrl) {
        RequestParams params = new RequestParams();
        params.add("sex", sex);
        // The chosen sex and jumpBaseUrl both go to the response handler, where the server's reply
        // to the sex update is processed.
        ApiClient.post("/native/member/setSex.html", params, new ApplyJumpResponseHandler(this, sex, jumpBaseUrl));
    }


    /**
     * The field initializer runs while the activity is constructed, before onCreate, so
     * webViewClient is already set when setupWebView uses it.
     */
    WebViewClient webViewClient = new ApplyServiceWebViewClient(this);
    private void loadProtocol() {
        RequestParams params = new RequestParams();
        // The identify value tells the server which page to return, here the page for becoming a
        // service provider.
        params.add("identify", "be_serviceprovider");
        ApiClient.post("/service/page.html", params, new ServiceProtocolHandler(this));
    }

    /**
     * A new dialog is built on each call. Sex choices go to SexCheckedListener, the left button to
     * ApplyDismissListener, and the right button to SubmitApplyListener, which holds url.
     */
    final void showConfirmDialog(final String url) {
        confirmDialog = new RadioChoiceDialog(this);
        confirmDialog.setCheckedChangeListener(new SexCheckedListener(this));
        confirmDialog.setLeftListener(new ApplyDismissListener(this));
        confirmDialog.setRightListener(new SubmitApplyListener(this, url));
        confirmDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.applyButton:
                if (isDistributor){
                    // The current member id is appended as the APPID query parameter of the
                    // distributor page.
                    openWebPage("http://wap.mall.example/applyDistributor/index.html?APPID=" + SessionStore.getMemberId());
                }else {
                    LoadingDialogUtil.show(this);
                    applyProvider();
                }
                break;
            case R.id.scroll_top_btn: //跳至页首
                // The page jumps to its top, and the button hides at once because no scroll
                // distance is left.
                webView.scrollTo(0, 0);
                scrollTopButton.setVisibility(View.GONE);
                break;
        }
    }

    private void applyProvider() {
        ApiClient.post("/native/provider/applyProvider.html", new RequestParams(), new ApplyServiceResponseHandler(this));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_service);
        sex = getIntent().getStringExtra("sex");
        // Must be set before initView, which picks the title, the button text and the web
        // content by it.
        isDistributor = SessionStore.isProvider(); //赋值
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is released after the superclass teardown; the null check there covers
        // distributor mode, where no WebView is assigned.
        releaseWebView();
    }

    private void releaseWebView() {
        if (webView != null) {
            // Any pending load is stopped before the displayed content is cleared.
            webView.stopLoading();
            webView.clearView();
        }
    }


    /**
     * Records whether the WebView was scrolled exactly to its top at the most recent ACTION_DOWN.
     */
    boolean atTopOnTouch = false;

    @Override
    public boolean onTouch(View paramView, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //方法作用：获取webView内容相对于由该容器定义的高度的顶部的距离
            if (webView.getScrollY() == 0) {
                atTopOnTouch = true;
            } else {
                atTopOnTouch = false;
            }
            // A new watcher thread starts on every ACTION_DOWN, so quick repeated presses start
            // one thread each.
            startScrollWatcher();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // On release the button shows whenever the page is scrolled down at all: scrollY 1
            // shows it and scrollY 0 hides it.
            if (webView.getScrollY() > 0) {
                scrollTopButton.setVisibility(View.VISIBLE);
            } else {
                scrollTopButton.setVisibility(View.GONE);
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
        }

        // The event is left unconsumed so that the WebView's own touch handling still runs.
        return false;
    }

    private void startScrollWatcher() {
        // 启动隐藏按钮任务
        new ScrollWatchThread(this).start();
    }

}
