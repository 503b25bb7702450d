package com.quadavik.zebra.ui.transport;

import static com.quadavik.zebra.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListPopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quadavik.zebra.AppTest;
import com.quadavik.zebra.R;
import com.quadavik.zebra.view.spinner.CustomSpinner;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Helpers of the transport tests: tabs, row buttons, pickers, the scan screens, dialogs. */
abstract class TransportTest extends AppTest {

    /** Swipes a tab screen to tab `tab` and returns that tab's page once its list holds `rows` rows. */
    static View tab(Activity screen, int tab, int rows) {
        ViewPager pager = screen.findViewById(R.id.base_tabLayout_vp);
        pager.setCurrentItem(tab);
        View[] page = new View[1];
        waitFor(() -> {
            Fragment fragment = ((FragmentActivity) screen).getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.base_tabLayout_vp + ":" + tab);
            page[0] = fragment == null ? null : fragment.getView();
            return page[0] != null && rows(list(page[0])) == rows;
        });
        return page[0];
    }

    /** Taps the view `id` inside a page (a tab's button), which shows. */
    static void tap(View page, int id) {
        assertEquals(View.VISIBLE, page.findViewById(id).getVisibility());
        assertTrue(page.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static RecyclerView list(View page) {
        return page.findViewById(R.id.common_fragment_rcv);
    }

    /** The rows a list holds (its empty view not counted); -1 before it has an adapter. */
    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? -1 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** The view `id` in row `position` of a list, once laid out. */
    static View rowView(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Taps a row's button (a child click of the list). */
    static void clickInRow(RecyclerView list, int position, int id) {
        View button = rowView(list, position, id);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertTrue(button.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String rowText(RecyclerView list, int position, int id) {
        return ((android.widget.TextView) rowView(list, position, id)).getText().toString();
    }

    /**
     * Taps `opener` on `caller`, which starts a picker for a result; in the picker, types `search`
     * (unless null), checks row `row` once `rows` rows show, and hands the result back.
     */
    protected Activity pick(Activity caller, int opener, String search, int rows, int row) {
        click(caller, opener);
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        Activity picker = driver.follow();
        RecyclerView list = picker.findViewById(R.id.blur_search_rcv);
        if (search != null) {
            // the list the picker opens with, then the matches
            waitFor(() -> rows(list) > 0);
            type(picker, R.id.blur_search_edit, search);
        }
        waitFor(() -> rows(list) == rows && list.getChildCount() == rows);
        View check = list.findViewHolderForAdapterPosition(row).itemView.findViewById(
                list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.item_search_driver_rb) != null
                        ? R.id.item_search_driver_rb : R.id.item_search_carline_rb);
        check.performClick();
        waitFor(picker::isFinishing);
        shadowOf(caller).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    /** Picks item `index` from the drop-down of a CustomSpinner, as a tap on it does. */
    static void choose(CustomSpinner spinner, int index) throws Exception {
        assertTrue(spinner.performClick());
        Field popup = CustomSpinner.class.getDeclaredField("mPopupWindow");
        popup.setAccessible(true);
        ListPopupWindow window = (ListPopupWindow) popup.get(spinner);
        shadowOf(Looper.getMainLooper()).idle();
        window.getListView().performItemClick(null, index, index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types each number into a scan screen's field and adds it with the join button. */
    static void scan(Activity screen, String... numbers) {
        for (String number : numbers) {
            type(screen, R.id.scan_order_edit, number);
            click(screen, R.id.join_btn);
        }
    }

    /** The numbers a scan screen lists, top first. */
    static String scanned(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.cancel_order_rcv);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows(list); i++) out.add(rowText(list, i, R.id.item_cancel_order_goods));
        return String.join(",", out);
    }

    /** Presses the positive button of the dialog now showing. */
    static void confirmDialog(String message) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_two_btn_msg) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, ((android.widget.TextView) dialog.findViewById(R.id.dialog_two_btn_msg)).getText().toString());
        assertTrue(dialog.findViewById(R.id.dialog_positive_btn).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Once `screen` has finished (back, or done), the screen beneath comes to the front again. */
    protected Activity returnFrom(Activity screen) {
        waitFor(screen::isFinishing);
        Activity beneath = driver.current();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(beneath);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(beneath);
        shadowOf(Looper.getMainLooper()).idle();
        return beneath;
    }
}
