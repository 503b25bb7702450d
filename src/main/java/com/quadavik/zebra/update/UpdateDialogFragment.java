/*
 * Shows an update prompt for the record passed under the "update_data" argument and then drives
 * its download and install. The record's type picks the text: "android_app" shows the version and
 * release notes, "H5" shows a fixed message, and any other type closes the dialog. The OK button
 * either installs a file already on disk or binds DownloadService, whose callbacks swap the
 * buttons for a progress bar and then for an install button. The total size reported during
 * download is saved in SharedPrefUtils under the type id, and checkDownload compares the file on
 * disk against it to decide whether a download already finished.
 */
package com.quadavik.zebra.update;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quadavik.zebra.R;
import com.quadavik.zebra.update.bean.UpdateAppInfo;
import com.quadavik.zebra.update.service.DownloadService;
import com.quadavik.zebra.update.utils.AppUpdateUtils;
import com.quadavik.zebra.update.view.NumberProgressBar;
import com.quadavik.zebra.utils.AppManager;
import com.quadavik.zebra.utils.FileUtils;
import com.quadavik.zebra.utils.MLog;
import com.quadavik.zebra.utils.SharedPrefUtils;
import com.quadavik.zebra.utils.StringUtils;
import com.quadavik.zebra.utils.SupportUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;
import java.util.List;

/**
 * 升级DialogFragment封装
 */
public class UpdateDialogFragment extends DialogFragment implements View.OnClickListener {
    private static final String TAG = "UpdateDialogFragment";

    /**
     * Set true in onCreate and false in onDestroyView, so other code can see whether a dialog is
     * currently up.
     */
    public static boolean isShow = false;

    private TextView mVersionTextView;
    private TextView mContentTextView;
    private Button mUpdateOkButton;
    private Button mUpdateCancelButton;
    private NumberProgressBar mNumberProgressBar;
    /**
     * Set once in initData; decides whether OK installs at once or starts a download.
     */
    private boolean isDownload;

    private UpdateAppInfo mUpdateApp;
    /**
     * Kept once the service connects so that cancelDownloadService can stop the running download.
     */
    private DownloadService.DownloadBinder mDownloadBinder;

    public UpdateDialogFragment() {
    }

    public static UpdateDialogFragment newInstance(Bundle bundle) {
        UpdateDialogFragment fragment = new UpdateDialogFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isShow = true;
        // Without a title bar the custom layout fills the whole dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.UpdateAppDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Back presses and outside touches cannot close the dialog; only the buttons or download
        // results do.
        getDialog().setCancelable(false);
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //H=0.8
        lp.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.8f);
        dialogWindow.setAttributes(lp);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.update_app_dialog, container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        mContentTextView = view.findViewById(R.id.tv_update_info);
        mVersionTextView = view.findViewById(R.id.tv_version);
        mUpdateOkButton = view.findViewById(R.id.btn_ok);
        mUpdateCancelButton = view.findViewById(R.id.btn_cancel);
        mNumberProgressBar = view.findViewById(R.id.npb);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments are assumed present; if the record is missing nothing is filled in and the
        // buttons get no listeners.
        mUpdateApp = (UpdateAppInfo) getArguments().getSerializable("update_data");
        if (mUpdateApp != null) {
            //mUpdateApp.getTypeId() android_app/H5
            String typeId = mUpdateApp.getTypeId();
            if(typeId.equals("android_app")){
                initData(true);
            }else if(typeId.equals("H5")){
                initData(false);
            }else{
                dismissAllowingStateLoss();
            }
        }
    }

    /**
     * show is true only for app packages; when false the version field is left as laid out and a
     * fixed H5 message replaces the notes.
     */
    private void initData(boolean show) {
        isDownload = checkDownload();
        MLog.i(TAG, "file isDownload==" + isDownload);
        String content = mUpdateApp.getContent();
        String version = mUpdateApp.getLatestVersionName();
        if(show){
            mVersionTextView.setText(StringUtils.checkStr(version));
            mContentTextView.setText( StringUtils.checkStr(content));
        }else{
            mContentTextView.setText(getString(R.string.update_dialog_update_h5_info));
        }

        // A forced update hides Cancel, so the only way out is to download or install.
        if (mUpdateApp.isForceUpdate()) {
            mUpdateCancelButton.setVisibility(View.GONE);
        } else {
            mUpdateCancelButton.setVisibility(View.VISIBLE);
        }
        if (isDownload) {
            mUpdateOkButton.setText(getString(R.string.update_dialog_install_btn));
        } else {
            mUpdateOkButton.setText(getString(R.string.update_dialog_download_btn));
        }
        mUpdateOkButton.setOnClickListener(this);
        mUpdateCancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_ok) {
            // From Android M on, the storage group must be granted at runtime before the file can
            // be written or read.
            if (SupportUtils.isSupportAboveM()) {
                requestStoragePermission(Permission.Group.STORAGE);
            } else {
                checkUpdate();
            }
        } else if (id == R.id.btn_cancel) {
            cancelDownloadService();
            dismissAllowingStateLoss();
        }
    }

    private void requestStoragePermission(String[] permissions) {
        AndPermission.with(this)
                .runtime()
                .permission(permissions)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        //存储权限申请成功
                        checkUpdate();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        //存储权限申请失败
                        Toast.makeText(getActivity(), getString(R.string.update_dialog_no_permission), Toast.LENGTH_SHORT).show();
                        // Refusing storage closes the dialog, because the update cannot go on
                        // without it.
                        dismissAllowingStateLoss();
                    }
                }).start();
    }

    private boolean checkDownload() {
        File file=AppUpdateUtils.getAppFile(mUpdateApp);
        // A file counts as fully downloaded only if it exists and its length equals the total last
        // saved by onProgress; a partial file of 3 MB against a saved 10 MB returns false and a
        // new download starts.
        return (FileUtils.isFileExists(file)) &&
                (FileUtils.getFileLength(file) == SharedPrefUtils.getInstance().getLong(mUpdateApp.getTypeId()));
    }

    public void cancelDownloadService() {
        if (mDownloadBinder != null) {
            mDownloadBinder.stop("取消更新");
        }
    }

    private void checkUpdate() {
        if (isDownload) {
            // The dialog closes before the installer starts so it is not left over the system
            // install screen.
            dismissAllowingStateLoss();
            if(mUpdateApp!=null ) {
                AppUpdateUtils.installApp(getActivity(), AppUpdateUtils.getAppFile(mUpdateApp),mUpdateApp.getTypeId());
            }

        } else {
            // The download does not start here; it begins in conn once the service has bound.
            DownloadService.bindService(getActivity().getApplicationContext(), conn);
        }
    }

    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast works because DownloadService.onBind returns its own DownloadBinder.
            startDownloadApp((DownloadService.DownloadBinder) service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    private void startDownloadApp(DownloadService.DownloadBinder service) {
        if (mUpdateApp != null) {
            mDownloadBinder = service;
            service.start(mUpdateApp, new DownloadService.DownloadCallback() {
                @Override
                public void onStart() {
                    // Callbacks can arrive after the dialog begins closing, so views are touched
                    // only while it is not being removed.
                    if (!isRemoving()){
                        mNumberProgressBar.setVisibility(View.VISIBLE);
                        mUpdateOkButton.setVisibility(View.GONE);
                        mUpdateCancelButton.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onProgress(float progress, long total) {
                    if(!isRemoving()){
                        // Saving the total here is what later lets checkDownload accept the
                        // finished file.
                        SharedPrefUtils.getInstance().putLong(mUpdateApp.getTypeId(),total);
                        // Progress is a fraction, so 0.456 becomes 46 on a 0 to 100 bar.
                        mNumberProgressBar.setProgress(Math.round(progress * 100));
                        mNumberProgressBar.setMax(100);
                    }
                }

                @Override
                public void setMax(long total) {
                }

                @Override
                public void onFinish(File file) {
                    // isAdded also matters here because showInstallBtn calls getString, which
                    // needs the fragment attached.
                    if(isAdded() && !isRemoving()){
                        showInstallBtn(file,mUpdateApp.getTypeId());
                    }
                }

                @Override
                public void onError(String msg) {
                    // The partial file is removed whatever the dialog's state, so a broken
                    // download is never taken for a finished one.
                    FileUtils.deleteFile(AppUpdateUtils.getAppFile(mUpdateApp));
                    if(isAdded() && !isRemoving()){
                        dismissAllowingStateLoss();
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    }

                    // With a forced update the app cannot go on without the new version, so every
                    // activity is finished and the process exits.
                    if (mUpdateApp != null && mUpdateApp.isForceUpdate()) {
                        AppManager.getAppManager().finishAllActivity();
                        System.exit(0);
                    }
                }
            });
        }
    }

    private void showInstallBtn(final File file, final String resourceType) {
        mNumberProgressBar.setVisibility(View.GONE);
        mUpdateCancelButton.setVisibility(View.GONE);
        mUpdateOkButton.setText(getString(R.string.update_dialog_install_btn));
        mContentTextView.setText(getString(R.string.update_dialog_complete_info));
        mUpdateOkButton.setVisibility(View.VISIBLE);
        // This listener replaces the fragment itself as handler, so the next OK tap installs the
        // downloaded file directly rather than going through onClick and isDownload.
        mUpdateOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//安装应用
                dismissAllowingStateLoss();
                AppUpdateUtils.installApp(getActivity(), file,resourceType);
            }
        });
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A destroyed manager cannot take a transaction; isDestroyed only exists above Jelly Bean,
        // so older versions skip this check.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN && manager.isDestroyed()) {
            return;
        }
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag).addToBackStack(null);
            // Committing with state loss lets the dialog be shown even after the host saved its
            // state, where a normal commit would throw.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared here rather than in onDestroy so the flag drops as soon as the dialog's views
        // go.
        isShow = false;
        super.onDestroyView();
    }

}
