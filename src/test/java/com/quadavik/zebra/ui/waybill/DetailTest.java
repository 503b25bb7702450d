/*
 * Robolectric tests that drive the waybill detail screen through the app's own screens. Each test
 * logs in, looks a sheet number up through WaybillAppTest's openSearch or openDetail, then reads
 * the detail's views. waitFor guards every value that can arrive after the screen opens. A plain
 * assertion is used only once an earlier wait has shown that the same data is on screen. Screens
 * opened from the detail are picked up with driver.follow(). The route test reuses one search
 * screen for several lookups through lookUp.
 */
package com.quadavik.zebra.ui.waybill;

import static com.quadavik.zebra.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quadavik.zebra.R;
import com.quadavik.zebra.ui.search.SearchDetailSheetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The waybill detail: what it shows, its signing and back-ticket tabs, photos, track and buttons. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest extends WaybillAppTest {

    @Test
    public void signedSheet() {
        // openDetail returns only once the waybill number text matches, so fields filled with it
        // can be asserted at once; the product type below is still awaited because it can be
        // filled later.
        DetailWayBillActivity detail = openDetail(OPERATOR, "70000000000001");
        assertEquals("送货上门", text(detail, R.id.waybill_status));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.waybill_unload_type).getVisibility());
        waitFor(() -> "标准快运".equals(text(detail, R.id.waybill_product_type)));
        assertEquals("杭州西湖网点", text(detail, R.id.send_waybill_title));
        assertEquals("张三 13900000001 330106199001011234\n西湖贸易公司\n杭州市西湖区文三路100号", text(detail, R.id.send_waybill_info));
        assertEquals("赵六 13900000002\n浦东电子厂\n上海市浦东新区张江路200号", text(detail, R.id.receive_waybill_info));
        assertEquals("杭州西湖网点-上海浦东网点", text(detail, R.id.waybill_track));
        assertEquals("电子元件 (电子产品)", text(detail, R.id.waybill_other_title));
        // The subtitle has two lines: the total count with its packing breakdown in parentheses,
        // then weight and volume.
        assertEquals("3件 ( 2箱 1袋 )\n12.5kg 0.3方", text(detail, R.id.waybill_other_subtitle));
        // startsWith is used because further lines may follow these four entries.
        assertTrue(text(detail, R.id.waybill_other_msg).startsWith("声明价值：5000\n货款发放：三日发放\n返单类别：图片返回\n代收货款：200"));
        assertEquals("运费：86.5", text(detail, R.id.waybill_fee_count));
        assertEquals("现付", text(detail, R.id.waybill_fee_status));
        RecyclerView fees = detail.findViewById(R.id.waybill_fee_rcv);
        // The fee rows bind after layout, so the test waits for three laid-out children; child 1
        // is the second fee row.
        waitFor(() -> fees.getChildCount() == 3);
        assertEquals("保价费", ((android.widget.TextView) fees.getChildAt(1).findViewById(R.id.waybill_fee_name)).getText().toString());
        assertTrue(text(detail, R.id.detail_waybill_order).startsWith("三方单号：SF7000000001\n三方公司：顺丰速运"));
        assertTrue(detail.findViewById(R.id.transport_track_btn).isEnabled());
        assertTrue(detail.findViewById(R.id.print_label_btn).isEnabled());

        // signing record with its photos, opened full screen
        assertEquals(View.VISIBLE, detail.findViewById(R.id.detail_waybill_radio_group).getVisibility());
        // The signing tab is the default, so its info is awaited without tapping a radio button.
        waitFor(() -> text(detail, R.id.detail_waybill_signing_info).contains("签收姓名：  赵六"));
        assertEquals("操作人：  上海浦东网点", text(detail, R.id.detail_waybill_operator));
        RecyclerView photos = detail.findViewById(R.id.detail_waybill_signing_rcv);
        // Tapping photo row 1 starts the full-screen viewer, which driver.follow() then returns.
        clickRow(photos, 1);
        Activity viewer = driver.follow();
        assertTrue(viewer instanceof DetailWaybillImgActivity);
        RecyclerView big = viewer.findViewById(R.id.detail_waybill_img_rcv);
        waitFor(() -> big.getAdapter().getItemCount() == 2);
        clickRow(big, 1);
        // Tapping an image in the viewer finishes it, which sends the user back to the detail.
        assertTrue(viewer.isFinishing());

        // back-ticket record
        click(detail, R.id.detail_waybill_receipt_rb);
        // The back-ticket view may not exist until the tab is chosen, so the null check keeps
        // text() from failing while the wait polls.
        waitFor(() -> detail.findViewById(R.id.waybill_back_receipt_info) != null
                && text(detail, R.id.waybill_back_receipt_info).contains("运单号：  51000000000001"));
        assertEquals("操作人：  上海浦东网点", text(detail, R.id.waybill_receipt_operate));
        RecyclerView receiptPhotos = detail.findViewById(R.id.detail_waybill_receipt_rcv);
        waitFor(() -> receiptPhotos.getAdapter().getItemCount() == 1);
        // Switching back must show the signing photo list again, which proves the two tabs swap
        // their views.
        click(detail, R.id.detail_waybill_signing_rb);
        assertTrue(photos.isShown());

        // a signed sheet can't be modified
        click(detail, R.id.modify_waybill_btn);
        // For a signed sheet the modify button shows a toast instead of opening the modify screen.
        waitForToast("当前运单不可修改！");
    }

    @Test
    public void trackFromTheDetail() {
        DetailWayBillActivity detail = openDetail(OPERATOR, "70000000000001");
        click(detail, R.id.transport_track_btn);
        Activity track = driver.follow();
        assertTrue(track instanceof TransportTrackActivity);
        RecyclerView list = track.findViewById(R.id.transport_track_rcv);
        // Both counts are awaited because getChildAt needs rows that have been laid out, not just
        // adapter items.
        waitFor(() -> list.getAdapter().getItemCount() == 4 && list.getChildCount() == 4);
        // Row 0 is the newest event and shows the completed marker; the last row, index 3, is the
        // opening event and has the marker gone.
        View newest = list.getChildAt(0);
        assertEquals("上海浦东网点 已签收，签收人：赵六", ((android.widget.TextView) newest.findViewById(R.id.transport_track_msg)).getText().toString());
        assertEquals(View.VISIBLE, newest.findViewById(R.id.transport_track_complete).getVisibility());
        assertEquals(View.GONE, list.getChildAt(3).findViewById(R.id.transport_track_complete).getVisibility());
        assertEquals("杭州西湖网点 已开单", ((android.widget.TextView) list.getChildAt(3).findViewById(R.id.transport_track_msg)).getText().toString());
    }

    /** The sender is shown to a branch on the sheet's route: by branch id (actual route) or branch number (stations). */
    @Test
    public void senderShownOnlyToBranchesOnTheRoute() {
        SearchDetailSheetActivity search = openSearch(OPERATOR);
        // "--" is shown in place of the sender for a branch that is not on the sheet's route.
        assertEquals("--", text(lookUp(search, "70000000000004"), R.id.send_waybill_info));
        // 1001 is on 70000000000005's actual route, though not among its stations
        assertTrue(text(lookUp(search, "70000000000005"), R.id.send_waybill_info).startsWith("张三 13900000001"));
    }

    /**
     * Runs one lookup from the shared search screen and finishes the detail, so the search screen
     * is on top for the next lookup; the finished activity's views can still be read.
     */
    private DetailWayBillActivity lookUp(SearchDetailSheetActivity search, String sheetNo) {
        type(search, R.id.search_order_number, sheetNo);
        click(search, R.id.search_btn);
        DetailWayBillActivity detail = followToDetail(sheetNo);
        detail.finish();
        return detail;
    }
}
