/*
 * Hosts an H5 page in a WebView, loading the URL passed in the "url" intent extra and talking to
 * it through the JSBridge taken from an XWebViewClient. Scan results delivered by the base class
 * are pushed to the page as a "scanEvent" JS call. A photo request from the page stores its
 * CallBackFunction, asks for camera and storage permission where needed, shows a camera/gallery
 * chooser, and answers in onActivityResult with a Base64 string, or null on denial or cancel,
 * clearing the stored callback after each answer. Lifecycle hooks pause and resume WebView timers
 * and destroy the view.
 */
package com.quadavik.zebra.ui.webcontainer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.quadavik.zebra.R;
import com.quadavik.zebra.base.BaseScanActivity;
import com.quadavik.zebra.jsbridge.XWebViewClient;
import com.quadavik.zebra.jsbridge.core.CallBackFunction;
import com.quadavik.zebra.jsbridge.core.JSBridge;
import com.quadavik.zebra.utils.MLog;
import com.quadavik.zebra.utils.SupportUtils;
import com.quadavik.zebra.utils.takephoto.TakePhotoUtils;
import com.quadavik.zebra.view.popwindow.CustomPopWindow;
import com.quadavik.zebra.view.popwindow.PopItemAction;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;
import java.util.List;

/**
 * web容器 用来加载H5的
 */

public class WebViewH5Activity extends BaseScanActivity {

    /**
     * 相册选择请求码，1 已用于二维码扫描
     */
    private static final int REQUEST_PICK_PHOTO = 2;

    /**
     * Injected by ButterKnife from R.id.webview; the lifecycle methods null-check it before use.
     */
    @BindView(R.id.webview)
    WebView mWebview;
    /**
     * Read from the "url" extra in initView and passed straight to loadUrl; nothing here checks it
     * for null.
     */
    private String baseUrl;
    /**
     * Created just before the camera is launched and read back in onActivityResult for request
     * code 0, so it must stay set between those two calls.
     */
    private File tempImageFile;
    /**
     * Pending reply for one photo request. The denial, result and cancel paths each answer it once
     * and null it; a second tryTakePhoto before that overwrites it.
     */
    private CallBackFunction jsCallback;
    /**
     * Assigned in initView, so initView must run before onScannerCallback uses it.
     */
    private JSBridge jsBridge;

    @Override
    public void beforeInitView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_h5_webview;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        baseUrl = getIntent().getStringExtra("url");
        WebSettings webSettings = mWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {// Android 默认禁用了 Http 和 Https 混杂模式，故开启兼容模式（仅允许图片等被动内容）
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setBlockNetworkImage(false);//解决图片不显示

        String userAgentStr = webSettings.getUserAgentString();
        // Appends a fixed token after the WebView's default user agent, so the page can detect the
        // container through the user agent while keeping the default text.
        webSettings.setUserAgentString(userAgentStr + " kj-bm/23.53.589.4");
        // Remote WebView debugging is switched on only for debuggable builds on KitKat or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // The subclass keeps XWebViewClient's handling through super, then closes the loading
        // dialog. This runs on every finished page load, including later in-page navigations.
        XWebViewClient client = new XWebViewClient(mWebview){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissLoadingDialog();
                MLog.i("ysl--- onPageFinished ", url);
            }
        };
        // Taken from the same client that is installed below, so page calls and native calls go
        // through one bridge.
        jsBridge = client.getJSBridge();

        mWebview.setWebViewClient(client);
        mWebview.requestFocusFromTouch();
        // Shown before loadUrl so that the dismiss in onPageFinished closes it.
        showLoadingDialog();
        MLog.i("ysl--- loadUrl ", baseUrl);
        mWebview.loadUrl(baseUrl);
    }



    @Override
    public void initPresenter() {

    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history; only when the history is empty does the key go to
        // the activity's default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebview.canGoBack()) {
            mWebview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebview != null) {
            // pauseTimers is global to every WebView in the process, which is why onResume resumes
            // them again.
            mWebview.pauseTimers();
        }
    }

    protected void refresh() {
        if (mWebview != null) {
            mWebview.resumeTimers();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroy() {
        if (mWebview != null) {
            // Timers are resumed before destroy because of that global pause in onPause; otherwise
            // they would stay paused for any other WebView.
            mWebview.resumeTimers();
            mWebview.destroy();
        }
        super.onDestroy();
    }


    @Override
    public void onScannerCallback(String qrCode) {
        // The scanned text goes to the page's "scanEvent" handler with a null callback, so no
        // reply is expected.
        jsBridge.callJSFunction("scanEvent", qrCode, null);
    }

    public void tryTakePhoto(CallBackFunction callback) {
        this.jsCallback = callback;
        // When SupportUtils.isSupportAboveM() is true, the chooser opens only after permission is
        // granted; otherwise it opens directly.
        if (SupportUtils.isSupportAboveM()) {
            requestPhotoPermissions(Permission.Group.CAMERA, Permission.Group.STORAGE);
        } else {
            showGetPhotoPopView();
        }
    }

    private void takePhoto() {
        // A new temp file is created for each shot, and the camera result is read from it later.
        tempImageFile = TakePhotoUtils.createFile(this);
        TakePhotoUtils.takePhoto(this, tempImageFile);
    }

    private void pickPhoto() {
        // The gallery result comes back in onActivityResult with REQUEST_PICK_PHOTO.
        TakePhotoUtils.pickPhoto(this, REQUEST_PICK_PHOTO);
    }

    private void requestPhotoPermissions(String[] permission1, String[] permission2) {
        // Both permission groups are requested together. A grant opens the chooser; a denial shows
        // a toast and answers the page with null.
        AndPermission.with(this)
                .runtime()
                .permission(permission1, permission2)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        showGetPhotoPopView();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        Toast.makeText(WebViewH5Activity.this, getString(R.string.refuse_permission_prompt), Toast.LENGTH_SHORT).show();
                        if (jsCallback != null) {
                            jsCallback.onCallBack(null);
                            jsCallback = null;
                        }
                    }
                })
                .start();
    }

    private void showGetPhotoPopView() {
        CustomPopWindow.Builder builder = new CustomPopWindow.Builder(this);
        builder.setStyle(CustomPopWindow.PopWindowStyle.PopUp)
                .addItemAction(new PopItemAction("拍照", PopItemAction.PopItemStyle.Normal, new PopItemAction.OnClickListener() {
                    @Override
                    public void onClick() {
                        takePhoto();
                    }
                }))
                .addItemAction(new PopItemAction("选择照片", PopItemAction.PopItemStyle.Normal, new PopItemAction.OnClickListener() {
                    @Override
                    public void onClick() {
                        pickPhoto();
                    }
                }))
                .addItemAction(new PopItemAction("取消", PopItemAction.PopItemStyle.Cancel))
                .create()
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, for either request code, answers the pending callback
        // with null.
        if (resultCode == Activity.RESULT_OK) {
            // 0：拍照，REQUEST_PICK_PHOTO：从相册选择
            if (requestCode == 0) {
                // didTakePhoto processes the temp file and reports a path and a Base64 string;
                // only the Base64 string is sent back to the page.
                TakePhotoUtils.didTakePhoto(tempImageFile, new TakePhotoUtils.Callback() {
                    @Override
                    public void onCallback(String picPath, String picTransmitBase64) {
                        if (jsCallback != null) {
                            jsCallback.onCallBack(picTransmitBase64);
                            jsCallback = null;
                        }
                    }
                });
            } else if (requestCode == REQUEST_PICK_PHOTO) {
                if (data != null) {
                    // data.getData() carries the URI of the picked image, which didPickPhoto turns
                    // into the same path and Base64 pair.
                    TakePhotoUtils.didPickPhoto(this, data.getData(), new TakePhotoUtils.Callback() {
                        @Override
                        public void onCallback(String picPath, String picTransmitBase64) {
                            if (jsCallback != null) {
                                jsCallback.onCallBack(picTransmitBase64);
                                jsCallback = null;
                            }
                        }
                    });
                }
            }
        } else {
            if (jsCallback != null) {
                jsCallback.onCallBack(null);
                jsCallback = null;
            }
        }
    }
}
