/*
 * Stateless static helpers for connectivity, SDK level, cache and root paths, recursive delete,
 * date parsing, hiding the soft keyboard, version name and local IPv4 lookup. The connectivity
 * check reads through WtmApplication's instance, and no method keeps state between calls.
 */
package com.calrinia.wtmbuylocalmarker.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.calrinia.wtmbuylocalmarker.WtmApplication;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

/**
 * Network state, device, file-path and date helpers.
 */
public class NetworkUtil {

    public static boolean isNetworkAvailable() {
        // Going through the application instance lets this run without an activity.
        ConnectivityManager cm = (ConnectivityManager) WtmApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null and so false. A network that exists but is still connecting
        // also gives false.
        return info != null && info.isConnected();
    }

    public static boolean isOffline() {
        return !isNetworkAvailable();
    }

    /**
     * From KitKat on the WebView no longer calls openFileChooser, so pictures picked for a page go
     * through the JS bridge and are uploaded by the activity itself.
     */
    public static boolean shouldUploadDirectly() {
        // KITKAT is API level 19.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /** Disk cache of the image loader, inside getCachePath. */
    public static String getCacheDirPath(Context context) {
        // Example: a cache dir of /c gives /c/image.
        return getCachePath(context) + "/image";
    }

    public static String getCachePath(Context context) {
        return context.getCacheDir().getPath();
    }

    /** Deletes everything inside dir and keeps dir itself. */
    public static void deleteFilesIn(File dir) {
        // listFiles returns null for a plain file or an unreadable folder, and that ends the
        // recursion.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // deleteDir and deleteFilesIn call each other, so each folder's content is emptied
                // before the folder itself. File.delete removes only empty folders.
                deleteDir(file);
            }
        }
    }

    /** Deletes a file, or a directory with its content. */
    public static void deleteDir(File dir) {
        deleteFilesIn(dir);
        dir.delete();
    }

    public static String getDeviceId(Context context) {
        // Reads the ANDROID_ID secure setting as a string.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean hasSdcard() {
        // True only when storage is mounted read-write; read-only storage counts as absent.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The app's own folder on external storage, or its internal files folder without one. */
    public static String getRootPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, hence the fallback
        // to internal storage.
        return (dir != null ? dir : context.getFilesDir()).getPath();
    }

    /** "yyyy-MM-dd" to milliseconds; 0 when it does not parse. */
    public static long parseDate(String date) {
        return parse("yyyy-MM-dd", date);
    }

    /** "yyyy-MM-dd HH:mm:ss" to milliseconds; 0 when it does not parse. */
    public static long parseDateTime(String dateTime) {
        return parse("yyyy-MM-dd HH:mm:ss", dateTime);
    }

    private static long parse(String pattern, String text) {
        try {
            // A new format is made on every call, so no SimpleDateFormat is shared between
            // callers. Text is read in the device's default time zone, and text after a full match
            // is ignored.
            return new SimpleDateFormat(pattern).parse(text).getTime();
        } catch (ParseException e) {
            // A string too short or in another pattern lands here and gives 0.
            return 0;
        }
    }

    /** The seconds of the current time, two digits. */
    public static String getSecond() {
        // Example: at 12:34:05 this gives "05".
        return new SimpleDateFormat("ss").format(new Date());
    }

    public static void hideSoftInput(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard however it was opened; the view only supplies the window
        // token.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string is returned when the package manager does not know this package
            // name.
            return "";
        }
    }

    /** The first IPv4 address of this device that is not a loopback address; "" when none. */
    public static String getIp() {
        try {
            // Interfaces and addresses are checked in the order the system lists them, and IPv6
            // addresses are skipped. A device with no other IPv4 address gives "". A null
            // interface list throws here, is caught below and also gives "".
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
