package com.quadavik.zebra.ui.receipt;

import static com.quadavik.zebra.AppDriver.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quadavik.zebra.AppTest;
import com.quadavik.zebra.R;
import com.quadavik.zebra.ui.fragment.CommonFragment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/** What the receipt tests share: the tabs' lists, a row's buttons, and photos from the camera or gallery. */
abstract class ReceiptTestBase extends AppTest {

    /** The fragment of tab `tab` of a BaseTabActivity, once the user shows that tab. */
    static CommonFragment showTab(Activity activity, int tab) {
        ((ViewPager) activity.findViewById(R.id.base_tabLayout_vp)).setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments() != null && fragment.getArguments().getInt("page_state") == tab) {
                return (CommonFragment) fragment;
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    static RecyclerView list(CommonFragment fragment) {
        return fragment.getView().findViewById(R.id.common_fragment_rcv);
    }

    /** Waits for the list to hold `count` rows. */
    static RecyclerView waitForRows(CommonFragment fragment, int count) {
        RecyclerView list = list(fragment);
        waitFor(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == count);
        return list;
    }

    /** A user's pull to refresh, until the spinner goes. */
    static void pull(CommonFragment fragment) {
        SwipeRefreshLayout swipe = fragment.getView().findViewById(R.id.common_fragment_swipe);
        swipe.setRefreshing(true);
        fragment.onRefresh();
        waitFor(() -> !swipe.isRefreshing());
    }

    /** The view `id` of row `position`, once laid out. */
    static View inRow(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static void clickInRow(RecyclerView list, int position, int id) {
        assertTrue(inRow(list, position, id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of row `position`'s view `id`. */
    static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) inRow(list, position, id)).getText().toString();
    }

    /** The extras of the screen the app asked for last, which is taken off the queue. */
    static Bundle started(Class<?> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertTrue(intent.getComponent().getClassName().equals(screen.getName()));
        return intent.getExtras();
    }

    /** Taps the add cell of an AddPicView and the action sheet's row `item` (拍照 / 选择照片). */
    static void chooseInActionSheet(Activity activity, int addPicView, String item) {
        ViewGroup pics = activity.findViewById(addPicView);
        assertTrue(pics.getChildAt(pics.getChildCount() - 1).performClick());
        waitFor(() -> popup() != null && popup().isShowing());
        View row = find(popup().getContentView(), item);
        assertNotNull(item, row);
        assertTrue(row.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The pictures an AddPicView shows (its cells but the add cell). */
    static int pictures(Activity activity, int addPicView) {
        return ((ViewGroup) activity.findViewById(addPicView)).getChildCount() - 1;
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Takes a photo: the camera writes `bytes` where the app asked and answers OK. */
    static void takePhoto(Activity activity, int addPicView, byte[] bytes) throws IOException {
        chooseInActionSheet(activity, addPicView, "拍照");
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertTrue(MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.intent.getAction()));
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the file behind the FileProvider URI: <root name>/<path> under the cache folder it names
        List<String> segments = output.getPathSegments();
        File root = "external_cache".equals(segments.get(0)) ? activity.getExternalCacheDir() : activity.getCacheDir();
        try (OutputStream out = new FileOutputStream(new File(root, TextUtils.join("/", segments.subList(1, segments.size()))))) {
            out.write(bytes);
        }
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    /** Picks a photo in the gallery, which answers with a file holding `bytes`. */
    static void pickPhoto(Activity activity, int addPicView, byte[] bytes) throws IOException {
        chooseInActionSheet(activity, addPicView, "选择照片");
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertTrue(Intent.ACTION_PICK.equals(gallery.intent.getAction()));
        File picked = File.createTempFile("gallery", ".jpg");
        try (OutputStream out = new FileOutputStream(picked)) {
            out.write(bytes);
        }
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    }
}
