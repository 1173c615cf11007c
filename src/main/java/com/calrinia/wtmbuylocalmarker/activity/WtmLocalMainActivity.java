/*
 * Hosts the main screen, where four radio buttons switch the fragment shown in R.id.layout, with
 * slots indexed by FragmentType values. The home map fragment is created with the array and is
 * only hidden or shown. The other tabs get a new fragment each time they are selected, and that
 * fragment is removed when the tab is left. onCreate runs the update check, location tracking,
 * push setup and view setup, then calls switchFragment. Pressing back twice within two seconds
 * clears caches, stops services and kills the app's own process.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

import com.amap.api.navi.AMapNavi;
import com.baidu.android.pushservice.PushManager;
import com.umeng.update.UmengUpdateAgent;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.baidupush.PushHelper;
import com.calrinia.wtmbuylocalmarker.base.BaseActivity;
import com.calrinia.wtmbuylocalmarker.enums.FragmentType;
import com.calrinia.wtmbuylocalmarker.enums.PushType;
import com.calrinia.wtmbuylocalmarker.fragment.BaseFragment;
import com.calrinia.wtmbuylocalmarker.fragment.FragmentNewPersonal;
import com.calrinia.wtmbuylocalmarker.fragment.FragmentOrder;
import com.calrinia.wtmbuylocalmarker.fragment.FragmentService;
import com.calrinia.wtmbuylocalmarker.fragment.FragmentCalriNiaMap;
import com.calrinia.wtmbuylocalmarker.util.ImageLoaderHelper;
import com.calrinia.wtmbuylocalmarker.util.LocationTracker;
import com.calrinia.wtmbuylocalmarker.util.NetworkManager;
import com.calrinia.wtmbuylocalmarker.util.StatusBarUtils;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

public class WtmLocalMainActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * There is one slot per tab; only the home slot is filled up front, and the others stay null
     * until showFragment creates them.
     */
    private BaseFragment[] fragments = {new FragmentCalriNiaMap(), null, null, null};
    private RadioButton homeRadio;
    private RadioButton orderRadio;
    private RadioButton settingRadio;
    private RadioButton serviceRadio;
    /**
     * currentIndex is the tab being requested, and oldIndex is the tab now on screen, which
     * hideFragment uses to find what to hide or remove.
     */
    private int currentIndex = FragmentType.HOME.getValue();
    private int oldIndex = FragmentType.HOME.getValue();

    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at zero,
     * so the first press always shows the toast.
     */
    private long lastBackPressTime;

    /**
     * The same LocationTracker instance is registered as the AMapNavi listener before it starts,
     * so it receives the navigation callbacks.
     */
    private void startLocationTracker() {
        com.calrinia.wtmbuylocalmarker.util.LocationTracker tracker = LocationTracker.getInstance(getApplicationContext());
        tracker.init();
        AMapNavi.getInstance(getApplicationContext())
                .setAMapNaviListener(tracker);
        tracker.start();
    }

    /**
     * On KitKat and later the status bar is made translucent first and then coloured; older
     * versions get only the colour call.
     */
    private void setStatusBarColor(int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarUtils.setTranslucent(this, true);
        }
        StatusBarUtils.applyStatusBar(this, colorRes, false);
    }

    /**
     * Works on oldIndex. The home fragment is hidden, which keeps its state. Any other fragment is
     * removed and its slot cleared, so the next visit creates a new one.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (this.oldIndex == FragmentType.HOME.getValue()) {
            if (fragments[this.oldIndex].isAdded()) {
                transaction.hide(fragments[this.oldIndex]);
            }
        } else {
            if (fragments[this.oldIndex] != null) {
                transaction.remove(fragments[this.oldIndex]);
                fragments[this.oldIndex] = null;
            }
        }
    }

    private void showFragment(FragmentTransaction transaction, int index) {
        if (index == FragmentType.HOME.getValue()) {
            if (fragments[index].isAdded()) {
                transaction.show(fragments[index]);
            } else {
                transaction.add(R.id.layout, fragments[index]);
            }
        } else {
            if (index == FragmentType.ORDER.getValue()) {
                fragments[index] = new FragmentOrder();
            } else if (index == FragmentType.SERVICE.getValue()) {
                fragments[index] = new FragmentService();
            } else if (index == FragmentType.SETTING.getValue()) {
                fragments[index] = new FragmentNewPersonal();
            }
            transaction.add(R.id.layout, fragments[index]);
        }
    }

    /**
     * With auto-popup on and the Wi-Fi-only limit off, the update check runs on any network and
     * prompts on its own.
     */
    private void checkUpdate() {
        UmengUpdateAgent.setUpdateAutoPopup(true);
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.update(WtmLocalMainActivity.this);
    }

    private void initViews() {
        this.homeRadio = (RadioButton) findViewById(R.id.homeRadio);
        this.orderRadio = (RadioButton) findViewById(R.id.orderRadio);
        this.settingRadio = (RadioButton) findViewById(R.id.settingRadio);
        this.serviceRadio = (RadioButton) findViewById(R.id.serviceRadio);

        this.serviceRadio.setOnClickListener(this);
        this.homeRadio.setOnClickListener(this);
        this.orderRadio.setOnClickListener(this);
        this.settingRadio.setOnClickListener(this);
    }

    private void switchFragment() {

        // The status bar is transparent for home, and grey when coming from home or re-showing the
        // same tab. Switching between two non-home tabs leaves the colour unchanged.
        if (currentIndex == FragmentType.HOME.getValue()) {
            this.setStatusBarColor(R.color.transparent1);
        } else {
            if (oldIndex == FragmentType.HOME.getValue() || currentIndex == oldIndex) {
                this.setStatusBarColor(R.color.grey_color);
            }
        }
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();

        // hideFragment must run before oldIndex is overwritten, because it uses oldIndex to find
        // the outgoing fragment. For example, going from home to order hides the map, sets
        // oldIndex to the order index, and then adds a new FragmentOrder.
        hideFragment(transaction);

        oldIndex = currentIndex;
        showFragment(transaction, currentIndex);

        transaction.commit();
    }

    private void releaseNavi() {
        AMapNavi.getInstance(this).destroy();
        LocationTracker.getInstance(this).stop();
        LocationTracker.getInstance(this).destroy();
    }

    private void initPush() {
        try {
            String apiKey = PushHelper.getMetaDataValue(this, "api_key");
            PushManager.startWork(getApplicationContext(), 0, apiKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        PushHelper.initNotificationBuilder(this);
        handlePushIntent();
    }

    /**
     * This runs only from onCreate, through initPush, so a bundle arriving through onNewIntent is
     * not read.
     */
    private void handlePushIntent() {
        // Only a "launchBundle" whose pushType matches MEMBER_CREATE_ORDER leads anywhere: it
        // opens OrderDetailActivity with the bundle's OrderID and orderTo. Calling equals on the
        // enum's type keeps a missing pushType from throwing.
        Bundle wtmMsgBundle = getIntent().getBundleExtra("launchBundle");
        if (wtmMsgBundle != null) {
            String type = wtmMsgBundle.getString("pushType");
            
            // 通知下单
            if (PushType.MEMBER_CREATE_ORDER.getType().equals(type)) {
                String orderId = wtmMsgBundle.getString("OrderID");
                String orderTo = wtmMsgBundle.getString("orderTo");
                Intent intent = new Intent(WtmLocalMainActivity.this, OrderDetailActivity.class);
                intent.putExtra("orderTo", orderTo);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go only to the fragment of the selected tab.
        if (fragments[currentIndex] != null) {
            fragments[currentIndex].onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.homeRadio:
                serviceRadio.setChecked(false);
                currentIndex = FragmentType.HOME.getValue();
                if (oldIndex != currentIndex) {
                    switchFragment();
                    // The home slot always holds the FragmentCalriNiaMap created with the array, so
                    // this cast holds.
                    FragmentCalriNiaMap fragment = (FragmentCalriNiaMap) fragments[currentIndex];
                    fragment.locateIfPending();
                }
                break;

            case R.id.orderRadio:
                serviceRadio.setChecked(false);
                currentIndex = FragmentType.ORDER.getValue();
                if (oldIndex != currentIndex) {
                    switchFragment();
                }
                break;

            case R.id.settingRadio:
                serviceRadio.setChecked(false);
                currentIndex = FragmentType.SETTING.getValue();
                if (oldIndex != currentIndex) {
                    switchFragment();
                }
                break;
            case R.id.serviceRadio:
                homeRadio.setChecked(false);
                settingRadio.setChecked(false);
                orderRadio.setChecked(false);
                currentIndex = FragmentType.SERVICE.getValue();
                if (oldIndex != currentIndex) {
                    switchFragment();
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // 丢弃已保存的Fragment状态，由本页面重新创建
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        super.onCreate(savedInstanceState);
        this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.activity_main);

        if (savedInstanceState != null) {
            // After any completed switch the two indexes are equal, so the first switchFragment
            // below re-shows the saved tab. For a non-home tab, the home map is not added until
            // home is chosen.
            currentIndex = savedInstanceState.getInt("currentIndex");
            oldIndex = savedInstanceState.getInt("oldIndex");
        }

        checkUpdate();
        startLocationTracker();
        initPush();
        initViews();

        switchFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handle = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a first press at time T shows the toast and stores T. A second press at
            // T+1500 ms is within 2000 ms and exits, while one at T+2500 ms only shows the toast
            // again.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtils.showLongToast("再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                int pid = android.os.Process.myPid();
                if (pid != 0) {
                    ImageLoaderHelper.getInstance().clearCache();
                    ImageLoaderHelper.destroyImageLoader();
                    NetworkManager.getInstance().getUploadQueue().stop();
                    releaseNavi();
                    android.os.Process.killProcess(pid);
                }
            }
        } else {
            handle = super.onKeyDown(keyCode, event);
        }
        return handle;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent always resets the screen to the home tab, checking only the home radio.
        serviceRadio.setChecked(false);
        settingRadio.setChecked(false);
        homeRadio.setChecked(true);
        orderRadio.setChecked(false);
        currentIndex = FragmentType.HOME.getValue();
        switchFragment();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Both indexes are written before the call to super, so they are in the bundle that
        // onCreate reads back.
        outState.putInt("currentIndex", currentIndex);
        outState.putInt("oldIndex", oldIndex);
        super.onSaveInstanceState(outState);
    }

}
