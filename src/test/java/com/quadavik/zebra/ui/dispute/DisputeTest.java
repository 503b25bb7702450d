package com.quadavik.zebra.ui.dispute;

import static com.quadavik.zebra.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quadavik.zebra.AppTest;
import com.quadavik.zebra.R;
import com.quadavik.zebra.ui.fragment.DisputeManagerFragment;
import com.selmedor.network.bean.response.DisputeItemInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Dispute management: the five lists of the caller, their buttons and pages. */
@RunWith(RobolectricTestRunner.class)
public class DisputeTest extends AppTest {

    /** The fragment of tab `state`, once the user has opened that tab. */
    static DisputeManagerFragment fragment(Activity manager, int state) {
        ((ViewPager) manager.findViewById(R.id.base_tabLayout_vp)).setCurrentItem(state);
        for (Fragment fragment : ((FragmentActivity) manager).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DisputeManagerFragment && fragment.getArguments().getInt("page_state") == state) {
                return (DisputeManagerFragment) fragment;
            }
        }
        throw new AssertionError("no tab " + state);
    }

    static RecyclerView tab(Activity manager, int state) {
        return fragment(manager, state).getView().findViewById(R.id.common_fragment_rcv);
    }

    /** Waits until the list shows `count` disputes. */
    static void filled(RecyclerView list, int count) {
        waitFor(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == count);
    }

    static DisputeItemInfo item(RecyclerView list, int position) {
        return (DisputeItemInfo) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(position);
    }

    /** The text of a view in row `position` once the row is laid out, or null when it is not shown. */
    static String rowText(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        View view = list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : null;
    }

    @Test
    public void theFiveListsOfTheCallerWithTheirButtonsAndPages() {
        Activity manager = openTile(OPERATOR, "qcMgm");
        assertTrue(manager instanceof DisputeManagerActivity);

        // 我发起的: what user 1 started, newest first, with 发起争议 below and 查看 on the rows
        RecyclerView mine = tab(manager, 0);
        filled(mine, 4);
        assertEquals("5011", item(mine, 0).getId());
        assertEquals("待责任方(杭州滨江网点)确认", rowText(mine, 0, R.id.item_dispute_status));
        assertEquals("查看", rowText(mine, 0, R.id.item_dispute_btn));
        TextView start = fragment(manager, 0).getView().findViewById(R.id.create_shipping_car);
        assertEquals(View.VISIBLE, start.getVisibility());
        assertEquals("发起争议", start.getText().toString());

        // 待审核: what waits for branch 1001, with 处理 on the rows
        RecyclerView toOperate = tab(manager, 1);
        filled(toOperate, 7);
        assertEquals("处理", rowText(toOperate, 0, R.id.item_dispute_btn));

        // 已审核: what branch 1001 has answered
        filled(tab(manager, 2), 2);

        // 日结单: ended
        RecyclerView dayClose = tab(manager, 3);
        filled(dayClose, 1);
        assertEquals("已完结", rowText(dayClose, 0, R.id.item_dispute_status));

        // 相关纠纷: eleven on the branch's sheets come in two pages; a pull reloads page 1
        RecyclerView related = tab(manager, 4);
        filled(related, 10);
        related.scrollToPosition(9);
        filled(related, 11);
        fragment(manager, 4).onRefresh();
        filled(related, 10);
    }
}
