/*
 * Robolectric tests for the search screen's ways of reaching a waybill detail. typedNumbers covers
 * the empty and unknown input toasts, a successful lookup that clears the field, and the
 * third-party number mode. cameraScan feeds frames to the ZXingView and hands the camera's result
 * back to the search screen by hand. hardwareScanner sends the scanner broadcast with a padded
 * number and expects the detail to open.
 */
package com.quadavik.zebra.ui.waybill;

import static com.quadavik.zebra.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quadavik.zebra.R;
import com.quadavik.zebra.barcode.BarcodeReceiver;
import com.quadavik.zebra.ui.qrcode.QRCodeActivity;
import com.quadavik.zebra.ui.search.SearchDetailSheetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

/** Looking a waybill up from Home's search icon: typed, by third-party number, scanned by camera or scanner. */
@RunWith(RobolectricTestRunner.class)
public class LookupTest extends WaybillAppTest {

    @Test
    public void typedNumbers() {
        SearchDetailSheetActivity search = openSearch(OPERATOR);
        click(search, R.id.search_btn);
        waitForToast("输入的单号信息不能为空！");
        type(search, R.id.search_order_number, "79999999999999");
        click(search, R.id.search_btn);
        // An unknown number gives the fetch-failed toast, not a detail screen.
        waitForToast("获取数据失败！");

        type(search, R.id.search_order_number, "70000000000001");
        click(search, R.id.search_btn);
        followToDetail("70000000000001").finish();
        // After a successful lookup the search field is empty again.
        assertEquals("", text(search, R.id.search_order_number));

        // The radio button switches the search to third-party numbers; SF7000000003 resolves to
        // sheet 70000000000003.
        click(search, R.id.search_consign_sheet_radio_btn);
        type(search, R.id.search_order_number, "SF7000000003");
        click(search, R.id.search_btn);
        followToDetail("70000000000003");
    }

    @Test
    public void cameraScan() throws Exception {
        // the device plays the scan's beep
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        SearchDetailSheetActivity search = openSearch(OPERATOR);
        click(search, R.id.search_by_scan);
        // AndPermission checks the granted camera permission off the main thread
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The start intent is peeked and kept so that receiveResult can later match the camera
        // result to it.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        Activity camera = driver.follow();
        assertTrue(camera instanceof QRCodeActivity);
        ZXingView view = camera.findViewById(R.id.zxingview);
        // a frame with no code keeps the camera open; a code closes it with the number
        view.decodeFrame(android.graphics.Bitmap.createBitmap(200, 200, android.graphics.Bitmap.Config.ARGB_8888));
        assertFalse(camera.isFinishing());
        view.decodeFrame(qrFrame("70000000000002"));
        assertTrue(camera.isFinishing());

        // Robolectric does not return activity results on its own, so the camera's result code and
        // intent are handed to the search screen here.
        shadowOf(search).receiveResult(request, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        followToDetail("70000000000002");
    }

    @Test
    public void hardwareScanner() {
        SearchDetailSheetActivity search = openSearch(OPERATOR);
        // The surrounding spaces test that a padded scanner value still leads to the sheet's
        // detail.
        search.sendBroadcast(new Intent(BarcodeReceiver.ACTION_BARCODE).putExtra(BarcodeReceiver.EXTRA_BARCODE, " 70000000000001 "));
        followToDetail("70000000000001");
    }
}
