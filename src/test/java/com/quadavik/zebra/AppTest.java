package com.quadavik.zebra;

import static com.quadavik.zebra.AppDriver.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quadavik.zebra.ui.login.LoginActivity;
import com.quadavik.zebra.ui.main.MainActivity;

import androidx.core.content.FileProvider;

import com.quadavik.zebra.manager.BluetoothPrinterManager;
import com.quadavik.zebra.update.UnzipFileManager;
import com.quadavik.zebra.update.UpdateDialogFragment;
import com.quadavik.zebra.update.service.DownloadService;
import com.selmedor.network.biz.UserCenter;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;

import stubserver.BackendServer;

/**
 * Base of the app's tests: each test runs the app from its launcher against a fresh backend
 * stand-in on the port that BuildConfig.BASE_URL names.
 */
public abstract class AppTest {

    public static final String OPERATOR = "13800000001";
    public static final String DRIVER = "13800000002";
    public static final String PASSWORD = "123456";

    protected BackendServer server;
    protected final AppDriver driver = new AppDriver();

    /**
     * Each test is a new process: what the app and its libraries keep in statics for a process
     * starts cleared, since Robolectric keeps one class loader for all tests.
     */
    @Before
    public void freshProcess() throws Exception {
        toastsSeen = 0;
        UpdateDialogFragment.isShow = false;
        DownloadService.isRunning = false;
        clearStatic(UnzipFileManager.class, "WWW_PATH");
        clearStatic(BluetoothPrinterManager.class, "mDeviceAddress");
        clearStatic(BluetoothPrinterManager.class, "bluetoothConnector");
        // FileProvider's paths, which name an earlier test's folders
        clearStatic(FileProvider.class, "sCache", new HashMap<>());
    }

    private static void clearStatic(Class<?> cls, String name) throws Exception {
        clearStatic(cls, name, null);
    }

    private static void clearStatic(Class<?> cls, String name, Object value) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(Integer.getInteger("backend.port", 18086));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the app (nobody logged in) and logs in on the login screen with a password. */
    protected MainActivity loginAs(String loginId, String password) {
        Activity login = driver.launch();
        assertTrue(login instanceof LoginActivity);
        type(login, R.id.login_phone, loginId);
        type(login, R.id.login_password, password);
        click(login, R.id.log_in_btn);
        waitFor(login::isFinishing);
        return (MainActivity) driver.follow();
    }

    /**
     * Waits for what Home loads at its start, its tiles (the menu) and the user, as a user waits
     * for Home to fill before tapping a tile or opening Mine.
     */
    protected static void waitForHome(MainActivity main) {
        RecyclerView tiles = main.findViewById(R.id.home_menu_rcv);
        waitFor(() -> tiles.getAdapter().getItemCount() > 0 && UserCenter.getInstance().userInfo() != null);
    }

    /** Waits for the screen's loading dialog to close, as a user waits before going on. */
    protected static void waitForLoaded() {
        waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(dialog -> dialog.isShowing() && dialog.findViewById(R.id.loading_text) != null));
    }

    /** Logs in, taps the Home tile of a menu route and follows the app to the screen it opens. */
    protected Activity openTile(String loginId, String route) {
        MainActivity main = loginAs(loginId, PASSWORD);
        waitForHome(main);
        RecyclerView tiles = main.findViewById(R.id.home_menu_rcv);
        int position = ((BaseQuickAdapter<?, ?>) tiles.getAdapter()).getData().indexOf(route);
        assertTrue(route + " is not a tile", position >= 0);
        clickRow(tiles, position);
        return driver.follow();
    }

    /** Taps row `position` of a list once it is laid out. */
    protected static void clickRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        assertTrue(list.findViewHolderForAdapterPosition(position).itemView.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // A radio button's click checks it without a click listener
        assertTrue(view.performClick() || view instanceof CompoundButton);
        // ButterKnife's click debouncing re-enables clicks on the next loop
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Toasts shown before the last one waited for: a wait takes only a toast shown after them. */
    private static int toastsSeen;

    /** Waits for a new toast with the text (a toast an earlier wait took doesn't count again). */
    protected static void waitForToast(String text) {
        waitFor(() -> ShadowToast.shownToastCount() > toastsSeen && text.equals(ShadowToast.getTextOfLatestToast()));
        toastsSeen = ShadowToast.shownToastCount();
    }
}
