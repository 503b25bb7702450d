/*
 * Logs in and writes a 4096-byte file into the cache directory so the settings screen has a size
 * to count. It then opens Settings from Mine and checks the version text, clears the cache twice,
 * and logs out.
 */
package com.quadavik.zebra.ui;

import static com.quadavik.zebra.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quadavik.zebra.AppTest;
import com.quadavik.zebra.R;
import com.quadavik.zebra.ui.login.LoginActivity;
import com.quadavik.zebra.ui.main.MainActivity;
import com.quadavik.zebra.ui.mine.SettingActivity;
import com.selmedor.network.biz.UserCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** Settings: the version with the flavor's suffix, the cache size and clearing it, logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest extends AppTest {

    @Test
    public void versionCacheAndLogout() throws Exception {
        MainActivity main = loginAs(OPERATOR, PASSWORD);
        // Guarantees a non-zero cache size whatever the login left behind.
        try (FileOutputStream out = new FileOutputStream(new File(main.getCacheDir(), "junk.bin"))) {
            out.write(new byte[4096]);
        }
        click(main, R.id.mine_radio_btn);
        waitFor(() -> main.findViewById(R.id.mine_setting) != null);
        click(main, R.id.mine_setting);
        Activity setting = driver.follow();
        assertTrue(setting instanceof SettingActivity);
        // The shown version is the version_name string followed by 1.0.0D, with the flavor's
        // suffix appended.
        assertEquals(setting.getString(R.string.version_name) + "1.0.0D", text(setting, R.id.version_info));

        assertNotEquals("0KB", text(setting, R.id.cache_size));
        click(setting, R.id.clear_cache);
        assertEquals("0KB", text(setting, R.id.cache_size));
        // A second clear, with the size already at 0KB, is refused with a toast.
        click(setting, R.id.clear_cache);
        waitForToast("当前无缓存可清理！");

        click(setting, R.id.exit_account);
        // Logging out opens the login screen, ends the session and finishes the main screen that
        // sat beneath Settings.
        assertTrue(driver.follow() instanceof LoginActivity);
        assertFalse(UserCenter.getInstance().isLogin());
        assertTrue(main.isFinishing());
    }
}
