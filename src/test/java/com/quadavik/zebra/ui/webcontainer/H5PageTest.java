package com.quadavik.zebra.ui.webcontainer;

import static com.quadavik.zebra.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.quadavik.zebra.AppTest;
import com.quadavik.zebra.R;
import com.quadavik.zebra.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The H5 bundle installed at Home, and the H5 pages opened from Home, Mine and the waybill detail. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class H5PageTest extends AppTest {

    @Test
    public void createSheetPageFromHomeTile() {
        Activity opened = openTile(OPERATOR, "newSheet");
        assertTrue(opened instanceof WebViewH5Activity);
        H5Page page = new H5Page((WebViewH5Activity) opened);
        File www = new File(RuntimeEnvironment.getApplication().getFilesDir(), "www");
        System.out.println("URL " + page.url());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        page.load();
        System.out.println("SCRIPTS0 " + page.shadow.scripts.size() + " " + loading + " " + ShadowDialog.getShownDialogs());
        assertFalse(loading.isShowing());
        System.out.println("SCRIPTS " + page.shadow.scripts.size());
        assertEquals("[]", page.ask("menuButtonInfo", null));
        assertEquals("true", page.ask("checkNetwork", null));
        System.out.println(page.ask("getUserInfo", null));
        System.out.println(page.ask("getTokenInfo", null));
    }
}
