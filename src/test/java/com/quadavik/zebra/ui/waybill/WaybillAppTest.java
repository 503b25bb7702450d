package com.quadavik.zebra.ui.waybill;

import static com.quadavik.zebra.AppDriver.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.quadavik.zebra.AppTest;
import com.quadavik.zebra.R;
import com.quadavik.zebra.ui.main.MainActivity;
import com.quadavik.zebra.ui.search.SearchDetailSheetActivity;

/** The waybill area's steps: the search screen, a detail screen filled, a QR code held to the camera. */
abstract class WaybillAppTest extends AppTest {

    /** Logs in and taps Home's search icon. */
    SearchDetailSheetActivity openSearch(String loginId) {
        MainActivity main = loginAs(loginId, PASSWORD);
        waitForTiles(main);
        click(main, R.id.search_order_icon);
        Activity search = driver.follow();
        assertTrue(search instanceof SearchDetailSheetActivity);
        return (SearchDetailSheetActivity) search;
    }

    /** Follows the app to the detail screen and waits for its sheet number. */
    DetailWayBillActivity followToDetail(String sheetNo) {
        waitFor(() -> driver.follow() instanceof DetailWayBillActivity);
        DetailWayBillActivity detail = (DetailWayBillActivity) driver.current();
        waitFor(() -> ("运单号: " + sheetNo).equals(text(detail, R.id.waybill_number)));
        return detail;
    }

    /** Looks the sheet up by number from Home's search and opens its detail. */
    DetailWayBillActivity openDetail(String loginId, String sheetNo) {
        SearchDetailSheetActivity search = openSearch(loginId);
        type(search, R.id.search_order_number, sheetNo);
        click(search, R.id.search_btn);
        return followToDetail(sheetNo);
    }

    /** A camera frame showing the text as a QR code. */
    static Bitmap qrFrame(String text) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap frame = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) frame.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        return frame;
    }
}
