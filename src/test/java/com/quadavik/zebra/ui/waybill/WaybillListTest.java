/*
 * Drives the waybill management screen and the handover screen the way a user would, through
 * helpers such as openTile, clickRow, pullToRefresh and sheetNos. Each test logs in as OPERATOR,
 * opens the sheetList tile and waits for a first page of ten rows. It then scrolls, changes the
 * date range, refreshes, stops the server, or ticks rows and confirms. Two local helpers support
 * this: waitForScrolling keeps scrolling to the end until a sheet appears, and check scrolls a row
 * into view before ticking its checkbox.
 */
package com.quadavik.zebra.ui.waybill;

import static com.quadavik.zebra.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quadavik.zebra.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The waybill list (Home tile sheetList): date ranges, refresh, next pages, a row's detail; and handing waybills over. */
@RunWith(RobolectricTestRunner.class)
public class WaybillListTest extends WaybillAppTest {

    /**
     * Walks the range spinner from its default three days to seven days and back through
     * pull-to-refresh, checking which sheets paging can reach under each range, then opens the
     * first row's detail.
     */
    @Test
    public void rangesPagesAndDetail() throws Exception {
        Activity manage = openTile(OPERATOR, "sheetList");
        assertTrue(manage instanceof WayBillManageActivity);
        RecyclerView list = manage.findViewById(R.id.waybill_manage_rcv);
        // the last three days: 70000000000019 (42 hours old) on the second page
        waitFor(() -> sheetNos(list).size() == 10);
        // Each scroll to the end asks for another page, and waitFor retries until 70000000000019
        // is among the rows.
        waitForScrolling(list, "70000000000019");
        // With paging already past the 42-hour sheet, the 100-hour-old one is still absent, so the
        // three-day range keeps it out.
        assertFalse(sheetNos(list).contains("70000000000003"));

        // the last seven days reach 70000000000003 (100 hours old)
        pickRange(manage, R.id.waybill_manage_spinner, 1);
        // Position 1 of the spinner is the seven-day range, and its label confirms that the pick
        // took effect.
        assertEquals("近七天", text(manage, R.id.waybill_manage_spinner));
        waitForScrolling(list, "70000000000003");

        // a refresh goes back to three days, for its next pages too
        pullToRefresh(manage.findViewById(R.id.waybill_manage_swipe));
        // Refreshing sets the spinner label back to the three-day range.
        assertEquals("近三天", text(manage, R.id.waybill_manage_spinner));
        // Waits for the reloaded rows first, so rows left from the seven-day list cannot satisfy
        // the checks that follow.
        waitFor(() -> !sheetNos(list).contains("70000000000003"));
        waitForScrolling(list, "70000000000019");
        // Pages loaded after the refresh use the three-day range too, not the seven days picked
        // earlier.
        assertFalse(sheetNos(list).contains("70000000000003"));

        // Read before the click, so followToDetail is given the sheet of the row that was tapped.
        String first = sheetNos(list).get(0);
        clickRow(list, 0);
        followToDetail(first);
    }

    /**
     * Once ten rows are shown, the server is stopped. A failing next page must keep those rows and
     * show a retry footer, and a failing refresh must empty the list, show the connection icon and
     * stop the refresh indicator.
     */
    @Test
    public void unreachableServerShowsTheConnectionIcon() throws Exception {
        Activity manage = openTile(OPERATOR, "sheetList");
        RecyclerView list = manage.findViewById(R.id.waybill_manage_rcv);
        waitFor(() -> sheetNos(list).size() == 10);
        server.stop();
        // a next page that fails keeps the rows shown and offers to ask again
        waitFor(() -> {
            scrollToEnd(list);
            // Position 10 lies just past the ten rows, where the load-more footer sits.
            RecyclerView.ViewHolder footer = list.findViewHolderForAdapterPosition(10);
            return footer != null && "加载失败，请点我重试".equals(((TextView) footer.itemView).getText().toString());
        });
        assertEquals(10, sheetNos(list).size());
        pullToRefresh(manage.findViewById(R.id.waybill_manage_swipe));
        // No sheets and exactly one child means the only view left is the empty view.
        waitFor(() -> sheetNos(list).isEmpty() && list.getChildCount() == 1);
        ImageView icon = list.getChildAt(0).findViewById(R.id.empty_image);
        // getCreatedFromResId names the resource the empty view's image was built from.
        assertEquals(R.mipmap.error_connect_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertFalse(((SwipeRefreshLayout) manage.findViewById(R.id.waybill_manage_swipe)).isRefreshing());
    }

    /**
     * Confirming with nothing ticked only raises a toast. Ticking two sheets shows a dialog with
     * their counts, and confirming closes the screen. Doing it again with a sheet already handed
     * over raises a toast and leaves the screen open.
     */
    @Test
    public void handover() {
        Activity manage = openTile(OPERATOR, "sheetList");
        assertEquals(View.VISIBLE, manage.findViewById(R.id.waybill_handover_btn).getVisibility());
        click(manage, R.id.waybill_handover_btn);
        // driver.follow returns the activity the click started.
        Activity handover = driver.follow();
        assertTrue(handover instanceof HandoverActivity);
        RecyclerView list = handover.findViewById(R.id.handover_rcv);
        waitFor(() -> sheetNos(list).size() == 10);

        click(handover, R.id.handover_sure_btn);
        waitForToast("请选择需要交接的运单！");
        // Rows are looked up by sheet number rather than position, so the test does not rest on
        // the list's order.
        check(list, sheetNos(list).indexOf("70000000000010"));
        check(list, sheetNos(list).indexOf("70000000000011"));
        click(handover, R.id.handover_sure_btn);
        // Two ticked sheets carry three pieces between them, so the dialog reports 2 and 3.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("票数：2票", ((TextView) confirm.findViewById(R.id.wbm_dialog_votes)).getText().toString());
        assertEquals("件数：3件", ((TextView) confirm.findViewById(R.id.wbm_dialog_pieces)).getText().toString());
        confirm.findViewById(R.id.wbm_dialog_sure_btn).performClick();
        waitFor(handover::isFinishing);

        // a waybill handed over can't be handed over again
        click(manage, R.id.waybill_handover_btn);
        Activity again = driver.follow();
        RecyclerView list2 = again.findViewById(R.id.handover_rcv);
        // 70000000000010 is still listed after its handover, so it can be ticked again, and only
        // the answer to the confirmation refuses it.
        waitFor(() -> sheetNos(list2).size() == 10);
        check(list2, sheetNos(list2).indexOf("70000000000010"));
        click(again, R.id.handover_sure_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.wbm_dialog_sure_btn).performClick();
        waitForToast("运单70000000000010已交接");
        // A refused handover leaves the screen open, unlike the successful one.
        assertFalse(again.isFinishing());
    }

    /** Scrolls down the pages until the list holds the sheet. */
    private static void waitForScrolling(RecyclerView list, String sheetNo) {
        // Each try scrolls to the end, which loads the next page if there is one, until the sheet
        // shows up or waitFor gives up.
        waitFor(() -> {
            scrollToEnd(list);
            return sheetNos(list).contains(sheetNo);
        });
    }

    private static void check(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so this
        // waits for the scroll to bind the row before its checkbox is set.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        ((CompoundButton) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.waybill_handover_checkbox)).setChecked(true);
    }
}
