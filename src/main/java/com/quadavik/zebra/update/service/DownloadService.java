/*
 * Runs a single update download in the background for a bound client. A caller uses bindService,
 * gets a DownloadBinder, and calls start with the update record and a DownloadCallback.
 * startDownload checks the URL and file name, creates the target folder and passes the work to the
 * record's own HttpManager. FileDownloadCallBack turns HttpManager events into DownloadCallback
 * calls and stops the service once the download succeeds or fails. The static isRunning flag
 * tracks whether a session is active.
 */
package com.quadavik.zebra.update.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.quadavik.zebra.update.HttpManager;
import com.quadavik.zebra.update.bean.UpdateAppInfo;
import com.quadavik.zebra.update.utils.AppUpdateUtils;
import com.quadavik.zebra.utils.StringUtils;

import java.io.File;

/**
 * 升级DownloadService封装
 */
public class DownloadService extends Service {
    private static final String TAG = "DownloadService";
    private DownloadBinder binder = new DownloadBinder();

    /**
     * Set by bindService and cleared by onUnbind and close.
     */
    public static boolean isRunning = false;

    public class DownloadBinder extends Binder {
        public void start(UpdateAppInfo updateApp, DownloadCallback callback) {
            startDownload(updateApp, callback);
        }

        public void stop(String msg) {
            // Shows the caller's message, then stops the service the same way a finished or failed
            // download does.
            Toast.makeText(DownloadService.this, msg, Toast.LENGTH_SHORT).show();
            DownloadService.this.close();
        }
    }

    public static void bindService(Context cxt, ServiceConnection conn) {
        Intent intent = new Intent(cxt, DownloadService.class);
        // Starting as well as binding keeps the service alive after the client unbinds, until
        // close calls stopSelf.
        cxt.startService(intent);
        cxt.bindService(intent, conn, BIND_AUTO_CREATE);
        isRunning = true;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        isRunning = false;
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private void startDownload(UpdateAppInfo updateApp, DownloadCallback callback) {
        String url = updateApp.getDownloadUrl();
        // A missing URL or file name ends the session at once with a toast, and the caller's
        // callback is never called.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this, "新版本下载路径错误!", Toast.LENGTH_SHORT).show();
            close();
            return;
        }
        String fileName = AppUpdateUtils.getApkName(updateApp);
        if (StringUtils.isEmpty(fileName)) {
            Toast.makeText(this, "新版本下载文件名错误!", Toast.LENGTH_SHORT).show();
            close();
            return;
        }
        File file= new File(updateApp.getTargetPath());
        if(!file.exists())file.mkdirs();
        // The download goes into a "bmll" folder under the record's target path, not straight into
        // that path.
        String targetDir = file + File.separator + "bmll";
        updateApp.getHttpManager().download(url, targetDir, fileName,
                new FileDownloadCallBack(callback));

    }

    private void close() {
        stopSelf();
        isRunning = false;
    }

    /**
     * The caller's callback may be null; each call checks for it before forwarding.
     */
    class FileDownloadCallBack implements HttpManager.FileCallback {
        private final DownloadCallback mCallBack;
        /**
         * Last whole percent forwarded; starts at 0, so progress that rounds to 0 is never passed
         * on.
         */
        int oldRate = 0;

        public FileDownloadCallBack(@Nullable DownloadCallback callback) {
            this.mCallBack = callback;
        }

        @Override
        public void onBefore() {
            if (mCallBack != null) mCallBack.onStart();
        }

        @Override
        public void onProgress(float progress, long total) {
            // Only changes of a whole percent are forwarded: 0.121 gives 12 and is sent, 0.124
            // also gives 12 and is dropped, 0.126 gives 13 and is sent.
            int rate = Math.round(progress * 100);
            if (oldRate != rate) {
                if (mCallBack != null) {
                    mCallBack.setMax(total);
                    mCallBack.onProgress(progress, total);
                }
                oldRate = rate;
            }
        }

        @Override
        public void onError(String msg) {
            Toast.makeText(DownloadService.this, "更新新版本出错，" + msg, Toast.LENGTH_SHORT).show();
            if (mCallBack != null) {
                mCallBack.onError(msg);
            }
            // The service stops after the error reaches the caller, so the caller can still react
            // to it first.
            DownloadService.this.close();
        }

        @Override
        public void onResponse(File response) {
            if (mCallBack != null) {
                mCallBack.onFinish(response);
            }
            DownloadService.this.close();
        }
    }


    /**
     * Contract the dialog implements to follow a download; onStart, progress, then either onFinish
     * or onError.
     */
    public interface DownloadCallback {
        void onStart();

        void onProgress(float progress, long total);

        void setMax(long total);

        void onFinish(File file);

        void onError(String msg);
    }

}
