/*
 * Robolectric tests of a load shift's detail and its two scan screens: loading pieces and
 * unloading them. Each test starts at `openCreatedShift`, which also fixes the baseline: one
 * sheet, two pieces to send, one piece scanned. The scan screens keep refused numbers listed and
 * show the newest number on top. Each test therefore checks the list's order and contents after a
 * submit. `returnFrom` then makes the detail reload, so its counts can be compared with the
 * baseline.
 */
package com.quadavik.zebra.ui.transport;

import static com.quadavik.zebra.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quadavik.zebra.R;
import com.quadavik.zebra.barcode.BarcodeReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.TreeSet;

/** A load shift's detail, its load scanning with the scan screen's checks, and undoing a load. */
@RunWith(RobolectricTestRunner.class)
public class ShippingScanTest extends TransportTest {

    /**
     * Opens the operator's single created shift from the load-shift tile. Before returning, it
     * asserts the baseline counts (1 sheet, 2 pieces, 1 scanned) that every test here measures
     * against.
     */
    private Activity openCreatedShift() {
        Activity screen = openTile(OPERATOR, "loadShift");
        clickRow(list(tab(screen, 0, 1)), 0);
        Activity detail = driver.follow();
        assertTrue(detail instanceof ShippingDetailActivity);
        waitFor(() -> "1".equals(text(detail, R.id.sheet_count)));
        assertEquals("杭州滨江网点", text(detail, R.id.create_shipping_title));
        assertEquals("2", text(detail, R.id.send_goods_count));
        assertEquals("1", text(detail, R.id.scan_count));
        return detail;
    }

    @Test
    public void loadScanKeepsTheNumbersRefused() {
        Activity detail = openCreatedShift();
        click(detail, R.id.shipping_car_submit);
        Activity scan = driver.follow();
        assertTrue(scan instanceof ShippingOrderActivity);

        // the hardware scanner's broadcast, then typed numbers
        scan.sendBroadcast(new Intent(BarcodeReceiver.ACTION_BARCODE).putExtra(BarcodeReceiver.EXTRA_BARCODE, "80000003001"));
        // The broadcast is handled on the main looper, so the scanned list is polled rather than
        // read at once.
        waitFor(() -> scanned(scan).equals("80000003001"));
        scan(scan, "80000001002", "80000002001", "80000099001");
        // The list is newest first, so the broadcast number comes last and the last typed number
        // comes first.
        assertEquals("80000099001,80000002001,80000001002,80000003001", scanned(scan));
        click(scan, R.id.scan_submit_btn);
        // One toast names each refused number with its reason. The other two pieces, "80000001002"
        // and "80000002001", are loaded.
        waitForToast("2件货物装车失败：80000099001 货物不存在；80000003001 已装上配载单FC202612158303");
        // Only the refused pieces stay listed after a partial success: 4 scanned − 2 loaded = 2
        // rows.
        waitFor(() -> rows(scan.findViewById(R.id.cancel_order_rcv)) == 2);
        // The order of the refused rows is not checked, so they are compared as sets.
        assertEquals(new TreeSet<>(Arrays.asList("80000003001", "80000099001")),
                new TreeSet<>(Arrays.asList(scanned(scan).split(","))));
        scan.onBackPressed();

        returnFrom(scan);
        // Sheets rise from 1 to 2 (the new sheet 80000002), and scanned pieces from 1 to 3 (1 + 2
        // loaded).
        waitFor(() -> "2".equals(text(detail, R.id.sheet_count)));
        assertEquals("3", text(detail, R.id.scan_count));
        RecyclerView sheets = detail.findViewById(R.id.create_shipping_rcv);
        assertEquals("80000001", rowText(sheets, 0, R.id.item_shipping_sheet_num));
        // Sheet 80000001 had one of its two pieces loaded. Adding "80000001002" completes it, so
        // its full marker shows.
        assertEquals(View.VISIBLE, rowView(sheets, 0, R.id.item_shipping_sheet_full).getVisibility());
        // 80000002 goes to 上海浦东网点, which this shift does not reach: 串货
        assertEquals("80000002", rowText(sheets, 1, R.id.item_shipping_sheet_num));
        assertEquals(View.VISIBLE, rowView(sheets, 1, R.id.item_shipping_sheet_wrong).getVisibility());
    }

    @Test
    public void theScanScreensChecks() {
        Activity detail = openCreatedShift();
        click(detail, R.id.shipping_car_submit);
        Activity scan = driver.follow();
        // Submitting with nothing listed is refused with a toast.
        click(scan, R.id.scan_submit_btn);
        waitForToast("当前无可提交的扫描信息！");
        click(scan, R.id.join_btn);
        waitForToast("输入的单号信息不能为空！");
        ((ShippingOrderActivity) scan).onScannerCallback("");
        waitForToast("无效的运单号！");
        // The second, identical number is refused, so the list keeps a single row.
        scan(scan, "80000001002", "80000001002");
        waitForToast("请勿重复扫描同一货物信息！");
        assertEquals("80000001002", scanned(scan));
        // a row's delete takes it off
        clickInRow(scan.findViewById(R.id.cancel_order_rcv), 0, R.id.item_cancel_order_operation);
        assertEquals("", scanned(scan));
    }

    @Test
    public void undoALoad() {
        Activity detail = openCreatedShift();
        click(detail, R.id.shipping_car_cancel);
        Activity cancel = driver.follow();
        assertTrue(cancel instanceof CancelOrderActivity);
        // a piece not on the shift refuses the whole batch, which stays listed
        scan(cancel, "80000001001", "80000001002");
        click(cancel, R.id.scan_submit_btn);
        waitForToast("货物80000001002未装上该配载单");
        // Nothing was unloaded, and both numbers stay listed, newest first.
        assertEquals("80000001002,80000001001", scanned(cancel));

        // Row 0 is "80000001002", the newest. Removing it leaves only the loaded piece to unload.
        clickInRow(cancel.findViewById(R.id.cancel_order_rcv), 0, R.id.item_cancel_order_operation);
        click(cancel, R.id.scan_submit_btn);
        waitForToast("操作成功！");
        returnFrom(cancel);
        // Unloading the only loaded piece empties its sheet, so the sheet count falls from 1 to 0.
        waitFor(() -> "0".equals(text(detail, R.id.sheet_count)));
        click(detail, R.id.shipping_car_cancel);
        // With nothing loaded, the unload button shows a toast instead of opening the unload
        // screen.
        waitForToast("当前无可取消的货物信息！");
    }
}
