package com.quadavik.zebra;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

/**
 * Starts the app here, where Robolectric is its host: starts the backend stand-in (unless one
 * already listens on the port), launches the launcher SplashActivity with the manifest's
 * Application, follows the activities the app starts and prints the screen reached and its texts.
 * With two arguments (login id and password) it then logs in on the login screen, as a user would.
 */
public class AppLauncher {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        if (args.length == 2) {
            System.setProperty("app.loginId", args[0]);
            System.setProperty("app.password", args[1]);
        }
        BackendServer server = null;
        try {
            server = BackendServer.start(Integer.getInteger("backend.port", 18086));
        } catch (Exception e) {
            System.out.println("backend stand-in already running: " + e.getMessage());
        }
        Result result = JUnitCore.runClasses(Run.class);
        for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
        if (server != null) server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The run itself, inside Robolectric's sandbox. */
    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        @Test
        public void run() {
            AppDriver driver = new AppDriver();
            Activity screen = driver.launch();
            print(screen);
            String loginId = System.getProperty("app.loginId");
            if (loginId != null && screen.findViewById(R.id.log_in_btn) != null) {
                ((EditText) screen.findViewById(R.id.login_phone)).setText(loginId);
                ((EditText) screen.findViewById(R.id.login_password)).setText(System.getProperty("app.password"));
                screen.findViewById(R.id.log_in_btn).performClick();
                Activity login = screen;
                AppDriver.waitFor(() -> login.isFinishing() || ShadowToast.getLatestToast() != null);
                AppDriver.idleFor(500);
                print(driver.follow());
            }
        }

        private static void print(Activity screen) {
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            for (String text : AppDriver.texts(screen)) System.out.println("  " + text);
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            }
        }
    }
}
