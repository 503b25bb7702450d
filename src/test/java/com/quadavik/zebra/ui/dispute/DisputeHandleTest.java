/*
 * Handles single-enterprise disputes from the manager's lists. It covers agreeing to a weight and
 * volume change, refusing with a service fee, the committee's 不同意 on a COD dispute, and a
 * day-close dispute shown read-only. Each case loads tab 1 or tab 3 and opens a dispute with its
 * expected timeline length through DisputeFlow.openDispute. After handled(), it checks the row
 * counts of tabs 1 and 2 and the status the dispute shows there.
 */
package com.quadavik.zebra.ui.dispute;

import static com.quadavik.zebra.AppDriver.waitFor;
import static com.quadavik.zebra.ui.dispute.DisputeTest.filled;
import static com.quadavik.zebra.ui.dispute.DisputeTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quadavik.zebra.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Handling a dispute of one enterprise: its timeline, agree, disagree with values, the committee's disagree. */
@RunWith(RobolectricTestRunner.class)
public class DisputeHandleTest extends DisputeFlow {

    @Test
    public void agreeAndTheDisputeMovesToHandled() {
        manager = openTile(OPERATOR, "qcMgm");
        filled(tab(manager, 1), 7);
        Activity screen = openDispute(1, "5001", 1);
        // A dispute the user can handle titles its screen 争议处理, while the read-only one below
        // shows 争议详情.
        assertEquals("争议处理", ((android.widget.TextView) screen.findViewById(R.id.dispute_content_title_bar)
                .findViewById(R.id.base_title)).getText().toString());
        // The initiator's step: who, what it was and what it should be
        assertEquals("【杭州滨江网点】", rowText(screen, 0, R.id.item_dispute_handle_subtitle));
        assertEquals("(原)重量/体积：20.0/0.5", rowText(screen, 0, R.id.item_dispute_handle_origin_type));
        assertEquals("重量/体积：18.5/0.6", rowText(screen, 0, R.id.item_dispute_handle_type));
        assertTrue(row(screen, 0).findViewById(R.id.dispute_handle_positive_btn).performClick());
        handled(screen);
        RecyclerView toOperate = tab(manager, 1);
        filled(toOperate, 6);
        // The handled dispute leaves tab 1 (seven rows down to six) and appears in tab 2, now
        // three rows, as 已完结.
        assertFalse(ids(toOperate).contains("5001"));
        RecyclerView handledList = tab(manager, 2);
        filled(handledList, 3);
        assertEquals("已完结", DisputeTest.rowText(handledList, ids(handledList).indexOf("5001"), R.id.item_dispute_status));
    }

    @Test
    public void disagreeWithOtherValuesGoesBackToTheInitiator() {
        manager = openTile(OPERATOR, "qcMgm");
        filled(tab(manager, 1), 7);
        Activity screen = openDispute(1, "5003", 1);
        assertTrue(row(screen, 0).findViewById(R.id.dispute_handle_negative_btn).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        // The refusal panel checks the fee name first and the amount second, each with its own
        // toast.
        click(screen, R.id.handler_dispute_positive_btn);
        waitForToast("请选择费用名称！");
        click(screen, R.id.dispute_service_fee_info);
        choose("上楼费");
        click(screen, R.id.handler_dispute_positive_btn);
        waitForToast("请输入金额信息！");
        type(screen, R.id.edit_dispute_service_fee, "10");
        type(screen, R.id.edit_dispute_remark, "只上了两层");
        click(screen, R.id.handler_dispute_positive_btn);
        handled(screen);
        RecyclerView toOperate = tab(manager, 1);
        filled(toOperate, 6);
        // ... and shows, with the new values, to the initiator: 待发起方 confirms
        RecyclerView related = tab(manager, 4);
        waitFor(() -> related.getAdapter() != null && ids(related).contains("5003"));
        assertEquals("待发起方(杭州滨江网点)确认",
                DisputeTest.rowText(related, ids(related).indexOf("5003"), R.id.item_dispute_status));
        // Opened from tab 4, the timeline has two rows: the initiator's and the reply. The reply's
        // fee is shown with two decimals.
        Activity view = openDispute(4, "5003", 2);
        assertEquals("服务费类型：上楼费\n服务费：10.00", rowText(view, 1, R.id.item_dispute_handle_type));
    }

    @Test
    public void theCommitteesDisagreeAsksFirstAndIsSent() {
        manager = openTile(OPERATOR, "qcMgm");
        filled(tab(manager, 1), 7);
        // This dispute reaches the committee with a six-step timeline.
        Activity screen = openDispute(1, "5002", 6);
        // At the committee a COD dispute gets the bottom bar: 确定 / 不同意
        waitFor(() -> screen.findViewById(R.id.dispute_bottom_btn_container).getVisibility() == View.VISIBLE);
        assertEquals("不同意", text(screen, R.id.dispute_negative_btn));
        click(screen, R.id.dispute_negative_btn);
        // 不同意 keeps the screen open and asks for confirmation in a dialog first.
        assertFalse(screen.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        answerDialog(true);
        handled(screen);
        filled(tab(manager, 1), 6);
        RecyclerView handledList = tab(manager, 2);
        // Tab 2 holds two rows here, and this dispute is one of them.
        filled(handledList, 2);
        assertEquals("已完结", DisputeTest.rowText(handledList, ids(handledList).indexOf("5002"), R.id.item_dispute_status));
        // After the committee's answer, the timeline has seven steps.
        openDispute(2, "5002", 7);
    }

    @Test
    public void theDayCloseDisputeIsShownReadOnly() {
        manager = openTile(OPERATOR, "qcMgm");
        // Tab 3 holds one dispute, the day-close one.
        filled(tab(manager, 3), 1);
        Activity detail = openDispute(3, "5008", 1);
        assertEquals("争议详情", ((android.widget.TextView) detail.findViewById(R.id.dispute_content_title_bar)
                .findViewById(R.id.base_title)).getText().toString());
        assertEquals("【杭州西湖网点】", rowText(detail, 0, R.id.item_dispute_handle_subtitle));
        assertEquals("日结单\n日结单费用：15.00", rowText(detail, 0, R.id.item_dispute_handle_type));
        assertEquals("备注：日结少缴", rowText(detail, 0, R.id.item_dispute_handle_remark));
        // Both the row buttons and the bottom bar are hidden, so nothing on this screen can be
        // handled.
        assertEquals(View.GONE, row(detail, 0).findViewById(R.id.dispute_handle_btn_container).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.dispute_bottom_btn_container).getVisibility());
    }
}
