/*
 * Drives each native bridge handler from the page side with H5Page: queue or call messages, flush
 * them through the intercepted URL and the fetch, then read answers by callback id or the handler
 * calls Java sent. Android state is set up through Robolectric shadows, such as connectivity, a
 * bonded Bluetooth printer with a socket sink, activity results, popup windows and barcode
 * broadcasts. Rules checked: answers match their own callback id when several calls share one
 * fetch; messages without a callback id get no answer; an unknown handler name answers
 * "DefaultHandler response data"; a message Java sends before the bridge script is injected is
 * evaluated right after it. openCreateSheet and openOfflineList call load before returning a page.
 */
package com.quadavik.zebra.ui.webcontainer;

import static com.quadavik.zebra.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.quadavik.zebra.AppTest;
import com.quadavik.zebra.R;
import com.quadavik.zebra.barcode.BarcodeReceiver;
import com.quadavik.zebra.ui.login.LoginActivity;
import com.quadavik.zebra.ui.main.MainActivity;
import com.quadavik.zebra.ui.qrcode.QRCodeActivity;
import com.quadavik.zebra.update.UnzipFileManager;
import com.quadavik.zebra.utils.SharedPrefUtils;
import com.selmedor.network.biz.UserCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

/**
 * The bridge's handlers, each called by the page as the H5 app does, and the message rules they
 * rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class JSBridgeTest extends AppTest {

    /** Logs in, opens the create-sheet page from its Home tile and lets it load. */
    private H5Page openCreateSheet(String loginId) {
        // load reports the page start and finish, which is when the bridge script goes in, so
        // callers can flush straight away.
        H5Page page = new H5Page((WebViewH5Activity) openTile(loginId, "newSheet"));
        page.load();
        return page;
    }

    @Test
    public void userTokenNetworkAndUnknownNamesAnsweredByCallbackId() {
        H5Page page = openCreateSheet(OPERATOR);
        // several calls in one fetch: each answer carries its own call's id
        String user = page.call("getUserInfo", null);
        String token = page.call("getTokenInfo", null);
        String network = page.call("checkNetwork", null);
        // closeWindow has no handler of its own, so the default handler answers it.
        String unknown = page.call("closeWindow", "{}");
        page.flush();
        // answer searches everything Java has sent for that id, so the order of the four answers
        // does not matter.
        assertEquals(OPERATOR, JSON.parseObject(page.answer(user)).getString("mobile"));
        assertEquals(UserCenter.getInstance().tokenInfo().getToken(),
                JSON.parseObject(page.answer(token)).getString("token"));
        assertEquals("true", page.answer(network));
        assertEquals("DefaultHandler response data", page.answer(unknown));

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, checkNetwork answers "false".
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals("false", page.ask("checkNetwork", null));
    }

    /**
     * Saving an offline list and a count of 1 shows the Mine badge once Home comes back, and
     * saving an empty list with 0 hides it again.
     */
    @Test
    public void offlineCacheFollowedByMineBadge() {
        MainActivity main = loginAs(DRIVER, PASSWORD);
        waitForHome(main);
        click(main, R.id.mine_radio_btn);
        waitFor(() -> main.findViewById(R.id.mine_offline_order) != null);
        View badge = main.findViewById(R.id.unread_message_icon);
        assertTrue(badge.getVisibility() != View.VISIBLE);

        H5Page page = openOfflineList(main);
        assertEquals(UnzipFileManager.getBaseUrl() + "#/offline-list?from=native", page.url());
        assertEquals("[]", page.ask("menuButtonInfo", null));
        // The remark holds an apostrophe, CJK text, a backslash, braces and an escaped newline, so
        // reading it back checks that both the JS literal and the JSON keep the text unchanged.
        String orders = "[{\"sheetNo\":\"S1\",\"remark\":\"O'Neil 的\\\\货 {a:1}\\n\"}]";
        // Sent without a callback id, so neither message is answered.
        page.queue("saveCacheData", orders, null);
        page.queue("setOfflineCount", "1", null);
        page.flush();
        assertEquals(orders, page.ask("getCacheData", null));
        // kept per user, as the badge reads them
        assertEquals(1, SharedPrefUtils.getInstance(DRIVER).getInt("offline_sheet_count"));
        // only calls with a callback id are answered
        assertEquals(2, page.received().size());
        // At this point the only answers are the ones to menuButtonInfo and getCacheData, the two
        // messages with callback ids.
        page.queue("back", null, null);
        page.flush();
        waitFor(page.activity::isFinishing);
        // The finished page does not bring Home back by itself here, so backTo pauses and resumes
        // it before the badge is checked.
        backTo(main);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);

        page = openOfflineList(main);
        page.queue("saveCacheData", "[]", null);
        page.queue("setOfflineCount", "0", null);
        page.flush();
        // An empty saved list reads back as an empty string, not "[]".
        assertEquals("", page.ask("getCacheData", null));
        assertEquals(0, SharedPrefUtils.getInstance(DRIVER).getInt("offline_sheet_count"));
        page.queue("back", null, null);
        page.flush();
        waitFor(page.activity::isFinishing);
        backTo(main);
        waitFor(() -> badge.getVisibility() != View.VISIBLE);
    }

    /** The screen under a finished one comes back: Android pauses and resumes it. */
    private static void backTo(Activity activity) {
        // The activity's controller is read by reflection from its shadow, so the pause and resume
        // go through the Robolectric lifecycle.
        ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(activity), "controller");
        controller.pause().resume();
    }

    private H5Page openOfflineList(MainActivity main) {
        click(main, R.id.mine_offline_order);
        H5Page page = new H5Page((WebViewH5Activity) driver.follow());
        page.load();
        return page;
    }

    @Test
    public void goHomeAndGoLogin() {
        H5Page page = openCreateSheet(OPERATOR);
        page.queue("gohome", null, null);
        page.flush();
        // gohome finishes the page by the time the flush returns, and starts MainActivity.
        assertTrue(page.activity.isFinishing());
        Activity home = driver.follow();
        assertTrue(home instanceof MainActivity);

        // the offline list opened from the new Home's Mine row
        waitForHome((MainActivity) home);
        click(home, R.id.mine_radio_btn);
        waitFor(() -> home.findViewById(R.id.mine_offline_order) != null);
        page = openOfflineList((MainActivity) home);
        page.queue("goLogin", null, null);
        page.flush();
        // goLogin finishes both Home and the page, opens login and leaves the user logged out.
        assertTrue(home.isFinishing());
        assertTrue(page.activity.isFinishing());
        assertTrue(driver.follow() instanceof LoginActivity);
        assertFalse(UserCenter.getInstance().isLogin());
    }

    @Test
    public void printAnswersZeroWhenPrintedAndMinusOneWhenThePrinterCannotReadTheTemplate() throws IOException {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
        // Bluetooth is on with a single bonded printer, and the sink returns the bytes the app
        // writes to that printer's socket.
        InputStream sink = shadowOf(printer.createRfcommSocketToServiceRecord(UUID.randomUUID())).getOutputStreamSink();
        H5Page page = openCreateSheet(OPERATOR);

        // A template string with single-quoted keys: one text entry at x 20, y 40, with f 24 and s
        // 0.
        String label = "{'content':{'page':{'reverse':false,'w':400,'h':300,'s':'3','c':'1'},'text':[{'d':'运单 70000000000001',"
                + "'x':20,'y':40,'r':'0','ll':0,'f':'24','s':'0','xs':'1','ys':'1'}],'from':'0'}}";
        // The print data is a JSON array of template strings, and a successful print answers "0".
        assertEquals("0", page.ask("print", JSON.toJSONString(Collections.singletonList(label))));
        byte[] printed = new byte[sink.available()];
        assertEquals(printed.length, sink.read(printed));
        // Decoded as GB2312, the bytes hold the text line with f, s, x and y in that order after
        // T, ended by CRLF.
        assertTrue(new String(printed, Charset.forName("GB2312")).contains("T 24 0 20 40 运单 70000000000001\r\n"));

        // An element that is not a template answers -1 and shows the parse-failure toast.
        assertEquals("-1", page.ask("print", "[\"not a template\"]"));
        waitForToast("打印模板解析失败");
        // a template that is not a JSON array answers -1 too
        assertEquals("-1", page.ask("print", "not json"));
        // An empty string answers -1 as well.
        assertEquals("-1", page.ask("print", ""));
    }

    @Test
    public void scanSendsTheCodeToThePageAsScanEvent() {
        H5Page page = openCreateSheet(OPERATOR);
        page.queue("scan", null, null);
        page.flush();
        // AndPermission checks the granted camera permission off the main thread
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // peek leaves the request in place for driver.follow, and it is kept so receiveResult can
        // match it.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertTrue(driver.follow() instanceof QRCodeActivity);
        // a code with every character the message's JSON and JS literal must carry through
        String code = "扫码 'SN-1\" \\ \\n\n\t\u2028end\\";
        // Returns the code to the page's activity under the extra "value", as the scan screen's
        // result.
        shadowOf(page.activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("value", code));
        waitFor(() -> page.calls("scanEvent").size() == 1);
        // The page reads back exactly the original code, so quotes, backslashes, real and escaped
        // newlines, a tab and U+2028 all survive both escaping layers that parseMessage undoes.
        assertEquals(code, page.calls("scanEvent").get(0).getString("data"));
    }

    @Test
    public void messagesQueuedBeforeStartupFollowTheBridgeScript() {
        H5Page page = new H5Page((WebViewH5Activity) openTile(OPERATOR, "newSheet"));
        // the PDA's scan key while the page still loads
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BarcodeReceiver.ACTION_BARCODE)
                .putExtra(BarcodeReceiver.EXTRA_BARCODE, "SN-2"));
        // Idling lets the barcode receiver run while the page is still unloaded.
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing is evaluated yet, so the scan is held back.
        assertTrue(page.shadow.scripts.isEmpty());
        page.load();
        // the bridge script first, then the scan the page would have missed
        assertEquals(2, page.shadow.scripts.size());
        // The bridge script comes first and the held scan second, two scripts in all.
        assertTrue(page.shadow.scripts.get(0).contains("window.WebViewJavascriptBridge = bridge;"));
        assertEquals("SN-2", page.calls("scanEvent").get(0).getString("data"));
    }

    @Test
    public void takePhotoWithTheCameraOrCancel() throws IOException {
        H5Page page = openCreateSheet(OPERATOR);
        String cancelled = page.call("takephoto", null);
        page.flush();
        // choose taps the photo sheet's camera item and returns the capture request.
        Intent camera = choose(page, "拍照");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(page.activity).receiveResult(camera, Activity.RESULT_CANCELED, null);
        // A cancelled capture still answers its callback, with no responseData.
        assertNull(page.answer(cancelled));

        String taken = page.call("takephoto", null);
        page.flush();
        camera = choose(page, "拍照");
        byte[] photo = "jpeg bytes".getBytes(StandardCharsets.UTF_8);
        // The test writes the photo bytes to the Uri the request names in EXTRA_OUTPUT, then
        // reports RESULT_OK.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = page.activity.getContentResolver().openOutputStream(output)) {
            out.write(photo);
        }
        shadowOf(page.activity).receiveResult(camera, Activity.RESULT_OK, null);
        // The answer is that file's bytes in Base64 with no line breaks.
        assertEquals(Base64.encodeToString(photo, Base64.NO_WRAP), page.answer(taken));
    }

    @Test
    public void galleryPhotoGoesToThePhotoCallbackOnly() throws IOException {
        H5Page page = openCreateSheet(OPERATOR);
        String picked = page.call("takephoto", null);
        page.flush();
        Intent gallery = choose(page, "选择照片");
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File image = new File(page.activity.getCacheDir(), "picked.jpg");
        byte[] photo = "png bytes".getBytes(StandardCharsets.UTF_8);
        try (OutputStream out = new FileOutputStream(image)) {
            out.write(photo);
        }
        // The gallery result carries the picked image as a file Uri in the Intent's data.
        shadowOf(page.activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        assertEquals(Base64.encodeToString(photo, Base64.NO_WRAP), page.answer(picked));
        // not taken for a scan result
        assertTrue(page.calls("scanEvent").isEmpty());
    }

    /** Taps an item of the photo sheet and returns the activity request it started. */
    private Intent choose(H5Page page, String item) {
        // The latest popup can be null before the sheet opens, so this waits until it exists and
        // is showing.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ArrayList<View> views = new ArrayList<>();
        // Collects the sheet's views whose text contains the item label.
        sheet.getContentView().findViewsWithText(views, item, View.FIND_VIEWS_WITH_TEXT);
        assertTrue(views.get(0).performClick());
        waitFor(() -> shadowOf(page.activity).peekNextStartedActivityForResult() != null);
        // get, unlike peek, removes the request, so the next choose sees only a newly started one.
        return shadowOf(page.activity).getNextStartedActivityForResult().intent;
    }
}
