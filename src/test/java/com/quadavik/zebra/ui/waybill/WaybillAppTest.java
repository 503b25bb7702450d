package com.quadavik.zebra.ui.waybill;

import static com.quadavik.zebra.AppDriver.waitFor;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.selmedor.network.bean.response.SheetDetail;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The waybill area's steps: the search screen, a detail screen filled, a QR code held to the camera. */
abstract class WaybillAppTest extends AppTest {

    /** Logs in and taps Home's search icon once Home is filled (the sender rule reads the user's branch). */
    SearchDetailSheetActivity openSearch(String loginId) {
        MainActivity main = loginAs(loginId, PASSWORD);
        waitForHome(main);
        click(main, R.id.search_order_icon);
        Activity search = driver.follow();
        assertTrue(search instanceof SearchDetailSheetActivity);
        return (SearchDetailSheetActivity) search;
    }

    /** Follows the app to the detail screen and waits for its sheet number. */
    DetailWayBillActivity followToDetail(String sheetNo) {
        waitFor(() -> driver.follow() instanceof DetailWayBillActivity
                && ("运单号: " + sheetNo).equals(text(driver.current(), R.id.waybill_number)));
        return (DetailWayBillActivity) driver.current();
    }

    /** Looks the sheet up by number from Home's search and opens its detail. */
    DetailWayBillActivity openDetail(String loginId, String sheetNo) {
        SearchDetailSheetActivity search = openSearch(loginId);
        type(search, R.id.search_order_number, sheetNo);
        click(search, R.id.search_btn);
        return followToDetail(sheetNo);
    }

    /** Chooses a date range in a screen's CustomSpinner, as a user taps it and picks an entry. */
    static void pickRange(Activity activity, int spinnerId, int position) {
        click(activity, spinnerId);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView entries = findList(popup.getContentView());
        entries.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The pull-down gesture: SwipeRefreshLayout tells its listener. */
    static void pullToRefresh(SwipeRefreshLayout swipe) throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** Scrolls to the end of a paged list, which asks for the next page. */
    static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The sheet numbers a waybill list holds. */
    static List<String> sheetNos(RecyclerView list) {
        List<String> numbers = new ArrayList<>();
        for (Object sheet : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) numbers.add(((SheetDetail) sheet).getSheetNo());
        return numbers;
    }

    /** Logs in, opens Mine once Home is filled, and taps one of its rows. */
    Activity openMineRow(String loginId, int rowId) {
        MainActivity main = loginAs(loginId, PASSWORD);
        waitForHome(main);
        click(main, R.id.mine_radio_btn);
        waitFor(() -> main.findViewById(rowId) != null && main.findViewById(rowId).getVisibility() == View.VISIBLE);
        click(main, rowId);
        return driver.follow();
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
