package com.quadavik.zebra.ui.update;

import static com.quadavik.zebra.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.quadavik.zebra.AppTest;
import com.quadavik.zebra.R;
import com.quadavik.zebra.ui.main.MainActivity;
import com.quadavik.zebra.update.UpdateDialogFragment;
import com.quadavik.zebra.update.service.DownloadService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** Updates at Home: the check, the dialog, the download and the install of an app or H5 update. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Each test is a new process: the update flags start cleared. */
    @Before
    public void freshProcess() {
        UpdateDialogFragment.isShow = false;
        DownloadService.isRunning = false;
    }

    /** The host's part for the download service: binding it hands the app the service's binder. */
    private void hostDownloadService() {
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        Intent intent = new Intent(app, DownloadService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, DownloadService.class), service.onBind(intent));
    }

    private static View waitForDialog(MainActivity main) {
        waitFor(() -> {
            DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog");
            return dialog != null && dialog.getView() != null && dialog.getView().isShown();
        });
        return ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog")).getView();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void appUpdateShowsItsVersionAndNotes() {
        server.publish("android_app", "1.1.0", "1. 新增回单拍照", false);
        server.publish("H5", "1.0.1", "1. 资源更新", false);
        MainActivity main = loginAs(OPERATOR, PASSWORD);
        View dialog = waitForDialog(main);
        assertEquals("1.1.0", text(dialog, R.id.tv_version));
        assertEquals("1. 新增回单拍照", text(dialog, R.id.tv_update_info));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_cancel).getVisibility());
    }

    @Test
    public void appDownloadsAndGoesToTheInstaller() throws Exception {
        server.publish("android_app", "1.1.0", "1. 新增回单拍照", false);
        hostDownloadService();
        MainActivity main = loginAs(OPERATOR, PASSWORD);
        View dialog = waitForDialog(main);
        dialog.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> "安装".equals(text(dialog, R.id.btn_ok)));
        File apk = new File(app.getExternalCacheDir(), "bmll/zebra-1.1.0.apk");
        assertEquals("stand-in package of zebra 1.1.0\n", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }
}
