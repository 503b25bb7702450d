/*
 * Robolectric tests of the update flow that runs after login, plus unit checks of version
 * numbering and of the download binder's input checks. The test server publishes a version, and
 * the login lands on Home, whose check opens a dialog fragment tagged "dialog". That dialog's
 * button first starts a download through the bound DownloadService and then installs the result.
 * An APK install hands the file to the package installer. An H5 bundle is unzipped into the app's
 * files and asks for a restart. Some tests stop the server or hold its port with a raw socket, to
 * force failed downloads or to time the answer around a screen rotation. They always restart the
 * server on the same port in `finally`.
 */
package com.quadavik.zebra.ui.update;

import static com.quadavik.zebra.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.quadavik.zebra.AppDriver;
import com.quadavik.zebra.AppTest;
import com.quadavik.zebra.R;
import com.quadavik.zebra.ui.main.MainActivity;
import com.quadavik.zebra.update.UpdateDialogFragment;
import com.quadavik.zebra.update.bean.UpdateAppInfo;
import com.quadavik.zebra.update.service.DownloadService;
import com.quadavik.zebra.update.utils.AppUpdateUtils;
import com.quadavik.zebra.update.utils.UpdateAppHttpUtil;
import com.quadavik.zebra.utils.SharedPrefUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import stubserver.BackendServer;

/**
 * Updates at Home: the check, the dialog, the download and the install of an app package or an
 * H5 bundle that the stand-in publishes as newer than what the app holds.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest extends AppTest {

    /**
     * The MIME type of an APK. The install intent must carry it, and the installer's filter is
     * registered with it.
     */
    private static final String APK_TYPE = "application/vnd.android.package-archive";

    /**
     * The application under test; it serves as the Context for every file, permission and service
     * call here.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The host's part for a service of the app: binding it hands over the service's binder. */
    private void hostService(Class<? extends Service> cls, Intent intent) {
        // Robolectric does not run a bound service by itself. The service is therefore created
        // here, and its `onBind` binder is registered, so that a `bindService` with an equal
        // intent receives this binder.
        Service service = Robolectric.buildService(cls).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, cls), service.onBind(intent));
    }

    private void hostDownloadService() {
        // An explicit intent for DownloadService, which is what the update dialog's download
        // binds.
        hostService(DownloadService.class, new Intent(app, DownloadService.class));
    }

    /** Logs in and waits for the update dialog that the check at Home opens. */
    private View openUpdateDialog(String typeId, String versionName, String notes, boolean force) {
        // The version is published before login, because the check runs as soon as Home opens.
        server.publish(typeId, versionName, notes, force);
        // The service is hosted before the login, so it is in place whenever the dialog binds it.
        hostDownloadService();
        MainActivity main = loginAs(OPERATOR, PASSWORD);
        // The fragment exists before its view is laid out and shown, so all three conditions are
        // polled together.
        waitFor(() -> dialog(main) != null && dialog(main).getView() != null && dialog(main).getView().isShown());
        return dialog(main).getView();
    }

    private static DialogFragment dialog(MainActivity main) {
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void tap(View view, int id) {
        // Asserts that the click was handled. It then idles the main looper so that work posted by
        // the click has run before the next check.
        assertTrue(view.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private File downloaded(String name) {
        // Downloads are written under "bmll" in the external cache directory.
        return new File(app.getExternalCacheDir(), "bmll/" + name);
    }

    @Test
    public void appUpdateShowsItsVersionAndNotesBeforeTheH5One() {
        // An H5 update is published as well, and it must wait until the app update has been dealt
        // with.
        server.publish("H5", "1.0.1", "1. 资源更新", false);
        View dialog = openUpdateDialog("android_app", "1.1.0", "1. 新增回单拍照", false);
        // The dialog shows the app version 1.1.0, not H5 1.0.1, so the app update comes first.
        assertEquals("1.1.0", text(dialog, R.id.tv_version));
        assertEquals("1. 新增回单拍照", text(dialog, R.id.tv_update_info));
        assertEquals("立即更新", text(dialog, R.id.btn_ok));
        // Cancelling closes the dialog; the update is not forced, so cancel is offered.
        tap(dialog, R.id.btn_cancel);
        assertFalse(dialog.isShown());
    }

    @Test
    public void noNewerVersionShowsNothing() {
        // No version is published, so the check finds nothing newer.
        MainActivity main = loginAs(OPERATOR, PASSWORD);
        // The check has come back once the update client has no call left.
        waitFor(() -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // A few more frames of main-looper time, so a dialog posted after the check's response
        // would have shown by now.
        AppDriver.idleFor(16);
        assertNull(dialog(main));
    }

    @Test
    public void appDownloadsAndGoesToTheInstaller() throws Exception {
        // The device's package installer
        ComponentName installer = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
        PackageManager pm = app.getPackageManager();
        // An installer activity is registered with a VIEW filter for the APK type over content
        // URIs, so the app's install intent resolves to an activity.
        shadowOf(pm).addActivityIfNotPresent(installer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataType(APK_TYPE);
        filter.addDataScheme("content");
        shadowOf(pm).addIntentFilterForActivity(installer, filter);

        View dialog = openUpdateDialog("android_app", "1.1.0", "1. 新增回单拍照", false);
        // The first press starts the download. When it ends, the same button turns into the
        // install button.
        tap(dialog, R.id.btn_ok);
        waitFor(() -> "安装".equals(text(dialog, R.id.btn_ok)));
        assertEquals("下载完成，点击安装", text(dialog, R.id.tv_update_info));
        // The file on disk is exactly the body the server published for 1.1.0.
        assertEquals("stand-in package of zebra 1.1.0\n", read(downloaded("zebra-1.1.0.apk")));
        // The size the progress reported, by which the next start offers to install at once
        assertEquals(downloaded("zebra-1.1.0.apk").length(), SharedPrefUtils.getInstance().getLong("android_app"));

        // The current screen is kept so that it can be checked for finishing after the install
        // starts.
        Activity main = driver.current();
        tap(dialog, R.id.btn_ok);
        // Pops the intent the second press started: the install request.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(APK_TYPE, install.getType());
        // The file is shared through the app's FileProvider authority, not as a raw file path.
        assertEquals("com.quadavik.zebra.fileProvider", install.getData().getAuthority());
        // Resolving the content URI must give back the downloaded file's name and size.
        try (Cursor file = app.getContentResolver().query(install.getData(), null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals("zebra-1.1.0.apk", file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(downloaded("zebra-1.1.0.apk").length(), file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }
        // Starting the installer also finishes Home.
        assertTrue(main.isFinishing());
    }

    @Test
    public void forcedH5UpdateIsUnzippedAndAsksForARestart() throws Exception {
        View dialog = openUpdateDialog("H5", "1.0.1", "1. 资源更新", true);
        // For H5, the dialog shows a fixed text from resources in place of the published notes.
        assertEquals(app.getString(R.string.update_dialog_update_h5_info), text(dialog, R.id.tv_update_info));
        // A forced update hides the cancel button.
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_cancel).getVisibility());

        tap(dialog, R.id.btn_ok);
        waitFor(() -> "安装".equals(text(dialog, R.id.btn_ok)));
        // For H5, the install press unzips the bundle instead of starting an installer.
        tap(dialog, R.id.btn_ok);
        File www = new File(app.getFilesDir(), "www/views");
        assertEquals("{\"version\":\"1.0.1\"}", read(new File(www, "manifest.json")));
        assertTrue(new File(www, "index.html").isFile());
        // "1.0.1" maps to 10001, one above the 10000 of "1.0.0".
        assertEquals(10001, AppUpdateUtils.getH5Version(app));
        // The zip is deleted once it has been unpacked.
        assertFalse(downloaded("www_1.0.1.zip").exists());
        // The newest dialog is the restart prompt that follows a successful unzip.
        Dialog restart = ShadowDialog.getLatestDialog();
        assertTrue(restart.isShowing());
        assertEquals("更新资源成功，请重启应用加载新的资源包！",
                ((TextView) restart.findViewById(R.id.dialog_info_msg)).getText().toString());
    }

    @Test
    public void deniedStorageDownloadsNothing() throws Exception {
        View dialog = openUpdateDialog("android_app", "1.1.0", "1. 新增回单拍照", false);
        // Storage is denied before the download button is pressed, so the permission check has to
        // ask.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The permission library's bridge service is hosted by class name and by the action it
        // binds, so its request can reach a prompt activity.
        hostService(Class.forName("com.yanzhenjie.permission.bridge.BridgeService").asSubclass(Service.class),
                new Intent(app.getPackageName() + ".andpermission.bridge").setPackage(app.getPackageName()));
        // Pressing the download button starts the permission request instead of a download.
        tap(dialog, R.id.btn_ok);
        // The system's permission prompt, where the user denies
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The bridge's prompt activity is built from the started intent and set up, so that it
        // issues its permission request.
        Intent bridge = shadowOf(app).getNextStartedActivity();
        Activity prompt = Robolectric.buildActivity(Class.forName(bridge.getComponent().getClassName())
                .asSubclass(Activity.class), bridge).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(prompt).getLastRequestedPermission();
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Every requested permission is answered as denied, the way the system prompt would report
        // a refusal.
        prompt.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        waitForToast(app.getString(R.string.update_dialog_no_permission));
        // A refusal closes the dialog, leaves no file behind and never starts the service.
        assertFalse(dialog.isShown());
        assertFalse(downloaded("zebra-1.1.0.apk").exists());
        assertFalse(DownloadService.isRunning);
    }

    @Test
    public void failedDownloadDeletesTheFile() throws Exception {
        View dialog = openUpdateDialog("android_app", "1.1.0", "1. 新增回单拍照", false);
        // What an interrupted earlier download left
        File apk = downloaded("zebra-1.1.0.apk");
        apk.getParentFile().mkdirs();
        // A partial file already exists at the target path.
        Files.write(apk.toPath(), "stand-in".getBytes(StandardCharsets.UTF_8));
        int port = server.port();
        // With the server stopped, the download request cannot connect.
        server.stop();
        try {
            tap(dialog, R.id.btn_ok);
            waitFor(() -> !dialog.isShown());
            // The service's toast, then the dialog's with the reason alone
            assertTrue(ShadowToast.showedToast("更新新版本出错，" + ShadowToast.getTextOfLatestToast()));
            // The failed download deletes the file at the target path, including the partial one
            // written before.
            assertFalse(apk.exists());
            assertFalse(DownloadService.isRunning);
        } finally {
            // The server comes back on the same port, so the field points at a running server
            // again for the shared teardown.
            server = BackendServer.start(port);
        }
    }

    /**
     * Lets the app run until its download request reaches the held port, takes it off and leaves
     * it unanswered.
     */
    private static Socket downloadRequest(ServerSocket port) throws Exception {
        // With a 10 ms accept timeout, each failed accept falls through to the next round of
        // looper time instead of blocking the app.
        port.setSoTimeout(10);
        // The wait is limited to ten seconds of wall time before the test fails.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            AppDriver.idleFor(16);
            Socket request;
            try {
                request = port.accept();
            } catch (SocketTimeoutException e) {
                continue;
            }
            // Only the request line is read. Any request other than a download is closed and the
            // wait goes on.
            String line = new BufferedReader(new InputStreamReader(request.getInputStream(), StandardCharsets.UTF_8)).readLine();
            if (line != null && line.startsWith("GET /download/")) return request;
            request.close();
        }
        throw new AssertionError("no download request");
    }

    private static void answer(Socket request, String status, String body) throws Exception {
        // Content-Length is the body's character count, which equals its UTF-8 byte count for the
        // ASCII bodies used here ("" and "apk").
        request.getOutputStream().write(("HTTP/1.1 " + status + "\r\nContent-Length: " + body.length()
                + "\r\nConnection: close\r\n\r\n" + body).getBytes(StandardCharsets.UTF_8));
        request.close();
    }

    @Test
    public void aDownloadThatEndsAfterTheScreenTurnedLeavesTheTurnedScreenWorking() throws Exception {
        View dialog = openUpdateDialog("android_app", "1.1.0", "1. 新增回单拍照", false);
        // The port is held by a raw socket, so the test decides when each download request gets
        // its answer.
        int port = server.port();
        server.stop();
        try (ServerSocket held = new ServerSocket(port)) {
            // the download fails once the screen has turned
            tap(dialog, R.id.btn_ok);
            Socket failed = downloadRequest(held);
            // Rotating recreates Home, so the dialog is looked up again and the old view is
            // dropped.
            dialog = dialog((MainActivity) driver.rotate()).getView();
            // A 404 makes the first download fail while the rotated screen is the one in front.
            answer(failed, "404 Not Found", "");
            // The failure is complete once a toast has shown and the service is no longer running.
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null && !DownloadService.isRunning);

            // the download ends once the screen has turned
            tap(dialog, R.id.btn_ok);
            Socket ended = downloadRequest(held);
            View turned = dialog((MainActivity) driver.rotate()).getView();
            answer(ended, "200 OK", "apk");
            waitFor(() -> !DownloadService.isRunning);
            // The stored size is 3, the length of the body "apk".
            assertEquals(3, SharedPrefUtils.getInstance().getLong("android_app"));
            assertEquals("apk", read(downloaded("zebra-1.1.0.apk")));
            // The dialog of the twice-rotated screen is still showing after the download ends.
            assertTrue(turned.isShown());
        } finally {
            server = BackendServer.start(port);
        }
    }

    @Test
    public void versionNamesBecomeNumbersInTheirOrder() throws Exception {
        // With no manifest, the H5 version is 0. The app's own version maps to 10000.
        assertEquals(0, AppUpdateUtils.getH5Version(app));
        assertEquals(10000, AppUpdateUtils.getAppVersion(app));
        assertEquals(10000, h5Version("1.0.0"));
        // Parts compare as numbers, not as text: 9 < 10 in the last part keeps 1.0.9 below 1.0.10.
        assertTrue(h5Version("1.0.9") < h5Version("1.0.10"));
        assertTrue(h5Version("1.0.10") < h5Version("1.1"));
        // A missing last part counts as zero, so 1.1 and 1.1.0 map to the same number.
        assertEquals(h5Version("1.1"), h5Version("1.1.0"));
        // Even the largest two-digit minor and patch parts stay below the next major version.
        assertTrue(h5Version("1.99.99") < h5Version("2.0.0"));
        // an empty manifest has no version
        Files.write(new File(app.getFilesDir(), "www/views/manifest.json").toPath(), new byte[0]);
        assertEquals(0, AppUpdateUtils.getH5Version(app));
    }

    /** The number the update check sends for a bundle whose manifest holds the version name. */
    private int h5Version(String versionName) throws Exception {
        // Writes a manifest with only a version field and returns what the update check would send
        // for it.
        File manifest = new File(app.getFilesDir(), "www/views/manifest.json");
        manifest.getParentFile().mkdirs();
        Files.write(manifest.toPath(), ("{\"version\":\"" + versionName + "\"}").getBytes(StandardCharsets.UTF_8));
        return AppUpdateUtils.getH5Version(app);
    }

    @Test
    public void downloadNeedsAnAddressAndAFileName() {
        // The binder is taken straight from a created service, so its input checks run without any
        // dialog.
        DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder)
                Robolectric.buildService(DownloadService.class).create().get().onBind(new Intent());
        UpdateAppInfo info = new UpdateAppInfo();
        info.setTypeId("android_app");
        info.setTargetPath(app.getCacheDir().getAbsolutePath());
        info.setHttpManager(new UpdateAppHttpUtil());
        // An empty address is refused with a toast before anything else happens.
        info.setDownloadUrl("");
        binder.start(info, null);
        assertEquals("新版本下载路径错误!", ShadowToast.getTextOfLatestToast());
        // This address ends in "/", so there is no file name to save under, and a different toast
        // refuses it.
        info.setDownloadUrl("http://127.0.0.1:" + server.port() + "/download/?v=1.1.0");
        binder.start(info, null);
        assertEquals("新版本下载文件名错误!", ShadowToast.getTextOfLatestToast());
        // Neither refusal creates the download folder under the cache directory.
        assertFalse(new File(app.getCacheDir(), "bmll").exists());
    }
}
