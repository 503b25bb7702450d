/*
 * Robolectric test for My handovers, opened from a Mine row. The default range lists only
 * HO7000000601, and picking the spinner's third entry adds HO7000000602. The test then opens 601's
 * detail and checks its header and single sheet row. numbers reads handover numbers from the
 * adapter's data so that list contents can be awaited without relying on laid-out rows.
 */
package com.quadavik.zebra.ui.waybill;

import static com.quadavik.zebra.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quadavik.zebra.R;
import com.quadavik.zebra.ui.mine.HandoverDetailAcivity;
import com.quadavik.zebra.ui.mine.MyHandoverActivity;
import com.selmedor.network.bean.response.HandoverInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** My handovers (Mine row): the date ranges and a handover's detail. */
@RunWith(RobolectricTestRunner.class)
public class MyHandoverTest extends WaybillAppTest {

    @Test
    public void rangesAndDetail() {
        Activity mine = openMineRow(OPERATOR, R.id.mine_handover_order);
        assertTrue(mine instanceof MyHandoverActivity);
        RecyclerView list = mine.findViewById(R.id.mine_handover_rcv);
        waitFor(() -> numbers(list).contains("HO7000000601"));
        // Exactly one handover falls in the default range.
        assertEquals(1, numbers(list).size());

        // pickRange opens the CustomSpinner popup and taps entry 2, which reloads the list.
        pickRange(mine, R.id.mine_handover_spinner, 2);
        waitFor(() -> numbers(list).contains("HO7000000602"));

        // The row is found by number because the reloaded list's order is not assumed.
        clickRow(list, numbers(list).indexOf("HO7000000601"));
        Activity detail = driver.follow();
        assertTrue(detail instanceof HandoverDetailAcivity);
        waitFor(() -> "交接编号：HO7000000601".equals(text(detail, R.id.handover_detail_order)));
        assertEquals("上海浦东网点", text(detail, R.id.handover_detail_area));
        // The circle shows the first character of the branch name: 上海浦东网点 gives 上.
        assertEquals("上", text(detail, R.id.handover_detail_circle_title));
        assertEquals("票数：1票  件数：2件", text(detail, R.id.handover_detail_info));
        RecyclerView sheets = detail.findViewById(R.id.handover_detail_rcv);
        // The sheet row binds after the header text, so the test waits for one laid-out child.
        waitFor(() -> sheets.getChildCount() == 1);
        assertEquals("70000000000003", ((TextView) sheets.getChildAt(0).findViewById(R.id.item_handover_detail_order)).getText().toString());
        assertEquals("货物：2件 8kg 0.1方", ((TextView) sheets.getChildAt(0).findViewById(R.id.item_handover_detail_goods)).getText().toString());
    }

    private static List<String> numbers(RecyclerView list) {
        List<String> numbers = new ArrayList<>();
        // Each data item is cast to HandoverInfo; any other item type would fail the cast.
        for (Object handover : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) numbers.add(((HandoverInfo) handover).getHandoverNo());
        return numbers;
    }
}
