/*
 * Base for the dispute tests, turning what a user does on the dispute screens into steps. It holds
 * the manager activity and the last request that opened a dispute screen. openSearch, kindsOf and
 * raise go from the qcMgm tile to a dispute form for a sheet number. submitConfirmed, handled and
 * pick close a screen, and handled and pick also hand its result back. Each helper that expects a
 * result first captures the starting intent with peekNextStartedActivity, before follow(), then
 * passes it to receiveResult with the child's result code and intent. openDispute needs manager
 * set, and handled must follow openDispute because both use manager and request.
 */
package com.quadavik.zebra.ui.dispute;

import static com.quadavik.zebra.AppDriver.waitFor;
import static com.quadavik.zebra.ui.dispute.DisputeTest.filled;
import static com.quadavik.zebra.ui.dispute.DisputeTest.fragment;
import static com.quadavik.zebra.ui.dispute.DisputeTest.item;
import static com.quadavik.zebra.ui.dispute.DisputeTest.tab;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quadavik.zebra.AppTest;
import com.quadavik.zebra.R;
import com.quadavik.zebra.ui.main.MainActivity;
import com.quadavik.zebra.ui.mine.SwitchWebsiteActivity;
import com.quadavik.zebra.ui.search.SearchActivity;
import com.selmedor.network.bean.response.DisputeOptionsInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** What a user does on the dispute screens, shared by the dispute tests. */
public abstract class DisputeFlow extends AppTest {

    /** Home tile qcMgm, then 发起争议 on 我发起的. */
    protected SearchActivity openSearch() {
        // The four disputes of 我发起的 must be loaded before its create button is tapped.
        Activity manager = openTile(OPERATOR, "qcMgm");
        filled(tab(manager, 0), 4);
        assertTrue(fragment(manager, 0).getView().findViewById(R.id.create_shipping_car).performClick());
        // Runs the click's posted start so follow() finds the search screen.
        shadowOf(Looper.getMainLooper()).idle();
        return (SearchActivity) driver.follow();
    }

    /** Searches a sheet number and follows to the kinds of dispute it allows. */
    protected DetailDisputeTypeActivity kindsOf(SearchActivity search, String sheetNo) {
        type(search, R.id.search_order_number, sheetNo);
        click(search, R.id.search_btn);
        // The search screen closes itself once the sheet is found, and the kinds screen then
        // starts.
        waitFor(search::isFinishing);
        DetailDisputeTypeActivity kinds = (DetailDisputeTypeActivity) driver.follow();
        // The kinds load asynchronously, and the grid stays empty until they arrive.
        waitFor(() -> !options(kinds).isEmpty());
        return kinds;
    }

    /**
     * The unchecked cast assumes the grid's BaseQuickAdapter holds DisputeOptionsInfo items.
     */
    @SuppressWarnings("unchecked")
    static List<DisputeOptionsInfo> options(DetailDisputeTypeActivity kinds) {
        RecyclerView grid = kinds.findViewById(R.id.detail_dispute_type_rcv);
        return (List<DisputeOptionsInfo>) ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData();
    }

    /**
     * Option values in grid order, so indexOf on this list gives the adapter position to tap.
     */
    static List<String> values(DetailDisputeTypeActivity kinds) {
        List<String> values = new ArrayList<>();
        for (DisputeOptionsInfo option : options(kinds)) values.add(option.getValue());
        return values;
    }

    /** Taps a kind in the grid and follows to its form, once the form is in. */
    protected InitiateDisputeActivity raise(DetailDisputeTypeActivity kinds, String value) {
        int position = values(kinds).indexOf(value);
        // A kind the sheet does not offer fails here with its name, instead of tapping position
        // -1.
        assertTrue(value + " not offered", position >= 0);
        clickRow(kinds.findViewById(R.id.detail_dispute_type_rcv), position);
        InitiateDisputeActivity form = (InitiateDisputeActivity) driver.follow();
        // Waiting on the remark field ensures the form's layout has been inflated before the
        // caller uses it.
        waitFor(() -> form.findViewById(R.id.edit_dispute_remark) != null);
        return form;
    }

    /** The two-button dialog on top: taps its positive (true) or negative button. */
    static void answerDialog(boolean positive) {
        // Takes the most recently created dialog, which must still be showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(positive ? R.id.dialog_positive_btn : R.id.dialog_negative_btn).performClick());
        // Idles the main looper so whatever the button posted runs before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the entry named `label` of the single-choice dialog on top. */
    static void choose(String label) {
        // Requires the top dialog to be a list AlertDialog. Labels are compared through
        // String.valueOf, so each item's toString must equal the shown label.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                // Clicks by position, passing the position as the id as well.
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // An unknown label fails the test instead of leaving the dialog open.
        throw new AssertionError("no choice " + label);
    }

    /** Confirms the form's submit and waits for the screen to close with the success toast. */
    protected void submitConfirmed(InitiateDisputeActivity form) {
        click(form, R.id.dispute_positive_btn);
        // The submit button only opens a confirm dialog, and its positive button is what sends the
        // form.
        answerDialog(true);
        waitForToast("操作成功！");
        waitFor(form::isFinishing);
    }

    /** Back to Home, switches to the branch matching `key` in Mine, and reopens the qcMgm tile. */
    protected Activity reopenAt(String key) {
        MainActivity main = null;
        // Finishes screens from the top down until the main activity is current, idling after each
        // so the screen beneath becomes current.
        for (Activity a = driver.current(); a != null; a = driver.current()) {
            if (a instanceof MainActivity) {
                main = (MainActivity) a;
                break;
            }
            a.finish();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // An effectively final copy, so the lambdas below can use it.
        MainActivity home = main;
        click(home, R.id.mine_radio_btn);
        waitFor(() -> home.findViewById(R.id.mine_switch_content) != null);
        click(home, R.id.mine_switch_content);
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        SwitchWebsiteActivity sw = (SwitchWebsiteActivity) driver.follow();
        type(sw, R.id.switch_website_input, key);
        click(sw, R.id.switch_website_search);
        RecyclerView list = sw.findViewById(R.id.switch_website_rcv);
        // The key must narrow the list to a single branch whose row is laid out, since only child
        // 0 is tapped.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.item_website_rb).performClick();
        waitFor(sw::isFinishing);
        // Delivers the switch result to Home so it reloads for the new branch before the tile is
        // opened again.
        shadowOf(home).receiveResult(request, shadowOf(sw).getResultCode(), shadowOf(sw).getResultIntent());
        click(home, R.id.home_radio_btn);
        RecyclerView tiles = home.findViewById(R.id.home_menu_rcv);
        // The home menu adapter's data holds tile keys, so the index of qcMgm is the position to
        // click.
        int position = ((BaseQuickAdapter<?, ?>) tiles.getAdapter()).getData().indexOf("qcMgm");
        clickRow(tiles, position);
        return driver.follow();
    }

    /**
     * Taps `viewId` on a form, which opens a picker; types `search` into its box when given, picks
     * the row showing `row`, and hands the choice back to the form.
     */
    protected void pick(Activity form, int viewId, String search, String row) {
        click(form, viewId);
        // Captured before follow() so the picker's result returns to the form for this very
        // request.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        Activity picker = driver.follow();
        assertTrue(picker instanceof com.quadavik.zebra.ui.dispute.search.DisputeSearchActivity);
        if (search != null) type(picker, R.id.blur_search_edit, search);
        RecyclerView list = picker.findViewById(R.id.blur_search_rcv);
        // Waits until some laid-out row contains the wanted text anywhere in its view tree; rows
        // that are not bound are never searched.
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(row)) return true;
            }
            return false;
        });
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(row)) {
                // The row's first compound button, in depth-first order, is its selection control.
                android.widget.CompoundButton radio = first(list.getChildAt(i));
                radio.performClick();
                break;
            }
        }
        // Selecting a row makes the picker finish with its result.
        waitFor(picker::isFinishing);
        // Handing the result over and idling lets the form fill in the chosen value before the
        // caller reads it.
        shadowOf(form).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects the text of every TextView under the view, the view itself included, in depth-first
     * order.
     */
    private static List<String> texts(android.view.View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof android.widget.TextView) out.add(((android.widget.TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.addAll(texts(group.getChildAt(i)));
        }
        return out;
    }

    /**
     * A depth-first search for the first CompoundButton; returns null when the subtree has none.
     */
    private static android.widget.CompoundButton first(android.view.View view) {
        if (view instanceof android.widget.CompoundButton) return (android.widget.CompoundButton) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.widget.CompoundButton found = first(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** From the kinds grid back to the lists and 发起争议 again. */
    protected SearchActivity searchAgain(DetailDisputeTypeActivity kinds) {
        // Closing the kinds screen returns to the manager, which must be current afterwards.
        kinds.finish();
        shadowOf(Looper.getMainLooper()).idle();
        Activity manager = driver.current();
        assertTrue(manager instanceof DisputeManagerActivity);
        assertTrue(fragment(manager, 0).getView().findViewById(R.id.create_shipping_car).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        return (SearchActivity) driver.follow();
    }

    /** Picks province, city and district in the city picker on top. */
    static void pickCity(String... names) {
        // Each name is looked up in the list as it stands after the previous pick, so names go in
        // the order province, city, district. If a name occurs twice, the last index wins.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.city_picker_list);
        for (String name : names) {
            int position = -1;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (name.equals(String.valueOf(list.getAdapter().getItem(i)))) position = i;
            }
            assertTrue("no " + name, position >= 0);
            list.performItemClick(null, position, position);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The dialog closes by itself once the last level is picked.
        assertTrue(!dialog.isShowing());
    }

    /** The lists screen, and the request that opened the dispute screen from it. */
    protected Activity manager;
    private Intent request;

    /** Taps the row button of dispute `id` in tab `state` and waits for its timeline of `steps` rows. */
    protected Activity openDispute(int state, String id, int steps) {
        RecyclerView list = tab(manager, state);
        // Waits until the tab has loaded and contains the dispute.
        waitFor(() -> list.getAdapter() != null && ids(list).contains(id));
        int position = ids(list).indexOf(id);
        DisputeTest.rowText(list, position, R.id.item_dispute_btn);
        // Tapping the row button starts the dispute screen, and its request is captured right away
        // for handled().
        assertTrue(list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_dispute_btn).performClick());
        request = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        Activity screen = driver.follow();
        RecyclerView timeline = screen.findViewById(R.id.dispute_handler_rcv);
        // The timeline must reach exactly `steps` items with at least one laid-out row, so that
        // row() finds bound view holders.
        waitFor(() -> timeline.getAdapter().getItemCount() == steps && timeline.getChildCount() > 0);
        return screen;
    }

    /**
     * Dispute ids in adapter order, so indexOf gives the position of a dispute's row.
     */
    static List<String> ids(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size(); i++) ids.add(item(list, i).getId());
        return ids;
    }

    static View row(Activity screen, int position) {
        RecyclerView timeline = screen.findViewById(R.id.dispute_handler_rcv);
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, which
        // is why openDispute waits for laid-out rows first.
        return timeline.findViewHolderForAdapterPosition(position).itemView;
    }

    static String rowText(Activity screen, int position, int id) {
        return ((android.widget.TextView) row(screen, position).findViewById(id)).getText().toString();
    }

    /** The screen closed with success: the list it came from gets the result and reloads. */
    protected void handled(Activity screen) {
        waitForToast("操作成功！");
        waitFor(screen::isFinishing);
        // Delivers the dispute screen's result to the manager with the request captured in
        // openDispute, and the manager's list then reloads.
        shadowOf(manager).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From the kinds grid back to 我发起的, pulled, and 查看 on dispute `id`. */
    protected Activity openStarted(DetailDisputeTypeActivity kinds, String id, int steps) {
        kinds.finish();
        shadowOf(Looper.getMainLooper()).idle();
        // Rebinds manager because the manager here was reached through openSearch, not openTile.
        manager = driver.current();
        // Pulls 我发起的 so a dispute raised in this test is listed before openDispute waits for it.
        fragment(manager, 0).onRefresh();
        return openDispute(0, id, steps);
    }
}
