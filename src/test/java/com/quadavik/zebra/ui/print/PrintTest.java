/*
 * Drives waybill printing end to end under Robolectric's Bluetooth shadows. Before each test the
 * default adapter is enabled. Tests that print call pair first, so the bonded devices and the
 * socket whose output sink collects the app's bytes exist before the app looks for them. Each test
 * then logs in, reaches a waybill detail through Home's tile list or Home's search, taps print,
 * and checks the result through toasts, dialogs, started intents or the bytes drained from that
 * sink. Printer choice is checked through the value stored under Constants.CONFIG_BLUETOOTH and
 * through BluetoothPrinterManager's static mDeviceAddress, read by reflection.
 */
package com.quadavik.zebra.ui.print;

import static com.quadavik.zebra.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quadavik.zebra.AppTest;
import com.quadavik.zebra.R;
import com.quadavik.zebra.constant.Constants;
import com.quadavik.zebra.manager.BluetoothPrinterManager;
import com.quadavik.zebra.ui.main.MainActivity;
import com.quadavik.zebra.ui.mine.PrintConfigActivity;
import com.quadavik.zebra.ui.waybill.DetailWayBillActivity;
import com.quadavik.zebra.utils.SharedPrefUtils;
import com.selmedor.network.bean.response.SheetDetail;
import com.quadavik.zebra.view.dialog.CommonTwoBtnDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PipedOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.UUID;

/**
 * Bluetooth printing: a waybill printed from its detail, the checks on the way to the printer, and
 * the printer chosen under Mine. Robolectric's Bluetooth adapter, devices and socket stand in for
 * the printer; what reaches the socket is what the printer would receive.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintTest extends AppTest {

    /**
     * Every test that pairs passes this address first, so the socket pair returns is created from
     * this device.
     */
    private static final String PRINTER = "00:11:22:33:44:01";
    private static final String OTHER_PRINTER = "00:11:22:33:44:02";
    /**
     * openDetailFrom scans the sheet list for this number, and the barcode and QR assertions
     * expect the same number in the output.
     */
    private static final String SHEET_NO = "70000000000001";
    /**
     * printed decodes the sink's bytes with this charset so the Chinese text in the template
     * assertions compares equal to what was written.
     */
    private static final Charset GB2312 = Charset.forName("GB2312");

    /**
     * Set fresh before each test; checksBeforeConnecting turns its enabled flag off and on again
     * to walk the checks.
     */
    private BluetoothAdapter adapter;

    @Before
    public void enableBluetooth() {
        adapter = BluetoothAdapter.getDefaultAdapter();
        // The print path checks that Bluetooth is on, so every test starts with it enabled.
        shadowOf(adapter).setEnabled(true);
    }

    /** Pairs the printers (named by their addresses' last part) and returns the socket they open. */
    private BluetoothSocket pair(String... addresses) throws IOException {
        // Keeps the devices in argument order while building the set handed to the shadow adapter.
        LinkedHashSet<BluetoothDevice> devices = new LinkedHashSet<>();
        for (String address : addresses) {
            BluetoothDevice device = adapter.getRemoteDevice(address);
            // The name ends with the last two characters of the address, so an address ending in
            // 02 gets a name ending in 02, which is how choosesThePrinterUsedByTheNextPrint finds
            // its row.
            shadowOf(device).setName("HM-Z3-" + address.substring(address.length() - 2));
            devices.add(device);
        }
        // Replaces the whole bonded set, so the devices passed in this call are the only ones the
        // app sees.
        shadowOf(adapter).setBondedDevices(devices);
        // Robolectric's devices share one socket: the one the app will connect to.
        return adapter.getRemoteDevice(addresses[0]).createRfcommSocketToServiceRecord(UUID.randomUUID());
    }

    /** Logs in and opens the detail of waybill 70000000000001 from Home's sheetList tile. */
    private DetailWayBillActivity openDetail() {
        MainActivity main = loginAs(OPERATOR, PASSWORD);
        waitForHome(main);
        return openDetailFrom(main);
    }

    /** Taps Home's sheetList tile, then the row of waybill 70000000000001, and waits for the print button. */
    private DetailWayBillActivity openDetailFrom(MainActivity main) {
        RecyclerView tiles = main.findViewById(R.id.home_menu_rcv);
        // The tile is located by its key in the adapter's data, so its position need not be known.
        clickRow(tiles, ((BaseQuickAdapter<?, ?>) tiles.getAdapter()).getData().indexOf("sheetList"));
        Activity list = driver.follow();
        RecyclerView rows = list.findViewById(R.id.waybill_manage_rcv);
        // The rows must be loaded before the adapter's data is searched for the sheet.
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        int row = 0;
        List<?> sheets = ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();
        while (!SHEET_NO.equals(((SheetDetail) sheets.get(row)).getSheetNo())) row++;
        clickRow(rows, row);
        // printable returns only after the print button is visible, so callers can click it
        // straight away.
        return printable(driver.follow());
    }

    private static DetailWayBillActivity printable(Activity activity) {
        DetailWayBillActivity detail = (DetailWayBillActivity) activity;
        waitFor(() -> detail.findViewById(R.id.print_sheet_btn).getVisibility() == View.VISIBLE);
        return detail;
    }

    /** The bytes that reach the printer until the app reports the print done, read as GB2312. */
    private static String printed(BluetoothSocket socket) {
        // The sink is the readable end of the socket's output stream: whatever the app writes to
        // the socket can be read here.
        InputStream sink = shadowOf(socket).getOutputStreamSink();
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        // drain always returns true, so the wait ends on the success toast alone; draining on each
        // poll keeps reading while the app is still writing.
        waitFor(() -> drain(sink, received) && "打印成功".equals(ShadowToast.getTextOfLatestToast()));
        // A last drain picks up bytes written between the final poll's read and its toast check.
        drain(sink, received);
        return new String(received.toByteArray(), GB2312);
    }

    private static boolean drain(InputStream sink, ByteArrayOutputStream into) {
        try {
            while (sink.available() > 0) into.write(sink.read());
            return true;
        } catch (IOException e) {
            // The lambda given to waitFor cannot throw a checked exception, so the IOException is
            // wrapped.
            throw new IllegalStateException(e);
        }
    }

    private static int available(BluetoothSocket socket) throws IOException {
        // Counts unread bytes in the sink; the template test reads nothing before calling it, so
        // zero means nothing was written.
        return shadowOf(socket).getOutputStreamSink().available();
    }

    @Test
    public void printsTheWaybillFromItsDetail() throws Exception {
        BluetoothSocket socket = pair(PRINTER);
        DetailWayBillActivity detail = openDetail();
        click(detail, R.id.print_sheet_btn);

        String cpcl = printed(socket);
        assertTrue(ShadowToast.showedToast("蓝牙连接成功"));
        // The prefix fixes the header commands, their order and their CRLF endings exactly.
        assertTrue(cpcl, cpcl.startsWith("! 0 200 200 720 1\r\nPW 560\r\nGAP-SENSE\r\nSPEED 4\r\nCONTRAST 2\r\n"));
        // the template filled with the sheet's own values
        assertTrue(cpcl, cpcl.contains("SETMAG 2 2\r\nSETBOLD 1\r\nT 24 0 24 24 上海浦东网点\r\n"));
        // Each check passes the whole output as its message, so a failure shows what was printed.
        assertTrue(cpcl, cpcl.contains("T 24 0 24 250 收 赵六 13900000002\r\n"));
        assertTrue(cpcl, cpcl.contains("T 24 0 24 430 电子元件 3件 12.5公斤\r\n"));
        assertTrue(cpcl, cpcl.contains("LINE 16 240 544 242 2\r\n"));
        assertTrue(cpcl, cpcl.contains("BOX 8 8 552 712 1\r\n"));
        assertTrue(cpcl, cpcl.contains("BARCODE 128 2 1 90 40 90 70000000000001\r\n"));
        assertTrue(cpcl, cpcl.contains("B QR 400 520 M 2 U 6\r\nMA,70000000000001\r\nENDQR\r\n"));
        // Requiring this ending shows nothing is written after the closing commands.
        assertTrue(cpcl, cpcl.endsWith("FORM\r\nPRINT\r\n"));
    }

    @Test
    public void checksBeforeConnecting() throws Exception {
        DetailWayBillActivity detail = openDetail();

        // The flag is static on the shadow, so it is restored right after this tap to let the
        // later taps get past the support check.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        click(detail, R.id.print_sheet_btn);
        waitForToast("当前设备不支持蓝牙");
        ShadowBluetoothAdapter.setIsBluetoothSupported(true);

        // Bluetooth off: the system is asked to turn it on, and the print waits for the next tap.
        shadowOf(adapter).setEnabled(false);
        click(detail, R.id.print_sheet_btn);
        // peek leaves the intent queued; the next line takes it off and checks that it asks the
        // system to enable Bluetooth.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent enable = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());

        shadowOf(adapter).setEnabled(true);
        click(detail, R.id.print_sheet_btn);
        // Nothing is paired in this test, so once Bluetooth is on the tap is refused at the
        // printer check.
        waitForToast("请连接好蓝牙打印机，再进行打印！");
    }

    @Test
    public void aValueThatBreaksTheTemplateIsReportedAndNothingPrinted() throws Exception {
        BluetoothSocket socket = pair(PRINTER);
        // looked up from Home's search; its goods name holds a double quote
        MainActivity main = loginAs(OPERATOR, PASSWORD);
        waitForHome(main);
        click(main, R.id.search_order_icon);
        Activity search = driver.follow();
        type(search, R.id.search_order_number, "1100000001");
        click(search, R.id.search_btn);
        waitFor(() -> driver.follow() instanceof DetailWayBillActivity);
        DetailWayBillActivity detail = printable(driver.current());
        click(detail, R.id.print_sheet_btn);
        waitForToast("打印模板解析失败");
        // An empty sink shows the template failure stops the print before anything is written to
        // the socket.
        assertEquals(0, available(socket));
    }

    @Test
    public void aFailedWriteIsReported() throws Exception {
        BluetoothSocket socket = pair(PRINTER);
        // a stream that leads nowhere
        shadowOf(socket).setOutputStream(new PipedOutputStream());
        DetailWayBillActivity detail = openDetail();
        click(detail, R.id.print_sheet_btn);
        waitForToast("打印数据发送失败，请重试！");
        assertTrue(ShadowToast.showedToast("蓝牙连接成功"));
    }

    @Test
    public void anUnreachablePrinterOffersTheChoiceWhenSeveralArePaired() throws Exception {
        BluetoothSocket socket = pair(PRINTER, OTHER_PRINTER);
        // the printer is off: its socket fails to connect
        socket.close();
        DetailWayBillActivity detail = openDetail();
        click(detail, R.id.print_sheet_btn);
        waitForToast("蓝牙打印机连接失败，请确认打印机已开启");
        // With two printers paired and none saved, the failed connection is followed by a
        // two-button dialog whose positive button leads to printer choice.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CommonTwoBtnDialog && dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.dialog_positive_btn).performClick());
        assertTrue(driver.follow() instanceof PrintConfigActivity);
    }

    @Test
    public void anUnreachableSavedPrinterIsReportedWithoutTheChoice() throws Exception {
        BluetoothSocket socket = pair(PRINTER, OTHER_PRINTER);
        // the printer is off: its socket fails to connect
        socket.close();
        // Saving a printer under CONFIG_BLUETOOTH changes the failure from the choice dialog to a
        // plain toast.
        SharedPrefUtils.getInstance().putString(Constants.CONFIG_BLUETOOTH, OTHER_PRINTER);
        DetailWayBillActivity detail = openDetail();
        click(detail, R.id.print_sheet_btn);
        waitForToast("配置蓝牙设备无法连接！");
        // The instanceof check is false both when no dialog was shown and when the latest one is
        // of another type.
        assertFalse(ShadowDialog.getLatestDialog() instanceof CommonTwoBtnDialog);
    }

    @Test
    public void choosesThePrinterUsedByTheNextPrint() throws Exception {
        BluetoothSocket socket = pair(PRINTER, OTHER_PRINTER);
        MainActivity main = loginAs(OPERATOR, PASSWORD);
        Activity config = openPrintConfig(main);
        RecyclerView list = config.findViewById(R.id.print_config_rcv);
        // The rows are read by child index below, so the wait is on laid-out children, one per
        // paired device.
        waitFor(() -> list.getChildCount() == 2);

        int row = -1;
        for (int i = 0; i < 2; i++) {
            View item = list.getChildAt(i);
            assertFalse(item.findViewById(R.id.item_print_current).isShown());
            // The chosen row is found by its title, since its position in the list is not taken
            // from the pairing order.
            if ("HM-Z3-02".equals(((android.widget.TextView) item.findViewById(R.id.item_print_title)).getText().toString())) row = i;
        }
        list.getChildAt(row).findViewById(R.id.item_print_rb).performClick();
        waitForToast("配置成功！");
        waitFor(config::isFinishing);
        // The choice is stored under the same key the print path reads.
        assertEquals(OTHER_PRINTER, SharedPrefUtils.getInstance().getString(Constants.CONFIG_BLUETOOTH));

        // openDetailFrom taps Home's tiles, so the Home tab must be showing first.
        click(main, R.id.home_radio_btn);
        DetailWayBillActivity detail = openDetailFrom(main);
        click(detail, R.id.print_sheet_btn);
        // Only the success toast matters here; the printed bytes are not checked.
        printed(socket);
        // get(null) reads a static field; it shows the manager connected to the saved address
        // rather than to the first paired device.
        Field connected = BluetoothPrinterManager.class.getDeclaredField("mDeviceAddress");
        connected.setAccessible(true);
        assertEquals(OTHER_PRINTER, connected.get(null));
    }

    @Test
    public void withNoPairedPrinterTheChoiceSaysSoAndLeadsToPairing() {
        Activity config = openPrintConfig(loginAs(OPERATOR, PASSWORD));
        waitFor(() -> config.findViewById(R.id.empty_text) != null);
        assertEquals("暂无已配对的蓝牙打印机", text(config, R.id.empty_text));
        click(config, R.id.print_config_scan_btn);
        // The scan button opens the system Bluetooth settings, where printers get paired.
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, settings.getAction());
    }

    /** Opens Mine once Home is filled and taps its printer row. */
    private Activity openPrintConfig(MainActivity main) {
        waitForHome(main);
        click(main, R.id.mine_radio_btn);
        // Mine's printer row is clicked only once it exists and is shown.
        waitFor(() -> main.findViewById(R.id.mine_print_config) != null && main.findViewById(R.id.mine_print_config).isShown());
        click(main, R.id.mine_print_config);
        Activity config = driver.follow();
        assertTrue(config instanceof PrintConfigActivity);
        return config;
    }
}
