/*
 * Robolectric tests of the delivery screens, built on the TransportTest helpers. Each test opens
 * the "departure" tile as an operator or a driver and moves between screens only through
 * `driver.follow()` and `returnFrom`. It then checks rendered text, button visibility and toasts.
 * Every check on data that loads asynchronously sits behind `waitFor`. The row counts passed to
 * `tab` are also checks, because `tab` keeps polling until the page's list holds exactly that many
 * rows. The tests share the row counts of each tab: the waiting tab starts with one task and the
 * departed tab with one.
 */
package com.quadavik.zebra.ui.transport;

import static com.quadavik.zebra.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quadavik.zebra.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Deliveries (派车): depart and cancel, create a task, load and unload it, a departed task's detail. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryTest extends TransportTest {

    @Test
    public void departAndCancelDeparture() {
        Activity screen = openTile(OPERATOR, "departure");
        assertTrue(screen instanceof DeliveryActivity);
        // Tab 0 is the waiting list, and it must hold exactly one task before anything is read
        // from it.
        RecyclerView waiting = list(tab(screen, 0, 1));
        assertEquals("PS202612178401", rowText(waiting, 0, R.id.item_delivery_no));
        assertEquals("票数：1票  件数：2件  装车已扫：1件", rowText(waiting, 0, R.id.item_delivery_goods));
        // A waiting task offers only the depart button; the cancel-departure button is hidden
        // until the task has left.
        assertEquals(View.GONE, rowView(waiting, 0, R.id.delivery_car_negative_btn).getVisibility());
        // `clickInRow` first asserts that the button is visible, so a hidden depart button fails
        // here instead of clicking nothing.
        clickInRow(waiting, 0, R.id.delivery_car_positive_btn);
        waitForToast("操作成功！");
        // Departing moves the task off the waiting list, so the list's adapter data drops from one
        // row to zero.
        waitFor(() -> rows(waiting) == 0);

        // The departed tab starts with one task, the one `aDepartedTasksDetail` opens. The task
        // just departed makes 1 + 1 = 2 rows, and it sits at the top as row 0.
        RecyclerView departed = list(tab(screen, 1, 2));
        assertEquals("PS202612178401", rowText(departed, 0, R.id.item_delivery_no));
        // On the departed tab the buttons swap: depart is hidden and cancel is shown.
        assertEquals(View.GONE, rowView(departed, 0, R.id.delivery_car_positive_btn).getVisibility());
        clickInRow(departed, 0, R.id.delivery_car_negative_btn);
        waitForToast("操作成功！");
        // Cancelling the departure takes the task back off this tab, leaving the one task that was
        // there before: 2 − 1 = 1.
        waitFor(() -> rows(departed) == 1);
    }

    @Test
    public void createATaskWithAPickedTruck() {
        Activity list = openTile(OPERATOR, "departure");
        // The create button lives on the waiting tab's page. `tap` asserts that the button shows
        // before clicking it.
        tap(tab(list, 0, 1), R.id.create_shipping_car);
        Activity create = driver.follow();
        assertTrue(create instanceof CreateDeliveryActivity);
        // not a driver: no truck of his own
        waitForLoaded();
        assertEquals(View.GONE, create.findViewById(R.id.delivery_driver_content).getVisibility());
        // Creating before a plate is picked must be refused with a toast and must not start a
        // screen.
        click(create, R.id.delivery_car_create);
        waitForToast("请确认是否选择对应的车牌号信息！");

        // the branch's trucks, the blacklisted one left out
        pick(create, R.id.delivery_plate_container, "A8000", 2, 1);
        assertEquals("浙A80002", text(create, R.id.delivery_plate));
        assertEquals("赵师傅", text(create, R.id.delivery_driver));
        click(create, R.id.delivery_car_create);
        waitForToast("创建成功,请扫描装车！");
        // A successful create opens the new task's loading detail straight away.
        Activity detail = driver.follow();
        assertTrue(detail instanceof CreateDeliveryDetailActivity);
        waitFor(() -> "杭州西湖网点".equals(text(detail, R.id.create_shipping_title)));
        // A fresh task has no sheets loaded yet.
        assertEquals("0", text(detail, R.id.sheet_count));
    }

    @Test
    public void aDriverCreatesWithHisTruckAndGetsItsOpenTask() {
        Activity list = openTile(DRIVER, "departure");
        tap(tab(list, 0, 1), R.id.create_shipping_car);
        Activity create = driver.follow();
        // No picker is used here: the plate fills in by itself from the logged-in driver's own
        // truck.
        waitFor(() -> "浙A80001".equals(text(create, R.id.delivery_plate)));
        assertEquals("13800000002", text(create, R.id.delivery_phone));
        click(create, R.id.delivery_car_create);
        // The create screen finishes itself once it has opened the task.
        waitFor(create::isFinishing);
        Activity detail = driver.follow();
        // The driver's truck already has a waiting task, so its detail opens rather than a new
        // task. It shows the same counts as the waiting row in `departAndCancelDeparture`: two
        // pieces to send, one of them scanned.
        waitFor(() -> "1".equals(text(detail, R.id.scan_count)));
        assertEquals("2", text(detail, R.id.send_goods_count));
    }

    @Test
    public void loadAndUnloadATask() {
        Activity screen = openTile(OPERATOR, "departure");
        // Clicking the row itself, not one of its buttons, opens the task's loading detail.
        clickRow(list(tab(screen, 0, 1)), 0);
        Activity detail = driver.follow();
        assertTrue(detail instanceof CreateDeliveryDetailActivity);
        waitFor(() -> "1".equals(text(detail, R.id.scan_count)));

        click(detail, R.id.shipping_car_submit);
        Activity load = driver.follow();
        assertTrue(load instanceof ShippingOrderActivity);
        // "80000005002" is the task's second piece. "80000099001" is a number the backend does not
        // know.
        scan(load, "80000005002", "80000099001");
        click(load, R.id.scan_submit_btn);
        // one bad number refuses the batch; it stays listed until taken off
        waitForToast("货物80000099001不存在");
        // The scan list shows the newest number on top, so row 0 is "80000099001". Removing it
        // leaves only the valid piece for the next submit.
        clickInRow(load.findViewById(R.id.cancel_order_rcv), 0, R.id.item_cancel_order_operation);
        click(load, R.id.scan_submit_btn);
        waitForToast("操作成功！");
        // `returnFrom` pauses and resumes the detail, which is what makes it reload its counts.
        returnFrom(load);
        // Loaded pieces rise from 1 to 2.
        waitFor(() -> "2".equals(text(detail, R.id.scan_count)));
        RecyclerView sheets = detail.findViewById(R.id.create_shipping_rcv);
        // Both of the sheet's two pieces are now loaded, so the sheet shows its full marker.
        assertEquals(View.VISIBLE, rowView(sheets, 0, R.id.item_shipping_sheet_full).getVisibility());

        click(detail, R.id.shipping_car_cancel);
        Activity unload = driver.follow();
        assertTrue(unload instanceof CancelOrderActivity);
        // Unloading the piece that was already loaded takes the count back from 2 to 1.
        scan(unload, "80000005001");
        click(unload, R.id.scan_submit_btn);
        waitForToast("操作成功！");
        returnFrom(unload);
        waitFor(() -> "1".equals(text(detail, R.id.scan_count)));
    }

    @Test
    public void aDepartedTasksDetail() {
        Activity screen = openTile(OPERATOR, "departure");
        // The departed tab holds its single task here, because this test departs nothing first.
        clickRow(list(tab(screen, 1, 1)), 0);
        Activity detail = driver.follow();
        assertTrue(detail instanceof DeliveryDetailActivity);
        waitFor(() -> "浙A80002".equals(text(detail, R.id.delivery_detail_plate)));
        // The badge holds a single character.
        assertEquals("杭", text(detail, R.id.delivery_detail_circle_title));
        assertEquals("13900000003", text(detail, R.id.delivery_detail_phone));
        assertEquals("票数：1票  件数：1件  重量：8.0kg  体积：0.3方", text(detail, R.id.delivery_detail_goods));
        RecyclerView sheets = detail.findViewById(R.id.delivery_detail_rcv);
        // The sheet list loads separately from the header, so its rows are awaited on their own.
        waitFor(() -> rows(sheets) == 1);
        assertEquals("80000006", rowText(sheets, 0, R.id.item_handover_detail_order));
        assertEquals("货物：1件 8.0kg 0.3方", rowText(sheets, 0, R.id.item_handover_detail_goods));
    }
}
