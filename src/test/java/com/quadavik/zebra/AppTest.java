package com.quadavik.zebra;

import static com.quadavik.zebra.AppDriver.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.quadavik.zebra.ui.login.LoginActivity;
import com.quadavik.zebra.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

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

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
