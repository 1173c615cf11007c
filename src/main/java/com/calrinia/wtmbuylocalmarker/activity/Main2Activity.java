/*
 * Scrolling intro page with a floating bar that slides in while the user scrolls down toward the
 * bottom and slides out when scrolling back up. The trigger threshold is four fifths of the scroll
 * view's height. It is measured once the window gains focus, so it is 0 until then. The page's
 * buttons either jump to the bottom or top of the scroll view or open the main activity and close
 * this one. Any "launchBundle" extra is passed on to the main activity.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.base.BaseActivity;
import com.calrinia.wtmbuylocalmarker.scollerview.MyScrollView;
import com.calrinia.wtmbuylocalmarker.scollerview.OnScrollChangedListener;

public class Main2Activity extends BaseActivity implements View.OnClickListener, OnScrollChangedListener {
    private MyScrollView scrollView;
    private LinearLayout floatingBar;
    private TextView enterMainButton;
    private ImageView scrollDownButton,scrollUpButton;
    /**
     * Measured in onWindowFocusChanged. Before the first focus change it stays 0, and so does the
     * threshold.
     */
    private int scrollViewHeight;
    private int scrollThreshold;
    /**
     * Keeps the bar's state so the show and hide animations each play once per change rather than
     * on every scroll event.
     */
    private boolean floatingBarShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        initView();
        setupScrollListener();
    }

    private void initView() {
        scrollView = (MyScrollView) findViewById(R.id.main_scrollview);
        floatingBar = (LinearLayout) findViewById(R.id.linearlayout_floatbar);
        enterMainButton = (TextView) findViewById(R.id.stoppie_access_main_activity);
        scrollDownButton = (ImageView) findViewById(R.id.stoppie_arrow_down);
        scrollUpButton = (ImageView) findViewById(R.id.stoppie_arrow_up);
        this.enterMainButton.setOnClickListener(this);
        this.scrollDownButton.setOnClickListener(this);
        this.scrollUpButton.setOnClickListener(this);
    }

    private void enterMain() {
        // If the push bundle is present it is forwarded unchanged. Both branches call finish, so
        // this page does not stay on the back stack.
        Bundle pushBundle = getIntent().getBundleExtra("launchBundle");
        if (pushBundle != null) {
            Intent mainInt = new Intent(this, WtmLocalMainActivity.class);
            mainInt.putExtra("launchBundle", pushBundle);
            startActivity(mainInt);
            finish();
        } else {
            startActivity(new Intent(this, WtmLocalMainActivity.class));
            finish();
        }
    }

    private void setupScrollListener() {
        this.scrollView.setOnScrollChangedListener(this);
        // Starts hidden to match floatingBarShown being false.
        this.floatingBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onScrollChanged(int y, int oldY) {
        // distance is how far the bar's top lies beyond scroll position y.
        int distance = floatingBar.getTop() - y;
        if (y > oldY){
            //如果guideBar没有显示，则将其显示出来
            //当distance小于scrollViewHeight的4/5的时候，说明页面即将滚动到底端，这时才需要显示guidebar
            if (distance < this.scrollThreshold  && !floatingBarShown){
                Animation showAnimation = AnimationUtils.loadAnimation(this, R.anim.push_bottom_in);
                this.floatingBar.setVisibility(View.VISIBLE);
                this.floatingBar.startAnimation(showAnimation);
                floatingBarShown = true;
            }
        } else if (distance > this.scrollThreshold){
            //如果guideBar显示出来后，收起即可。
            if (floatingBarShown) {
                Animation hideAnimation = AnimationUtils.loadAnimation(this, R.anim.push_out);
                this.floatingBar.setVisibility(View.INVISIBLE);
                this.floatingBar.startAnimation(hideAnimation);
                this.floatingBarShown = false;
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        this.scrollViewHeight = this.scrollView.getHeight();
        // Dividing first truncates the result. For example, a height of 1003 gives 200*4 = 800.
        this.scrollThreshold = (scrollViewHeight/5)*4;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.stoppie_access_main_activity:
                enterMain();
                break;
            case R.id.stoppie_arrow_down:
                scrollView.fullScroll(View.FOCUS_DOWN);
                break;
            case R.id.stoppie_arrow_up:
                scrollView.fullScroll(View.FOCUS_UP);
        }
    }
}
