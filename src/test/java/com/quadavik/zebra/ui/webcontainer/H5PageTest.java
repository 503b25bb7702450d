/*
 * Checks the H5 bundle that Home unpacks, and the WebViewH5Activity pages opened from Home tiles
 * and from the waybill detail. Tests log in through AppTest helpers, then read the unpacked files
 * and the URL each page loads. They use H5Page on the RecordingWebView shadow to load a page and
 * make a bridge call. www() finds the bundle directory from UnzipFileManager.getBaseUrl, so file
 * paths here follow wherever the app unpacked. Reinstalling depends on the stored version_name,
 * and an unzip failure is forced by putting a plain file where the bundle's parent directory
 * should be.
 */
package com.quadavik.zebra.ui.webcontainer;

import static com.quadavik.zebra.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quadavik.zebra.AppTest;
import com.quadavik.zebra.R;
import com.quadavik.zebra.ui.main.MainActivity;
import com.quadavik.zebra.ui.waybill.DetailWayBillActivity;
import com.quadavik.zebra.update.UnzipFileManager;
import com.quadavik.zebra.utils.SharedPrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The H5 bundle installed at Home, and the H5 pages opened from Home, Mine and the waybill detail. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class H5PageTest extends AppTest {

    /** Where the app unpacks the bundle: files/www, as first worked out in this process. */
    private static File www() {
        String base = UnzipFileManager.getBaseUrl();
        return base.startsWith("file://null/")
                ? new File(RuntimeEnvironment.getApplication().getFilesDir(), "www")
                : new File(Uri.parse(base).getPath()).getParentFile().getParentFile();
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Login unpacks the bundle. A rewritten index.html then survives a restart of Home while the
     * stored version_name is left alone, and is replaced once that value changes.
     */
    @Test
    public void installsTheBundleAtHome() throws IOException {
        loginAs(OPERATOR, PASSWORD);
        File views = new File(www(), "views");
        assertTrue(read(new File(views, "manifest.json")).contains("\"version\":\"1.0.0\""));
        assertTrue(read(new File(views, "index.html")).contains("WebViewJavascriptBridgeReady"));
        // No dialog is left showing once the bundle is in place.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // installed for this app version: kept as it is
        Files.write(new File(views, "index.html").toPath(), "stale".getBytes(StandardCharsets.UTF_8));
        // A new MainActivity repeats Home's startup, where the bundle is checked again.
        driver.start(MainActivity.class, null);
        assertEquals("stale", read(new File(views, "index.html")));
        // installed by another app version: unpacked again
        SharedPrefUtils.getInstance().putInt("version_name", 1);
        // With version_name changed, this start unpacks again and overwrites the stale file.
        driver.start(MainActivity.class, null);
        assertTrue(read(new File(views, "index.html")).contains("WebViewJavascriptBridgeReady"));
    }

    @Test
    public void failedUnzipShowsItsPromptAndPagesLoseTheBase() throws IOException {
        // nothing can be written where the bundle goes
        File parent = www().getParentFile();
        // The tree is removed and a plain file is created in its place, so the directory the
        // bundle needs cannot be made and unzipping fails.
        deleteTree(parent);
        parent.getParentFile().mkdirs();
        assertTrue(parent.createNewFile());
        MainActivity main = loginAs(OPERATOR, PASSWORD);
        waitForToast("H5资源文件解压失败！");
        // the loading dialog closes (Home's own loads show it again meanwhile)
        waitForLoaded();
        H5Page page = openFrom(main, "newSheet");
        // With no base from the bundle, the page URL is only the route fragment.
        assertEquals("#/open-order?id=&from=native", page.url());
        // delete returning true also shows the blocker stayed a plain file throughout.
        assertTrue(parent.delete());
    }

    /**
     * Deletes children before their parent. listFiles gives null for a plain file or a missing
     * path, which ends the recursion, and delete results are ignored.
     */
    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) deleteTree(child);
        }
        file.delete();
    }

    private H5Page openFrom(MainActivity main, String route) {
        waitForHome(main);
        RecyclerView tiles = main.findViewById(R.id.home_menu_rcv);
        // The Home adapter's data is searched for the route string itself, so the right tile is
        // clicked wherever it sits.
        clickRow(tiles, ((BaseQuickAdapter<?, ?>) tiles.getAdapter()).getData().indexOf(route));
        return new H5Page((WebViewH5Activity) driver.follow());
    }

    @Test
    public void createSheetPageFromHomeTile() throws IOException {
        Activity opened = openTile(OPERATOR, "newSheet");
        assertTrue(opened instanceof WebViewH5Activity);
        H5Page page = new H5Page((WebViewH5Activity) opened);
        // A new sheet opens with an empty id in the route fragment.
        assertEquals(UnzipFileManager.getBaseUrl() + "#/open-order?id=&from=native", page.url());
        assertTrue(page.url().startsWith("file://" + new File(www(), "views/index.html").getPath() + "#"));
        // The app appends its own token to the WebView's user agent.
        assertTrue(page.webView.getSettings().getUserAgentString().endsWith(" kj-bm/23.53.589.4"));
        // the loading dialog stays until the page has loaded; then the bridge script goes in
        Dialog loading = ShadowDialog.getLatestDialog();
        // Until load reports the page finished, the loading dialog shows and no script has been
        // evaluated.
        assertTrue(loading.isShowing());
        assertTrue(page.shadow.scripts.isEmpty());
        page.load();
        assertFalse(loading.isShowing());
        String bridgeScript = read(new File("src/main/assets/" + H5Page.INJECTED));
        // The first evaluated script is exactly the bridge asset's text.
        assertEquals(bridgeScript, page.shadow.scripts.get(0));
        // the page's button permissions, as the menu grants them for newSheet
        assertEquals("[]", page.ask("menuButtonInfo", null));
    }

    /**
     * Finds waybill 70000000000002 through search, then checks that its modify and print buttons
     * open H5 pages keyed by the sheet id 7002.
     */
    @Test
    public void modifyAndPrintListFromWaybillDetail() {
        MainActivity main = loginAs(OPERATOR, PASSWORD);
        waitForHome(main);
        click(main, R.id.search_order_icon);
        Activity search = driver.follow();
        type(search, R.id.search_order_number, "70000000000002");
        click(search, R.id.search_btn);
        // Each retry follows the next started activity until the detail screen is current.
        waitFor(() -> driver.follow() instanceof DetailWayBillActivity);
        DetailWayBillActivity detail = (DetailWayBillActivity) driver.current();
        waitFor(() -> "运单号: 70000000000002".equals(text(detail, R.id.waybill_number)));

        // 70000000000002 is sheet 7002, waiting to leave: no signing tabs, and it can be modified
        assertEquals(View.GONE, detail.findViewById(R.id.detail_waybill_radio_group).getVisibility());
        assertEquals("自提", text(detail, R.id.waybill_status));
        // The product type fills in after the first fields, so it is waited for.
        waitFor(() -> "精准零担".equals(text(detail, R.id.waybill_product_type)));
        click(detail, R.id.modify_waybill_btn);
        H5Page modify = new H5Page((WebViewH5Activity) driver.follow());
        // The route carries the sheet id 7002, not the waybill number.
        assertEquals(UnzipFileManager.getBaseUrl() + "#/open-order?id=7002&from=native", modify.url());
        modify.activity.finish();
        click(detail, R.id.print_label_btn);
        H5Page print = new H5Page((WebViewH5Activity) driver.follow());
        assertEquals(UnzipFileManager.getBaseUrl() + "#/printing?sheetId=7002&from=native", print.url());
    }
}
