/*
 * Robolectric tests of the load-shift list and the shift creation screen, built on the
 * TransportTest helpers. The list test sends a shift and then cancels the sending. It checks which
 * buttons each row shows on the created and sent tabs, and it opens a sent shift's detail. The
 * creation tests walk the fields in the order the screen enforces: transport type, then plate,
 * then line or branch. Every field is filled with `choose` or `pick`, and the tests assert the
 * toasts that refuse an early create. One test shows that a truck which already has an unsent
 * shift is sent to that shift instead of a new one.
 */
package com.quadavik.zebra.ui.transport;

import static com.quadavik.zebra.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quadavik.zebra.R;
import com.quadavik.zebra.view.spinner.CustomSpinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Load shifts (发车): the tabs, sending and cancelling, and creating a shift. */
@RunWith(RobolectricTestRunner.class)
public class ShippingTest extends TransportTest {

    @Test
    public void sendAShiftAndCancelSending() {
        Activity screen = openTile(OPERATOR, "loadShift");
        assertTrue(screen instanceof ShippingActivity);
        // The created tab must hold exactly the one unsent shift.
        RecyclerView created = list(tab(screen, 0, 1));
        assertEquals("FC202612178301", rowText(created, 0, R.id.car_number));
        assertEquals("杭州滨江网点", rowText(created, 0, R.id.arrive_car_area));
        assertEquals("票数：1票  件数：2件  出发已扫：1件", rowText(created, 0, R.id.car_goods_info));

        // The positive button sends the shift, which then leaves the created tab.
        clickInRow(created, 0, R.id.positive_car_btn);
        waitForToast("操作成功！");
        waitFor(() -> rows(created) == 0);

        // The sent tab holds three rows: the shift just sent, on top, plus two sent earlier. The
        // earlier two are a shift to 上海浦东网点 at row 1 and FC202612138305 at row 2.
        RecyclerView sent = list(tab(screen, 1, 3));
        assertEquals("FC202612178301", rowText(sent, 0, R.id.car_number));
        // sending is cancelled only while the shift is on its way (state 4), not once arrived
        assertEquals("FC202612138305", rowText(sent, 2, R.id.car_number));
        assertEquals(View.GONE, rowView(sent, 2, R.id.negative_car_btn).getVisibility());
        // once sent, the shift's pieces are those loaded
        assertEquals("票数：1票  件数：1件  出发已扫：1件", rowText(sent, 0, R.id.car_goods_info));
        // a sent shift's detail offers no scanning
        clickRow(sent, 1);
        // Row 1, the earlier shift to 上海浦东网点, opens as a detail.
        Activity detail = driver.follow();
        assertTrue(detail instanceof ShippingDetailActivity);
        waitFor(() -> "上海浦东网点".equals(text(detail, R.id.create_shipping_title)));
        assertEquals(View.GONE, detail.findViewById(R.id.bottom_operation_container).getVisibility());
        // The detail is finished so that the list screen is in front again before its row button
        // is clicked.
        detail.finish();

        // Cancelling the sending of row 0 returns it to the created tab, so the sent tab goes from
        // 3 rows back to 2.
        clickInRow(sent, 0, R.id.negative_car_btn);
        waitForToast("操作成功！");
        waitFor(() -> rows(sent) == 2);
    }

    @Test
    public void createABranchShift() throws Exception {
        Activity list = openTile(OPERATOR, "loadShift");
        // The create button is on the created tab's page.
        tap(tab(list, 0, 1), R.id.create_shipping_car);
        Activity create = driver.follow();
        assertTrue(create instanceof CreateShippingActivity);
        // Opening the create screen finishes the list screen.
        assertTrue(list.isFinishing());

        // each field asks for the one before it
        click(create, R.id.shipping_car_create);
        // Creating with an empty form names the first missing field, the transport type.
        waitForToast("请选择运输类型！");
        click(create, R.id.shipping_edit_plate_container);
        waitForToast("请先选择运输类型！");
        // `choose` reaches the spinner's popup through reflection and clicks item 0, as a user's
        // tap would.
        choose(create.findViewById(R.id.shipping_transport_type_spinner), 0);
        click(create, R.id.shipping_edit_line_container);
        // With a type chosen, the line container still refuses until a plate is picked.
        waitForToast("请先选择车牌号信息！");

        // The search "A80001" must narrow the picker to one truck, which is then checked.
        pick(create, R.id.shipping_edit_plate_container, "A80001", 1, 0);
        assertEquals("浙A80001", text(create, R.id.shipping_plate));
        assertEquals("李司机", text(create, R.id.shipping_driver));
        click(create, R.id.shipping_car_create);
        // With a type and a plate chosen, create now asks for the reachable branch.
        waitForToast("请选择可达网点信息！");
        // The search "滨江" must leave one reachable branch, which is then checked.
        pick(create, R.id.shipping_edit_line_container, "滨江", 1, 0);
        assertEquals("杭州滨江网点", text(create, R.id.shipping_line));

        click(create, R.id.shipping_car_create);
        waitForToast("创建成功,请扫描装车！");
        Activity detail = driver.follow();
        assertTrue(detail instanceof ShippingDetailActivity);
        waitFor(() -> "杭州滨江网点".equals(text(detail, R.id.create_shipping_title)));
        // A new shift has no sheets, and its scan buttons show because it is not sent.
        assertEquals("0", text(detail, R.id.sheet_count));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.bottom_operation_container).getVisibility());
    }

    @Test
    public void aTruckWithAnUnsentShiftOpensThatShift() throws Exception {
        Activity list = openTile(OPERATOR, "loadShift");
        tap(tab(list, 0, 1), R.id.create_shipping_car);
        Activity create = driver.follow();
        // This time the second transport type, index 1, is chosen.
        choose(create.findViewById(R.id.shipping_transport_type_spinner), 1);
        pick(create, R.id.shipping_edit_plate_container, "A80002", 1, 0);
        pick(create, R.id.shipping_edit_line_container, "浦东", 1, 0);
        click(create, R.id.shipping_car_create);

        // The truck already has an unsent shift, so a confirm dialog appears instead of a new
        // shift being created. `confirmDialog` asserts the dialog's message and presses its
        // positive button.
        confirmDialog("该车辆已经新建了一个未发车的配载单");
        Activity detail = driver.follow();
        assertTrue(detail instanceof ShippingDetailActivity);
        // The detail that opens is the existing shift, the same one `openCreatedShift` sees (1
        // sheet, 滨江). It is not a shift to the 浦东 branch just picked.
        waitFor(() -> "1".equals(text(detail, R.id.sheet_count)));
        assertEquals("杭州滨江网点", text(detail, R.id.create_shipping_title));
    }

    @Test
    public void aDriverCreatesALineShiftFromAStopOfHisLine() {
        // The driver's own truck and line are filled in without any picker.
        Activity list = openTile(DRIVER, "loadShift");
        tap(tab(list, 0, 1), R.id.create_shipping_car);
        Activity create = driver.follow();
        // the driver's own truck, and its direct line, make the shift a trunk-line one (干线)
        waitFor(() -> "XL8201".equals(text(create, R.id.shipping_line)));
        CustomSpinner type = create.findViewById(R.id.shipping_transport_type_spinner);
        assertEquals("干线", type.getText().toString());
        assertEquals("浙A80001", text(create, R.id.shipping_plate));
        // The line's stops are listed in order, joined by arrows.
        assertEquals("到达部门：杭州西湖网点-->杭州滨江网点-->上海浦东网点", text(create, R.id.shipping_detail_line));
        click(create, R.id.shipping_car_create);
        // For a trunk-line shift, create first asks for the stop the shift departs from.
        waitForToast("请选择出发网点信息！");

        // Re-picking the line through the search "浦东" keeps the same line, XL8201.
        pick(create, R.id.shipping_edit_line_container, "浦东", 1, 0);
        assertEquals("XL8201", text(create, R.id.shipping_line));
        // the line's stops but its last
        pick(create, R.id.shipping_edit_branch_container, null, 2, 1);
        // The stops offered are 西湖 and 滨江, all the line's stops except 上海浦东网点. Row 1 is therefore
        // 杭州滨江网点.
        assertEquals("杭州滨江网点", text(create, R.id.shipping_branch));

        click(create, R.id.shipping_car_create);
        waitForToast("创建成功,请扫描装车！");
        Activity detail = driver.follow();
        // The new shift's detail is titled with the line's last stop.
        waitFor(() -> "上海浦东网点".equals(text(detail, R.id.create_shipping_title)));
    }
}
