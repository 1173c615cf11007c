/*
 * Splash screen: plays a scale animation on the logo text while the image loader is initialised.
 * WelcomeAnimationListener is given this activity, and navigateNext chooses the next screen from a
 * launch counter stored in the "weclome" preferences.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.util.ImageLoaderHelper;

/**
 * App启动时显示欢迎页面，动画结束之后进入下一个界面。
 */
public class WelcomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_welcome);

        startLogoAnimation();
        ImageLoaderHelper.initImageLoader();
    }

    private void startLogoAnimation() {
        TextView logoText = (TextView) findViewById(R.id.tv_logo_text);
        Animation scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_in_animation);

        scaleAnimation.setAnimationListener(new WelcomeAnimationListener(this));
        logoText.startAnimation(scaleAnimation);
    }

    public void navigateNext() {
        // 调用引导页面

        SharedPreferences setting = getSharedPreferences("weclome", MODE_PRIVATE);
        int count = setting.getInt("count", 0);

        // 第一次启动，跳转到引导页面
        if (count == 0) {
            Intent intent = new Intent(this, Main2Activity.class);
            intent.putExtra("toBootPage", 1);
            startActivity(intent);

            SharedPreferences.Editor editor = setting.edit();
            editor.putInt("count", ++count);
            // commit writes synchronously, so the counter is saved before the splash finishes.
            editor.commit();

        } else {
            Intent intent = new Intent(this, WtmLocalMainActivity.class);
            intent.putExtra("goHome", 0);
            Bundle bundle = getIntent().getBundleExtra("launchBundle");
            if (bundle != null) {
                intent.putExtra("launchBundle", bundle);
            }
            startActivity(intent);

        }
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

}
