package com.quadavik.zebra.ui.dispute;

import static com.quadavik.zebra.AppDriver.waitFor;
import static com.quadavik.zebra.ui.dispute.DisputeTest.filled;
import static com.quadavik.zebra.ui.dispute.DisputeTest.fragment;
import static com.quadavik.zebra.ui.dispute.DisputeTest.item;
import static com.quadavik.zebra.ui.dispute.DisputeTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quadavik.zebra.R;
import com.quadavik.zebra.ui.search.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starting a dispute: the sheet search, its checks, the kinds a sheet allows, and where the new dispute shows. */
@RunWith(RobolectricTestRunner.class)
public class DisputeStartTest extends DisputeFlow {

    @Test
    public void startFromASearchedSheetAndReachTheHandler() {
        SearchActivity search = openSearch();
        assertEquals("去发起", text(search, R.id.search_btn));
        click(search, R.id.search_btn);
        waitForToast("输入的单号信息不能为空！");
        type(search, R.id.search_order_number, "10999999");
        click(search, R.id.search_btn);
        waitForToast("获取数据失败！");
        type(search, R.id.search_order_number, "10000002");
        click(search, R.id.search_btn);
        waitForToast("当前运单未发车，不能发纠纷！");

        // A dispatched sheet, scanned: its header and the eight kinds (COD, as it collects money)
        search.onScannerCallback("10000001");
        assertEquals("10000001", text(search, R.id.search_order_number));
        waitFor(search::isFinishing);
        DetailDisputeTypeActivity kinds = (DetailDisputeTypeActivity) driver.follow();
        waitFor(() -> !options(kinds).isEmpty());
        assertEquals("10000001", text(kinds, R.id.dispute_detail_sheet_no));
        assertEquals("杭州西湖网点-杭州分拨中心-杭州滨江网点", text(kinds, R.id.dispute_detail_transport_info));
        assertEquals(8, options(kinds).size());
        assertEquals("DISPUTE_ENTERPRISE_BETWEEN", options(kinds).get(7).getEnterpriseRelation());

        InitiateDisputeActivity form = raise(kinds, "WEIGHT_VOLUME");
        click(form, R.id.dispute_positive_btn);
        waitForToast("请输入重量信息！");
        type(form, R.id.edit_dispute_weight, "14.5");
        click(form, R.id.dispute_positive_btn);
        waitForToast("请输入体积信息！");
        type(form, R.id.edit_dispute_volume, "0.9");
        type(form, R.id.edit_dispute_remark, "复称");
        // 取消 in the confirm dialog sends nothing
        click(form, R.id.dispute_positive_btn);
        answerDialog(false);
        submitConfirmed(form);
        // A kind already open on the sheet is not offered again
        DetailDisputeTypeActivity again = kindsOf(openSearchFrom(kinds), "10000001");
        assertTrue(!values(again).contains("WEIGHT_VOLUME"));

        // The handler (branch 1002, the other end of the sheet) finds it waiting
        Activity manager = reopenAt("滨江");
        RecyclerView toOperate = tab(manager, 1);
        waitFor(() -> toOperate.getAdapter() != null && !((BaseQuickAdapter<?, ?>) toOperate.getAdapter()).getData().isEmpty()
                && "WEIGHT_VOLUME".equals(item(toOperate, 0).getDisputeTypeEnums()));
        assertEquals("10000001", item(toOperate, 0).getSheetNo());
        assertEquals("DUTY", item(toOperate, 0).getNextDisputeProcessTypeEnums());
    }

    /** From the kinds grid back to 我发起的, which the user pulls to see the new dispute, and 发起争议 again. */
    private SearchActivity openSearchFrom(DetailDisputeTypeActivity kinds) {
        kinds.finish();
        shadowOf(Looper.getMainLooper()).idle();
        Activity manager = driver.current();
        assertTrue(manager instanceof DisputeManagerActivity);
        fragment(manager, 0).onRefresh();
        RecyclerView mine = tab(manager, 0);
        filled(mine, 5);
        assertEquals("WEIGHT_VOLUME", item(mine, 0).getDisputeTypeEnums());
        assertEquals("待责任方(杭州滨江网点)确认", DisputeTest.rowText(mine, 0, R.id.item_dispute_status));
        assertTrue(fragment(manager, 0).getView().findViewById(R.id.create_shipping_car).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        return (SearchActivity) driver.follow();
    }
}
