/*
 * Gives scanning screens two barcode sources that both end in the abstract onScannerCallback: a
 * hardware scanner broadcast, received only while the activity is started, and a camera QR screen
 * launched for a result. The broadcast receiver is created in onStart and released in onStop, so
 * subclasses only get scanner codes between those two calls. On the camera path, camera permission
 * is obtained first where runtime permissions apply. getCommon is a separate helper that
 * intersects two string lists.
 */
package com.quadavik.zebra.base;

import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadavik.zebra.R;
import com.quadavik.zebra.barcode.BarcodeReceiver;
import com.quadavik.zebra.ui.qrcode.QRCodeActivity;
import com.quadavik.zebra.utils.SupportUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class BaseScanActivity extends BaseActivity {
    private static final int REQUEST_QR_CODE = 1;
    private BarcodeReceiver barcodeReceiver;

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the release in onStop, so repeated start and stop cycles do not stack
        // registrations.
        barcodeReceiver = BarcodeReceiver.registerReceiver(this, new BarcodeReceiver.Callback() {
            @Override
            public void onCallback(String barcode) {
                onScannerCallback(barcode);
            }
        });
    }

    @Override
    protected void onStop() {
        if (barcodeReceiver != null) {
            unregisterReceiver(barcodeReceiver);
            // Clearing the field keeps a later onStop from unregistering the same receiver twice,
            // which Android rejects with an exception.
            barcodeReceiver = null;
        }
        super.onStop();
    }

    /**
     * 启动二维码扫描
     */
    public void startQRCodeScanner() {
        // 6.0 以上需动态申请相机权限
        if (SupportUtils.isSupportAboveM()) {
            requestCameraPermission(Permission.Group.CAMERA);
        } else {
            Intent intent = new Intent(this, QRCodeActivity.class);
            startActivityForResult(intent, REQUEST_QR_CODE);
        }
    }

    /**
     * 扫描所需请求权限   6.0以上的版本时  需要动态申请权限
     */
    private void requestCameraPermission(String[] permission) {
        AndPermission.with(this)
            .runtime()
            .permission(permission)
            .onGranted(new Action<List<String>>() {
                @Override
                public void onAction(List<String> permissions) {
                    Intent intent = new Intent(BaseScanActivity.this, QRCodeActivity.class);
                    startActivityForResult(intent, REQUEST_QR_CODE);
                }
            })
            /*
             * When the user selects permission, but does not agree to some of them,
             * third-party applications can use onDenied()
             */
            .onDenied(new Action<List<String>>() {
                @Override
                public void onAction(@NonNull List<String> data) {
                    Toast.makeText(BaseScanActivity.this, getString(R.string.refuse_permission_prompt), Toast.LENGTH_SHORT).show();
                }
            })
            .start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans and results for other request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == REQUEST_QR_CODE) {
            String qrcode = null;
            if (data != null) {
                // The scanned text is read from the "value" extra. With no result intent the
                // callback receives null, so implementations must accept a null barcode.
                qrcode = data.getStringExtra("value");
            }
            onScannerCallback(qrcode);
        }
    }

    /**
     * 绑定扫描回调
     *
     * @param barcode barcode
     */
    public abstract void onScannerCallback(String barcode);

    /**
     * 获取两个list中相同的部分
     */
    protected List<String> getCommon(ArrayList<String> currentAreas, ArrayList<String> selectedAreas) {
        List<String> commonList = new ArrayList<>();
        // Each key ends with the value 1 or 2, and 2 marks a string found in both lists.
        Map<String, Integer> map = new HashMap<>(currentAreas.size() + selectedAreas.size());

        for (String area : currentAreas) {
            map.put(area, 1);
        }

        for (String area : selectedAreas) {
            Integer key = map.get(area);
            // Example: current [a, b] and selected [b, c, b] first give a=1 and b=1. The first b
            // then becomes 2, c is added as 1, and the second b finds 2 and keeps it, so the
            // result is [b].
            if (key != null && currentAreas.contains(area)) {
                map.put(area, 2);
                continue;
            }
            map.put(area, 1);
        }

        // Output order follows HashMap iteration rather than either input list, and each common
        // string appears once however often it repeats.
        Iterator iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            Object key = entry.getKey();
            Object val = entry.getValue();
            if ((Integer) val == 2) {
                commonList.add((String) key);
            }
        }
        return commonList;
    }

}
