/*
 * Asks for the storage permission group whenever the activity starts on devices where runtime
 * permissions apply, using AndPermission's runtime request chain. A grant needs no further step
 * and a denial only shows a short toast, so subclasses carry on whether or not access was given.
 */
package com.quadavik.zebra.base;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.quadavik.zebra.R;
import com.quadavik.zebra.utils.SupportUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

public abstract class BasePermissionActivity extends BaseActivity {

    private static final String TAG = "BasePermissionActivity";

    @Override
    protected void onStart() {
        super.onStart();
        // 6.0 以上设备申请动态权限
        if (SupportUtils.isSupportAboveM()) {
                // Runs on every onStart, so returning to this screen from another one asks again
                // while the group is still denied.
                requestStoragePermission(Permission.Group.STORAGE);
        }
    }

    /**
     * 存储权限
     */
    private void requestStoragePermission(String[] permission) {
        AndPermission.with(this)
            .runtime()
            .permission(permission)
            .onGranted(new Action<List<String>>() {
                @Override
                public void onAction(List<String> permissions) {
                }
            })
            .onDenied(new Action<List<String>>() {
                @Override
                public void onAction(@NonNull List<String> data) {
                    Toast.makeText(BasePermissionActivity.this, getString(R.string.update_dialog_no_permission), Toast.LENGTH_SHORT).show();
                }
            })
            .start();
    }
}
