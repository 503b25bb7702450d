/*
 * Walks disputes between two enterprises through the dispute manager reached by the qcMgm tile. It
 * covers the duty branch refusing with another delivery branch, the initiator's quality group
 * refusing with a required remark, the platform proposing weight and volume, and a duty branch
 * agreeing. Each case opens a dispute from tab 1 and handles it with the DisputeFlow helpers. It
 * then checks that tab 1 lost one row and reads the dispute's new status from tab 4 through
 * status().
 */
package com.quadavik.zebra.ui.dispute;

import static com.quadavik.zebra.AppDriver.waitFor;
import static com.quadavik.zebra.ui.dispute.DisputeTest.filled;
import static com.quadavik.zebra.ui.dispute.DisputeTest.tab;
import static org.junit.Assert.assertEquals;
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

/** Handling a dispute between two enterprises: the duty branch, the quality groups and the platform. */
@RunWith(RobolectricTestRunner.class)
public class DisputeCompanyTest extends DisputeFlow {

    /** Pulls 相关纠纷 and waits for the status the dispute shows there. */
    private void status(String id, String expected) {
        // Tab 4 shows a handled dispute's new status only after a reload, so it is refreshed
        // first. The wait then polls until the row is present and its status text matches, instead
        // of asserting once.
        DisputeTest.fragment(manager, 4).onRefresh();
        RecyclerView related = tab(manager, 4);
        waitFor(() -> related.getAdapter() != null && ids(related).contains(id)
                && expected.equals(DisputeTest.rowText(related, ids(related).indexOf(id), R.id.item_dispute_status)));
    }

    @Test
    public void dutyBranchDisagreesWithAnotherBranchAndTheQualityGroupWithARemark() {
        manager = openTile(OPERATOR, "qcMgm");
        // Seven disputes await handling at the start; each one handled lowers the count by one,
        // down to five after two.
        filled(tab(manager, 1), 7);

        // The duty branch refuses with the branch it should go to
        Activity duty = openDispute(1, "5004", 1);
        assertTrue(duty instanceof HandlerCompanyDisputeActivity);
        // The click's result is true only when a listener handled it, so the assertion proves the
        // refusal was taken.
        assertTrue(row(duty, 0).findViewById(R.id.dispute_handle_negative_btn).performClick());
        // Runs the posted UI change so the bottom bar relabels its negative button.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("退回上一步", text(duty, R.id.handler_dispute_negative_btn));
        click(duty, R.id.handler_dispute_positive_btn);
        // Submitting a refusal before a delivery branch is chosen is blocked with a toast.
        waitForToast("请选择派送网点！");
        pick(duty, R.id.dispute_delivery_info, null, "杭州西湖网点");
        type(duty, R.id.edit_dispute_remark, "收件地址在西湖区");
        click(duty, R.id.handler_dispute_positive_btn);
        handled(duty);
        filled(tab(manager, 1), 6);
        status("5004", "待发起方品质组(上海浦东网点)确认");

        // The initiator's quality group refuses; a remark is required
        Activity quality = openDispute(1, "5005", 2);
        // This dispute's timeline has two steps, and the row the quality group acts on is the
        // second, at position 1.
        assertTrue(row(quality, 1).findViewById(R.id.dispute_handle_negative_btn).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        click(quality, R.id.handler_dispute_positive_btn);
        // Without a remark the quality group's refusal is not sent.
        waitForToast("请给出您的意见信息！");
        type(quality, R.id.edit_dispute_remark, "请责任方品质组核实");
        click(quality, R.id.handler_dispute_positive_btn);
        handled(quality);
        filled(tab(manager, 1), 5);
        status("5005", "待责任方品质组(上海浦东网点)确认");
    }

    @Test
    public void thePlatformProposesValuesAfterTurningToTheRemarkAndBack() {
        manager = openTile(OPERATOR, "qcMgm");
        filled(tab(manager, 1), 7);
        Activity platform = openDispute(1, "5006", 4);
        // The platform's panel opens by itself, with 不同意 leading to the remark panel
        waitFor(() -> platform.findViewById(R.id.edit_dispute_weight) != null);
        assertEquals("不同意", text(platform, R.id.handler_dispute_negative_btn));
        click(platform, R.id.handler_dispute_negative_btn);
        // 不同意 swaps the weight panel for the remark panel, so the weight field is gone and the
        // button now reads 退回上一步.
        assertEquals(null, platform.findViewById(R.id.edit_dispute_weight));
        assertEquals("退回上一步", text(platform, R.id.handler_dispute_negative_btn));
        click(platform, R.id.handler_dispute_negative_btn);
        waitFor(() -> platform.findViewById(R.id.edit_dispute_weight) != null);
        type(platform, R.id.edit_dispute_weight, "18");
        click(platform, R.id.handler_dispute_positive_btn);
        // Weight alone is refused, because the volume is required too.
        waitForToast("请输入体积信息！");
        type(platform, R.id.edit_dispute_volume, "0.45");
        type(platform, R.id.edit_dispute_remark, "平台裁定");
        click(platform, R.id.handler_dispute_positive_btn);
        handled(platform);
        status("5006", "待发起方品质组(上海浦东网点)协商");
    }

    @Test
    public void senderAndReceiverRowsAndAgree() {
        manager = openTile(OPERATOR, "qcMgm");
        filled(tab(manager, 1), 7);
        Activity duty = openDispute(1, "5007", 1);
        View row = row(duty, 0);
        // The duty branch's row shows the receiver block with name and phone.
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_dispute_receiver_content).getVisibility());
        assertEquals("郑一 13700000006", rowText(duty, 0, R.id.item_dispute_receive_name));
        assertTrue(row.findViewById(R.id.dispute_handle_positive_btn).performClick());
        handled(duty);
        filled(tab(manager, 1), 6);
        status("5007", "已完结");
    }
}
