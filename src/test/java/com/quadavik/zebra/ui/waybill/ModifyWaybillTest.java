/*
 * Robolectric test for the review screen for waybill modification requests, opened from a Mine
 * row. It refuses the first pending request, passes the next one, then checks the passed and
 * refused tabs. tabList finds a tab's fragment by its page_state argument after idling the main
 * looper. requestSheetNos reads the adapter's data, not views. rowText and clickChild wait for the
 * first row's view holder before touching it. The order matters: each decision removes a request
 * from the pending list that the next step reads.
 */
package com.quadavik.zebra.ui.waybill;

import static com.quadavik.zebra.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quadavik.zebra.R;
import com.quadavik.zebra.ui.fragment.ModifyWaybillFragment;
import com.quadavik.zebra.ui.mine.ModifyWaybillActivity;
import com.selmedor.network.bean.response.AuditSheetDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Reviewing waybill modification requests (Mine row): the changes, pass or refuse, and the tabs. */
@RunWith(RobolectricTestRunner.class)
public class ModifyWaybillTest extends WaybillAppTest {

    @Test
    public void reviewRequests() {
        Activity review = openMineRow(OPERATOR, R.id.mine_modify_order);
        assertTrue(review instanceof ModifyWaybillActivity);
        RecyclerView pending = tabList(review, 0);
        // The pending list holds 70000000000002 first and 70000000000010 second, so refusing acts
        // on 02.
        waitFor(() -> requestSheetNos(pending).size() == 2);
        assertEquals("70000000000002", requestSheetNos(pending).get(0));
        waitFor(() -> pending.getChildCount() == 2);
        assertTrue(rowText(pending, R.id.modify_order_detail).contains("赵小六"));

        // the changes of a request
        clickChild(pending, R.id.view_modify_order_detail);
        Dialog changes = ShadowDialog.getLatestDialog();
        assertEquals("修改内容", ((TextView) changes.findViewById(R.id.dialog_single_btn_title)).getText().toString());
        assertTrue(((TextView) changes.findViewById(R.id.dialog_single_btn_msg)).getText().toString().contains("赵小六"));
        // The single button closes the changes dialog before the audit dialog is opened.
        changes.findViewById(R.id.dialog_singlebtn).performClick();

        // refusing needs a remark
        clickChild(pending, R.id.modify_order_positive_btn);
        Dialog audit = ShadowDialog.getLatestDialog();
        audit.findViewById(R.id.audit_sheet_refuse_rb).performClick();
        audit.findViewById(R.id.dialog_positive_btn).performClick();
        // Refusing without a remark gives a toast, and the same dialog is used again to type one.
        waitForToast("请检查是否输入备注信息！");
        ((TextView) audit.findViewById(R.id.audit_sheet_remark_edit)).setText("收货人信息不全");
        audit.findViewById(R.id.dialog_positive_btn).performClick();
        // Only 70000000000010 is left pending once 02 is refused.
        waitFor(() -> requestSheetNos(pending).equals(List.of("70000000000010")));

        // the next dialog starts on pass, as it shows
        clickChild(pending, R.id.modify_order_positive_btn);
        // Pass is preselected, so confirming straight away passes 70000000000010 and empties the
        // pending list.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn).performClick();
        waitFor(() -> requestSheetNos(pending).isEmpty());

        ((ViewPager) review.findViewById(R.id.base_tabLayout_vp)).setCurrentItem(1);
        RecyclerView passed = tabList(review, 1);
        // The passed tab holds 10, just passed, along with 01; the refused tab below holds 02,
        // just refused, along with 03.
        waitFor(() -> requestSheetNos(passed).contains("70000000000010") && requestSheetNos(passed).contains("70000000000001"));
        ((ViewPager) review.findViewById(R.id.base_tabLayout_vp)).setCurrentItem(2);
        RecyclerView refused = tabList(review, 2);
        waitFor(() -> requestSheetNos(refused).contains("70000000000002") && requestSheetNos(refused).contains("70000000000003"));
    }

    /** The list of the tab at position (its fragment's page_state). */
    private static RecyclerView tabList(Activity review, int position) {
        // Idling first lets pending fragment transactions and ViewPager page creation run before
        // the fragments are listed.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : ((FragmentActivity) review).getSupportFragmentManager().getFragments()) {
            // Each fragment's page_state argument equals its tab position: 0 is pending, 1 passed,
            // 2 refused.
            if (fragment instanceof ModifyWaybillFragment && fragment.getArguments().getInt("page_state") == position) {
                return fragment.getView().findViewById(R.id.common_fragment_rcv);
            }
        }
        throw new AssertionError("no tab " + position);
    }

    private static List<String> requestSheetNos(RecyclerView list) {
        List<String> numbers = new ArrayList<>();
        // An empty list is returned while no adapter is set, so a waitFor on this method keeps
        // polling rather than throwing.
        if (list.getAdapter() == null) return numbers;
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) numbers.add(((AuditSheetDetail) item).getSheetNo());
        return numbers;
    }

    private static String rowText(RecyclerView list, int id) {
        // Position 0 has no view holder until layout has run, so the test waits for it.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(id)).getText().toString();
    }

    /** Taps a control in the first row. */
    private static void clickChild(RecyclerView list, int id) {
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        // performClick returns true only when a click listener handled the tap, so this asserts
        // that the control is wired.
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.findViewById(id).performClick());
        // Idling lets the dialog the tap opens be shown before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
