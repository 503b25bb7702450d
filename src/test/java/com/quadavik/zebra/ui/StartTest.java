/*
 * Checks where the splash screen routes: to login when there is no session, and to Home when a
 * session saved by a login is read back. The read-back comes from a fresh UserCenter.init, as
 * after a restart. It also checks that the token saved in the user_center preferences does not
 * contain the token in readable form.
 */
package com.quadavik.zebra.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import com.quadavik.zebra.AppTest;
import com.quadavik.zebra.ui.login.LoginActivity;
import com.quadavik.zebra.ui.main.MainActivity;
import com.quadavik.zebra.ui.main.SplashActivity;
import com.selmedor.network.biz.UserCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

/** The app's start: the splash routes on the login state kept across restarts. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    @Test
    public void splashOpensLoginWhenNobodyIsLoggedIn() {
        Activity splash = driver.start(SplashActivity.class, null);
        // Right after start, the splash has not routed anywhere yet.
        assertTrue(!splash.isFinishing());
        Activity screen = driver.launch();
        assertTrue(screen instanceof LoginActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashOpensHomeAfterARestartOnceLoggedIn() {
        loginAs(OPERATOR, PASSWORD);
        String token = UserCenter.getInstance().tokenInfo().getToken();
        // The token is not stored in clear
        String stored = RuntimeEnvironment.getApplication().getSharedPreferences("user_center", Context.MODE_PRIVATE)
                .getString("token_info", "");
        // ISO-8859-1 maps each byte to one char, so a plain copy of the token in the decoded bytes
        // would show up as a substring.
        assertFalse(new String(Base64.decode(stored, Base64.NO_WRAP), StandardCharsets.ISO_8859_1).contains(token));
        // A restart: the session is read back from storage.
        UserCenter.init(RuntimeEnvironment.getApplication());
        assertEquals(token, UserCenter.getInstance().tokenInfo().getToken());
        assertTrue(driver.launch() instanceof MainActivity);
    }
}
