package com.quadavik.zebra.ui.update;

import static com.quadavik.zebra.AppDriver.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import com.quadavik.zebra.AppTest;
import com.quadavik.zebra.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

/**
 * The crash handler the Application installs: a crash on any thread finishes every screen and
 * ends the process (Robolectric's process stand-in records the kill instead of ending the JVM).
 */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest extends AppTest {

    @Test
    public void crashFinishesEveryScreenAndEndsTheProcess() throws Exception {
        MainActivity main = loginAs(OPERATOR, PASSWORD);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        Thread worker = new Thread(() -> {
            throw new IllegalStateException("crash");
        });
        worker.start();
        worker.join();

        waitFor(main::isFinishing);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
