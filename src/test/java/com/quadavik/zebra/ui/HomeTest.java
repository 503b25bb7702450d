/*
 * Drives Home after a real login: the operator's tile count and search icon, switching between the
 * Home and Mine tabs, and the double back press that exits. A second test logs in as the driver so
 * the menu is fetched once, then removes the active network and starts a new MainActivity, which
 * must still show the same four tiles. Both rely on AppTest for a fresh backend and on the driver
 * following each started activity.
 */
package com.quadavik.zebra.ui;

import static com.quadavik.zebra.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quadavik.zebra.AppTest;
import com.quadavik.zebra.R;
import com.quadavik.zebra.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Home: the menu tiles the server grants (cached for offline), the tabs, and back twice to exit. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTest {

    @Test
    public void menuTilesTabsAndExit() {
        MainActivity main = loginAs(OPERATOR, PASSWORD);
        RecyclerView tiles = main.findViewById(R.id.home_menu_rcv);
        // 1_运营 routes but searchSheet (the search icon) and sheetDetail (sheet buttons)
        waitFor(() -> tiles.getAdapter().getItemCount() == 8);
        assertEquals(View.VISIBLE, main.findViewById(R.id.search_order_icon).getVisibility());

        click(main, R.id.mine_radio_btn);
        // The null check is needed because Mine's name view may not exist until the tab has been
        // shown.
        waitFor(() -> main.findViewById(R.id.mine_name) != null && main.findViewById(R.id.mine_name).isShown());
        // Home's list being hidden confirms the tab really switched, not just the radio state.
        assertFalse(tiles.isShown());
        click(main, R.id.home_radio_btn);
        assertTrue(tiles.isShown());

        // The first press only warns with a toast and leaves the activity running; the second
        // finishes it.
        pressBack(main);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        pressBack(main);
        assertTrue(main.isFinishing());
    }

    /**
     * A back press is a down event then an up event; sending both through dispatchKeyEvent reaches
     * the activity's key handling as a hardware key would.
     */
    private static void pressBack(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void offlineHomeShowsTheCachedMenu() {
        MainActivity first = loginAs(DRIVER, PASSWORD);
        RecyclerView tiles = first.findViewById(R.id.home_menu_rcv);
        waitFor(() -> tiles.getAdapter().getItemCount() == 4);

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the new MainActivity cannot fetch its menu, so its four tiles
        // must come from what the first login kept.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Started directly, skipping the splash and login screens.
        MainActivity offline = driver.start(MainActivity.class, null);
        RecyclerView cached = offline.findViewById(R.id.home_menu_rcv);
        waitFor(() -> cached.getAdapter().getItemCount() == 4);
    }
}
