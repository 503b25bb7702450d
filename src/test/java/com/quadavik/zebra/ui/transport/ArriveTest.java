/*
 * Drives the arrival screens against a seeded shift: the coming and arrived tabs, the shift
 * detail's counts, offload scanning and its undo, and offloading called straight through
 * ArriveImpl. Each test opens the arriveShift tile as OPERATOR, reaches a tab's list, and then
 * either follows the screen the app starts or waits for a toast and for the list to change after
 * the server answers.
 */
package com.quadavik.zebra.ui.transport;

import static com.quadavik.zebra.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quadavik.zebra.R;
import com.quadavik.zebra.ui.fragment.ArriveFragment;
import com.quadavik.zebra.ui.fragment.ArriveImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Arrivals (到车): arrive and cancel, the detail with arrival scanning and its undo, offloading. */
@RunWith(RobolectricTestRunner.class)
public class ArriveTest extends TransportTest {

    @Test
    public void arriveAndCancelArriving() {
        Activity screen = openTile(OPERATOR, "arriveShift");
        assertTrue(screen instanceof ArriveActivity);
        RecyclerView coming = list(tab(screen, 0, 1));
        assertEquals("FC202612158303", rowText(coming, 0, R.id.car_number));
        // The shift on its way shows 2 sheets and 3 pieces with none scanned at arrival.
        assertEquals("票数：2票  件数：3件  到达已扫：0件", rowText(coming, 0, R.id.car_goods_info));
        // on its way, a shift's detail offers no scanning
        clickRow(coming, 0);
        Activity detail = driver.follow();
        // The difference count is pieces minus pieces scanned: 3 − 0 = 3 here, and 2 − 1 = 1 for
        // the arrived shift in the next test.
        waitFor(() -> "3".equals(text(detail, R.id.arrive_car_diff_count)));
        assertEquals(View.GONE, detail.findViewById(R.id.bottom_operation_container).getVisibility());
        // Closing the detail returns to the coming list so the arrive button can be tapped.
        detail.finish();

        clickInRow(coming, 0, R.id.positive_car_btn);
        // Arriving asks for confirmation of the arrival department before it is sent.
        confirmDialog("到达部门：杭州西湖网点");
        waitForToast("操作成功！");
        waitFor(() -> rows(coming) == 0);

        RecyclerView arrived = list(tab(screen, 1, 2));
        assertEquals("FC202612158303", rowText(arrived, 0, R.id.car_number));
        // Cancelling the arrival takes the shift off the arrived tab again, dropping it from two
        // rows to one.
        clickInRow(arrived, 0, R.id.negative_car_btn);
        waitForToast("操作成功！");
        waitFor(() -> rows(arrived) == 1);
    }

    @Test
    public void arrivalScanAndItsUndo() {
        Activity screen = openTile(OPERATOR, "arriveShift");
        clickRow(list(tab(screen, 1, 1)), 0);
        Activity detail = driver.follow();
        assertTrue(detail instanceof ArriveDetailActivity);
        waitFor(() -> "1".equals(text(detail, R.id.arrive_car_bill_count)));
        assertEquals("杭州西湖网点", text(detail, R.id.detail_arrive_title));
        assertEquals("2", text(detail, R.id.arrive_car_truck_count));
        assertEquals("1", text(detail, R.id.arrive_car_scan_count));
        assertEquals("1", text(detail, R.id.arrive_car_diff_count));
        assertEquals("卸车", text(detail, R.id.shipping_car_submit));

        click(detail, R.id.shipping_car_submit);
        Activity scan = driver.follow();
        assertTrue(scan instanceof ShippingOrderActivity);
        scan(scan, "80000007001", "80000007002");
        click(scan, R.id.scan_submit_btn);
        // 80000007001 was already scanned at offload, so one of the two fails and only that number
        // stays in the scan list.
        waitForToast("1件货物卸车失败：80000007001 已卸车扫描");
        waitFor(() -> "80000007001".equals(scanned(scan)));
        scan.onBackPressed();
        returnFrom(scan);
        // Back in the detail, 80000007002 has raised the scanned count from 1 to 2 of 2 pieces, so
        // the difference falls to 0.
        waitFor(() -> "0".equals(text(detail, R.id.arrive_car_diff_count)));
        RecyclerView sheets = detail.findViewById(R.id.arrive_car_bill_rcv);
        assertEquals("80000007", rowText(sheets, 0, R.id.item_arrive_sheet_num));
        assertEquals("2", rowText(sheets, 0, R.id.item_arrive_scan_count));

        click(detail, R.id.shipping_car_cancel);
        Activity cancel = driver.follow();
        assertTrue(cancel instanceof CancelOrderActivity);
        scan(cancel, "80000007002");
        click(cancel, R.id.scan_submit_btn);
        waitForToast("操作成功！");
        returnFrom(cancel);
        // Undoing 80000007002 drops the scanned count back to 1, so the difference returns to 1.
        waitFor(() -> "1".equals(text(detail, R.id.arrive_car_diff_count)));
    }

    @Test
    public void offloadAndCancelOffloadThroughArriveImpl() {
        Activity screen = openTile(OPERATOR, "arriveShift");
        View page = tab(screen, 1, 1);
        RecyclerView arrived = list(page);
        assertEquals(View.VISIBLE, rowView(arrived, 0, R.id.negative_car_btn).getVisibility());
        // The arrived tab's fragment is found by the tag FragmentPagerAdapter gives each page,
        // "android:switcher:" plus the pager id and the page position, here 1.
        ArriveFragment fragment = (ArriveFragment) ((FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.base_tabLayout_vp + ":1");
        ArriveImpl impl = new ArriveImpl(fragment);

        impl.offload("8304");
        waitForToast("操作成功！");
        // an offloaded shift can no longer be un-arrived
        waitFor(() -> rows(arrived) == 1 && rowView(arrived, 0, R.id.negative_car_btn).getVisibility() == View.GONE);
        // A second offload of the same shift is refused with the server's reason.
        impl.offload("8304");
        waitForToast("该配载单已卸车");

        impl.cancelOffload("8304");
        waitForToast("操作成功！");
        // Cancelling the offload brings back the button that cancels the arrival.
        waitFor(() -> rowView(arrived, 0, R.id.negative_car_btn).getVisibility() == View.VISIBLE);
    }
}
