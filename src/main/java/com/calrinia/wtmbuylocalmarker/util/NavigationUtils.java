/*
 * Static shortcuts for starting the app's screens with Intent extras, swapping fragments in a
 * container, and checking whether a named process is among the running processes. Each start
 * method builds an explicit Intent for one activity class, so the receiving screen must read the
 * same extra keys used here.
 */
package com.calrinia.wtmbuylocalmarker.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.calrinia.wtmbuylocalmarker.activity.OrderDetailActivity;
import com.calrinia.wtmbuylocalmarker.activity.ProductShowBigPictrue;
import com.calrinia.wtmbuylocalmarker.activity.ServiceDetailActivity;
import com.calrinia.wtmbuylocalmarker.activity.WtmLocalMainActivity;

import java.util.ArrayList;
import java.util.List;

public class NavigationUtils {

    /**
     * orderId goes under "orderId" and orderTo under "orderTo". The result returns to the
     * passed Activity with request code requestCode.
     */
    public static void openOrderDetail(Activity activity, String orderId, String orderTo, int requestCode) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderTo", orderTo);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openMainActivity(Context context) {
        Intent intent = new Intent(context, WtmLocalMainActivity.class);
        // Starts the activity from the given context as is, with no Intent flags added.
        context.startActivity(intent);
    }

    //查看大图
    public static void openBigPicture(Context context, ArrayList<String> imgUrl, int position) {
        Intent intent = new Intent(context, ProductShowBigPictrue.class);
        intent.putStringArrayListExtra("ItemImgUrls", imgUrl);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * Branches on targetFragment.isAdded(); only the not-added branch passes containerId.
     */
    public static void switchFragment(FragmentActivity fragmentActivity, int containerId, Fragment
            targetFragment, Fragment currentFragment) {
        // FragmentManager rejects adding a fragment that is already added, so the added case only
        // shows and hides. In both cases the current fragment is hidden in the same committed
        // transaction.
        if (targetFragment.isAdded())
            fragmentActivity.getSupportFragmentManager().beginTransaction().show(targetFragment).hide(currentFragment).commit();
        else
            fragmentActivity.getSupportFragmentManager().beginTransaction().add(containerId, targetFragment).show(targetFragment).hide(currentFragment).commit();
    }

    /**
     * Compares processName exactly against each running process and stops at the first match. The
     * result is logged under the "PushLaunch" tag either way.
     */
    public static boolean isAppAlive(Context context, String processName) {
        boolean isAppRunning = false;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = manager.getRunningAppProcesses();
        for(int i = 0; i < list.size(); i ++){
            if(list.get(i).processName.equals(processName)){
                isAppRunning = true;
                Logger.logDebug("PushLaunch", String.format("the %s is running, isAppAlive return true", processName));
                break;
            }
        }
        if(!isAppRunning){
            Logger.logDebug("PushLaunch", String.format("the %s is not running, isAppAlive return false", processName));
        }
        return isAppRunning;
    }

    //查看服务详情
    public static void openServiceDetail(Context context, String serviceId) {
        Intent intent = new Intent(context, ServiceDetailActivity.class);
        intent.putExtra("ServiceDetailId", serviceId);
        context.startActivity(intent);

    }
}
