/*
 * Hosts the web page named by the "jumpUrl" extra, injects login cookies before loading it, and
 * exposes a JsBridge to the page as "user_interface". The page can also ask for an image.
 * showPhotoPicker records memberId and offers camera (request 21, written to photoPath) or gallery
 * (request 22). onActivityResult either uploads the file at once through ApiClient or returns its
 * Uri through filePathCallback, depending on NetworkUtil.shouldUploadDirectly(). The view client,
 * chrome client, timeout runnable and click listeners are each given this activity.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.base.BaseActivity;
import com.calrinia.wtmbuylocalmarker.dialog.BottomMenuDialog;
import com.calrinia.wtmbuylocalmarker.model.JsBridge;
import com.calrinia.wtmbuylocalmarker.d.ApiClient;
import com.calrinia.wtmbuylocalmarker.util.CookieHelper;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.NetworkUtil;
import com.calrinia.wtmbuylocalmarker.util.SessionStore;
import com.calrinia.wtmbuylocalmarker.util.ShareDialog;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class WebActivity extends BaseActivity implements View.OnClickListener {


    WebView webView;

    /**
     * Pending file-chooser callback. deliverResult completes it and nulls it, and the chooser
     * branch of onActivityResult returns early when it is null.
     */
    ValueCallback<Uri> filePathCallback;

    BottomMenuDialog photoPickerDialog;//图片上传选择底部菜单

    private ImageView shareButton;

    private ShareDialog shareDialog;


    private String jumpUrl;

    /**
     * Camera output path set by takePhoto and read back when request 21 returns; it stays empty
     * until a photo has been requested.
     */
    private String photoPath = "";

    boolean optionChosen = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);


        /** -------------------- 获取初始化参数 ------------------------ */
        jumpUrl = getIntent().getStringExtra("jumpUrl");

        /** -------------------- 处理WebView ------------------------ */
        initWebView(jumpUrl);

    }


    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.clearAnimation();
            webView.freeMemory();
            webView.destroyDrawingCache();
            webView.clearCache(true);
            webView.clearHistory();
            webView.destroy();
        }
        System.gc();
        // Drops any pending delayedTask so the timeout cannot act on this activity after teardown.
        handler.removeCallbacks(delayedTask);
        super.onDestroy();
    }




    /**
     * Needs filePathCallback to be set: it completes the pending request once and nulls the field,
     * so a second call for the same request would find no callback.
     */
    void deliverResult(Uri uri) {

        filePathCallback.onReceiveValue(uri);
        filePathCallback = null;
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_web_share:
                showShareDialog(v);
                break;
            default:
                break;
        }
    }


    private String memberId = "";

    /**
     * The dialog is built only once and reused afterwards. The first item takes a photo and the
     * second picks from the gallery. Only memberId is refreshed on each call, for use by
     * uploadImage.
     */
    public void showPhotoPicker(String memberId) {
        this.memberId = memberId;
        if (photoPickerDialog == null) {
            photoPickerDialog = new BottomMenuDialog(WebActivity.this);
            photoPickerDialog.setTitleText("选择图片");
            photoPickerDialog.setSecondItemListener(new WebChooseFileClickListener(this));
            photoPickerDialog.setFirstItemListener(new WebTakePhotoClickListener(this));
        }
        photoPickerDialog.show();
    }


    /**
     * Creates the image folder if needed and a fresh file named by the current millisecond. It
     * passes that file's Uri as EXTRA_OUTPUT so the camera writes the photo there. Request code 21
     * ties the result back to photoPath in onActivityResult. If createNewFile fails, the trace is
     * printed and the camera is still launched.
     */
    public void takePhoto() {
        if (NetworkUtil.hasSdcard()) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 调用系统相机
            String fileFolder = NetworkUtil.getRootPath(WebActivity.this) + "/image/";
            File fileFolderFile = new File(fileFolder);
            if (!fileFolderFile.exists()) {
                fileFolderFile.mkdirs();
            }
            photoPath = fileFolder + (System.currentTimeMillis() + ".jpg");
            File photo = new File(photoPath);
            if (!photo.exists()) {
                try {
                    photo.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            Uri imageUri = Uri.fromFile(photo);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, 21);
        } else {
            Toast.makeText(this, getString(R.string.sdcard_error), Toast.LENGTH_LONG).show();
        }
    }




    /**
     * The local jumpUrl shadows the field. The field decides what is shared: the mall home page
     * shares the shop home with the logo, and any other page shares the onebuy page. The dialog is
     * initialised only on the first click and reused after that.
     */
    private void showShareDialog(View view) {
        // show share dialog
        String jumpUrl = "http://wap.mall.example/";
        String imgUrl;
        String title;
        String content;
        int logoResId;
        if (this.jumpUrl.equals(jumpUrl)) {
            jumpUrl = "http://wap.shop.example/";
            imgUrl = "http://www.shop.example/mgr//upload/201502051721391626260.png";
            title = "示例商城-专业的分销供应一体化的商城";
            content = "示例商城-让电商更简单";
            logoResId = R.mipmap.logo;
        } else {
            jumpUrl = "http://wap.shop.example/onebuy/index.html";
            imgUrl = "http://image.shop.example/upload/system/201512110956277773941.png";
            title = "1元嗨购，惊喜在这";
            content = "好玩，够嗨，购刺激";
            logoResId = R.mipmap.wtm_share;
        }
        if (shareDialog == null) {
            shareDialog = new ShareDialog();
            shareDialog.init(this, content, title, jumpUrl, imgUrl, logoResId);
        }
        shareDialog.onClick(view);
    }


    /**
     * Shows the loading dialog, then posts the file as multipart form data along with memberId,
     * fileDis "apply" and fileSize 10. If params.put throws FileNotFoundException, no request is
     * sent, so the dialog is dismissed right there.
     */
    private void uploadImage(File file) {
        LoadingDialogUtil.show(WebActivity.this);
        try {
            RequestParams params = new RequestParams();
            params.put("memberId", memberId);
            params.put("imgFile", file);
            params.put("fileDis", "apply");
            params.put("fileSize", 10);
            ApiClient.post(getString(R.string.server_url) + "//fileUpload/fileUpload.html", params,
                    new UploadHeadCallback(this));
        } catch (FileNotFoundException e) {
            LoadingDialogUtil.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Looks up the DATA column for the picked Uri to turn it into a file path. It returns null,
     * with a toast, when the query yields no cursor or the path does not end in exactly .png,
     * .PNG, .jpg or .JPG. For example, "a.Jpg" is rejected.
     */
    private File getImageFileFromIntent(Intent data) {
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        File returnFile = null;
        Cursor cursor = managedQuery(data.getData(), filePathColumn, null, null, null);
        if (cursor == null) {
            ToastUtils.showLongToast("图片获取失败");
        } else {
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            String path = cursor.getString(columnIndex);
            if (path == null ||
                    !(path.endsWith(".png") || path.endsWith(".PNG") || path.endsWith(".jpg") || path.endsWith(".JPG"))) {
                ToastUtils.showLongToast("上传的图片仅支持png或jpg格式");
            } else {
                returnFile = new File(path);
            }
        }
        return returnFile;
    }

    int progress = 0;
    Handler handler = new Handler();

    /**
     * Removed from handler in onDestroy.
     */
    Runnable delayedTask = new WebLoadTimeoutRunnable(this);

    @SuppressLint("JavascriptInterface")
    private void initWebView(final String jumpUrl) {
        webView = (WebView) findViewById(R.id.webView);
        this.shareButton = (ImageView) findViewById(R.id.iv_web_share);
        this.shareButton.setOnClickListener(this);
        // The share button is shown only when the start URL is one of these two pages; every other
        // page hides it.
        if (jumpUrl.equals("http://wap.mall.example/") || jumpUrl.equals("http://wap.mall.example/onebuy/index.html")) {
            this.shareButton.setVisibility(View.VISIBLE);
        } else {
            this.shareButton.setVisibility(View.GONE);
        }
        WebSettings settings = webView.getSettings();
        // 设置与Js交互的权限
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);

        settings.setDatabaseEnabled(true);

        // Old cookies are wiped first, so only the cookies set below go with this load.
        CookieHelper.clearCookies(this);

        /*
         * 登录相关：cookie注入
         */
        String openId = SessionStore.getOpenId();
        String saveName = SessionStore.getSaveName();
        try {
            if (saveName != null && !TextUtils.isEmpty(saveName.trim())) {
                // The name is URL-encoded before it becomes a cookie value, because cookie values
                // cannot carry raw non-ASCII text or separators such as ';'.
                saveName = URLEncoder.encode(saveName, "UTF-8");
            }
            // With an openId, the page gets the name plus "uniq"; without one, it falls back to
            // userName plus the saved password.
            if (openId != null && !TextUtils.isEmpty(openId.trim())) {
                CookieHelper.setCookies(this, jumpUrl, "isApp=1", "name=" + saveName,
                        "uniq=" + SessionStore.getOpenId());
            } else {
                // Secure: the password goes only with https loads, never over plain http.
                CookieHelper.setCookies(this, jumpUrl, "isApp=1", "userName=" + saveName,
                        "password=" + SessionStore.getSavePw() + "; Secure");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        /*
         * WebView加载URL
         */
        webView.loadUrl(jumpUrl);
        /*
         * 设置ViewClient，可设置网页跳转逻辑
         */
        webView.setWebViewClient(new WebActivityViewClient(this));

        webView.setWebChromeClient(new WebFileChooserChromeClient(this));


        /** ---------------------- 添加这个对象给Js，作为Android与JS间通信的接口，这边取名为 user_interface ---------------------- */
        webView.addJavascriptInterface(new JsBridge(this, callback), "user_interface");
    }

    public View errorView = null;


    /**
     * The error view is looked up and its reload button wired only on the first call. Every call
     * hides the web view and share button and shows the error layout.
     */
    final void showErrorView() {
        if (errorView == null) {
            errorView = findViewById(R.id.rl_error_view);
            findViewById(R.id.bt_error_view_reload).setOnClickListener(new WebReloadClickListener(this));
        }
        webView.setVisibility(View.GONE);
        this.shareButton.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Whenever the web view had been hidden, it is shown again together with the share button, and
     * the error layout is hidden if present.
     */
    final void showWebView() {
        if (webView.getVisibility() != View.VISIBLE) {
            webView.setVisibility(View.VISIBLE);
            this.shareButton.setVisibility(View.VISIBLE);
        }
        if (null != errorView && errorView.getVisibility() != View.GONE)
            errorView.setVisibility(View.GONE);
    }

    public  void pickImage() {

        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Request code 22 marks a gallery pick in onActivityResult.
        startActivityForResult(intent, 22);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {




        // Direct-upload path: the chosen image goes straight to the server, and filePathCallback
        // is not touched.
        if (NetworkUtil.shouldUploadDirectly()) {
            // A gallery result with null data, such as when the user backs out, uploads nothing.
            if (requestCode == 22) {
                if (data != null) {
                    File imgFile = getImageFileFromIntent(data);
                    if (imgFile != null) {
                        uploadImage(imgFile);
                    }
                }
            } else if (requestCode == 21 && resultCode == RESULT_OK) {
                File file = new File(photoPath);
                uploadImage(file);
            }
        } else {
            // Chooser path: a result with no pending page request is ignored.
            if (filePathCallback == null)
                return;
            Uri resultUri = null;
            if (requestCode == 22) {
                if (data == null) {
                    deliverResult(null);
                    return;
                }
                File imgFile = getImageFileFromIntent(data);
                if (imgFile != null) {
                    resultUri = Uri.fromFile(imgFile);
                }
            } else if (requestCode == 21 && resultCode == RESULT_OK) {
                resultUri = Uri.fromFile(new File(photoPath));
            }
            // Also delivers null for a cancelled camera, a rejected file or any other request
            // code, so the page's chooser always gets an answer.
            deliverResult(resultUri);
        }
    }

}
