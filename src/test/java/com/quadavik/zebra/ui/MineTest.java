/*
 * Drives the Mine tab after a login and checks four things: the user's fields, which rows the
 * stored menu shows for each account, the offline badge, and switching branch. openMine is the
 * shared entry. It logs in, waits for Home to finish loading, taps the Mine radio button and waits
 * until the name is filled in. The branch-switch test opens the switch screen and filters it down
 * to one branch. It picks that branch, then passes the switch screen's result back to the main
 * activity through its shadow, using the request captured when the screen started.
 */
package com.quadavik.zebra.ui;

import static com.quadavik.zebra.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quadavik.zebra.AppTest;
import com.quadavik.zebra.R;
import com.quadavik.zebra.ui.main.MainActivity;
import com.quadavik.zebra.ui.mine.SwitchWebsiteActivity;
import com.quadavik.zebra.utils.SharedPrefUtils;
import com.selmedor.network.biz.UserCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Mine: the user, the rows the menu grants, the offline badge, and switching branch. */
@RunWith(RobolectricTestRunner.class)
public class MineTest extends AppTest {

    /**
     * Returns only once the name view exists and holds text, which marks Mine as bound to the
     * loaded user.
     */
    private MainActivity openMine(String loginId) {
        MainActivity main = loginAs(loginId, PASSWORD);
        // Mine shows its rows from the menu that Home stores, and its offline badge (checked as it
        // resumes) from the user that Home loads: a user opens it once Home has both.
        waitForHome(main);
        click(main, R.id.mine_radio_btn);
        // The name view may not exist until the Mine fragment is attached, so the null check comes
        // before reading its text.
        waitFor(() -> main.findViewById(R.id.mine_name) != null && !text(main, R.id.mine_name).isEmpty());
        return main;
    }

    @Test
    public void showsTheUserAndTheGrantedRows() {
        MainActivity main = openMine(OPERATOR);
        assertEquals("王运营", text(main, R.id.mine_name));
        assertEquals(OPERATOR, text(main, R.id.mine_phone));
        assertEquals("1280.50", text(main, R.id.mine_balance_number));
        assertEquals("运营部 (B1)", text(main, R.id.mine_work_info));
        assertEquals("杭州西湖网点", text(main, R.id.mine_website_name));
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_modify_order).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_offline_order).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_handover_order).getVisibility());
    }

    @Test
    public void driverGetsOnlyHisRowsAndTheOfflineBadge() {
        // Stores a one-entry offline list in the driver's preferences before login, so Mine finds
        // a non-empty list when it resumes.
        SharedPrefUtils.getInstance(DRIVER).putString("offline_data", "[{\"id\":1}]");
        MainActivity main = openMine(DRIVER);
        assertEquals(View.GONE, main.findViewById(R.id.mine_modify_order).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.mine_handover_order).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_offline_order).getVisibility());
        // The badge follows the stored offline list on every resume.
        waitFor(() -> main.findViewById(R.id.unread_message_icon).getVisibility() == View.VISIBLE);
    }

    @Test
    public void switchBranch() {
        MainActivity main = openMine(OPERATOR);
        // Kept so the test can prove the switch issues a new token rather than only changing the
        // displayed name.
        String oldToken = UserCenter.getInstance().tokenInfo().getToken();
        click(main, R.id.mine_switch_content);
        // Captured before follow() so the same request can later be answered with the switch
        // screen's result.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        Activity sw = driver.follow();
        assertTrue(sw instanceof SwitchWebsiteActivity);
        RecyclerView list = sw.findViewById(R.id.switch_website_rcv);
        // Before any filter is applied, the switch list holds two branches.
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        // Searching with an empty box is refused with a toast and does not filter.
        click(sw, R.id.switch_website_search);
        waitForToast("请输入您要搜索的关键词信息！");
        type(sw, R.id.switch_website_input, "滨江");
        click(sw, R.id.switch_website_search);
        // The 滨江 filter must leave exactly one branch, and its row must be laid out before its
        // radio button can be clicked.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.item_website_rb).performClick();
        waitFor(sw::isFinishing);

        // The token has already changed once the switch screen finishes, before Mine receives any
        // result.
        assertNotEquals(oldToken, UserCenter.getInstance().tokenInfo().getToken());
        // Mine refreshes its branch name and work info only after this result arrives, so it is
        // handed over with the captured request.
        shadowOf(main).receiveResult(request, shadowOf(sw).getResultCode(), shadowOf(sw).getResultIntent());
        waitFor(() -> "杭州滨江网点".equals(text(main, R.id.mine_website_name)));
        assertEquals("运营部 (B2)", text(main, R.id.mine_work_info));
    }
}
