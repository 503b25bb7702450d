/*
 * Asks an update server whether the app package or the H5 bundle has a newer version, and keeps
 * the chosen result for an update dialog. update posts the current versions built by buildParams,
 * and processData picks one entry from the parsed reply, gives it a download directory and the
 * HTTP manager, and hands it to the callback along with this manager. showDialogFragment then puts
 * that entry into the dialog's arguments, so it does nothing until a check has found a new
 * version. The Builder supplies the activity, URL and HTTP manager, and update needs the last two
 * to be set.
 */
package com.quadavik.zebra.update;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.quadavik.zebra.constant.Constants;
import com.quadavik.zebra.update.bean.UpdateAppInfo;
import com.quadavik.zebra.update.bean.UpdateAppParams;
import com.quadavik.zebra.update.service.DownloadService;
import com.quadavik.zebra.update.utils.AppUpdateUtils;
import com.quadavik.zebra.utils.MLog;

import java.io.File;
import java.util.List;

/**
 * 版本更新管理：向更新地址查询新版本，有新版本时弹出 {@link UpdateDialogFragment}。
 * <p>
 * The app package is offered before the H5 bundle when both have a new version; the other one
 * is offered at the next check.
 */
public class UpdateAppManager {
    private static final String TAG = UpdateAppManager.class.getSimpleName();
    private static final String TYPE_APP = "android_app";
    private static final String DIALOG_TAG = "dialog";

    private final Activity mActivity;
    private final String mUpdateUrl;
    private final HttpManager mHttpManager;
    /**
     * Set only by processData when a new version is found; read by showDialogFragment.
     */
    private UpdateAppInfo mUpdateApp;

    private UpdateAppManager(Builder builder) {
        mActivity = builder.activity;
        mUpdateUrl = builder.updateUrl;
        mHttpManager = builder.httpManager;
    }

    /**
     * 检查更新。对话框已显示或正在下载时不再检查。
     */
    public void update() {
        if (UpdateDialogFragment.isShow || DownloadService.isRunning) {
            MLog.i(TAG, "update() dialog showing or downloading, skip");
            return;
        }
        final UpdateCallback callback = new UpdateCallback();
        // onBefore and onAfter bracket the request; on both reply paths onAfter runs before the
        // result is handled.
        callback.onBefore();
        mHttpManager.asyncPost(mUpdateUrl, buildParams(), new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                callback.onAfter();
                processData(result, callback);
            }

            @Override
            public void onError(String error) {
                callback.onAfter();
                // A request error is reported as no new version, together with the error text.
                callback.noNewApp(error);
            }
        });
    }

    private UpdateAppParams buildParams() {
        UpdateAppParams params = new UpdateAppParams();
        params.setPlatform(Constants.PLATFORM);
        params.setApplicationId(Constants.APPLICATION_ID);
        params.setAppVersion(AppUpdateUtils.getAppVersion(mActivity));
        params.setH5Version(AppUpdateUtils.getH5Version(mActivity));
        return params;
    }

    private void processData(String result, UpdateCallback callback) {
        List<UpdateAppInfo> list = callback.parseJson(result);
        UpdateAppInfo found = null;
        // Takes the first entry with a new version, then lets any later android_app entry replace
        // it. Example: [H5 new, app new] gives the app, [app new, H5 new] keeps the app, and two
        // new H5 entries give the first.
        for (UpdateAppInfo info : list) {
            if (info.isFindNewVersion()
                    && (found == null || TYPE_APP.equals(info.getTypeId()))) {
                found = info;
            }
        }
        if (found == null) {
            callback.noNewApp("没有新版本");
            return;
        }
        // The entry carries its own download path and HTTP manager, so the dialog and the download
        // can use them without this manager.
        found.setTargetPath(getTargetPath());
        found.setHttpManager(mHttpManager);
        mUpdateApp = found;
        // Passing this manager lets the callback call showDialogFragment.
        callback.hasNewApp(found, this);
    }

    /**
     * 下载目录：外部缓存目录，不可用时用内部缓存目录（DownloadService 在其下建 bmll 文件夹）
     */
    private String getTargetPath() {
        File dir = mActivity.getExternalCacheDir();
        if (dir == null) {
            dir = mActivity.getCacheDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 显示更新对话框
     */
    public void showDialogFragment() {
        // Returns quietly when no version was found or the activity is going away, because the
        // dialog cannot be shown then.
        if (mUpdateApp == null || mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // Only a FragmentActivity has the support fragment manager that the dialog needs.
        if (!(mActivity instanceof FragmentActivity)) {
            MLog.e(TAG, "showDialogFragment() activity is not a FragmentActivity");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(Constants.UPDATE_DATA, mUpdateApp);
        UpdateDialogFragment.newInstance(bundle)
                .show(((FragmentActivity) mActivity).getSupportFragmentManager(), DIALOG_TAG);
    }

    /**
     * 构建 {@link UpdateAppManager}
     */
    public static class Builder {
        private Activity activity;
        private String updateUrl;
        private HttpManager httpManager;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        /**
         * Copies the settings as given; nothing is checked here.
         */
        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
