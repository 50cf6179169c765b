/*
 * Tests the update dialog's apk download against the stub server's file part. A version result is
 * parsed with Moshi, loadApp starts the download, and the helper waits for the state text to show
 * success or failure. The first test checks full progress, an install intent for the package
 * archive type, and that the saved bytes match the served ones. The second serves the file gzipped
 * with no length and checks it is saved whole.
 */
package com.quavator.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavator.test.AppState;
import com.quavator.fycommon.R;
import com.quavator.fycommon.base.SuperActivity;
import com.quavator.fycommon.model.VersionUpdateResult;
import com.quavator.stub.server.BackgroundPart;
import com.quavator.stub.server.StubServer;
import com.quavator.util.FileUtils;
import com.quavator.util.KV;
import com.squareup.moshi.Moshi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AppUploadDialogTest {
    @Before
    public void setUp() {
        // The stub server is reset before each test, since Robolectric keeps static state between
        // tests.
        StubServer.reset();
        KV.init(RuntimeEnvironment.getApplication(), "driver");
    }

    /** Downloads the offered apk through the dialog until it reports success. */
    private AppUploadDialog download(SuperActivity activity, String lastVersion) throws Exception {
        VersionUpdateResult version = new Moshi.Builder().build().adapter(VersionUpdateResult.class)
                .fromJson("{\"lastVersion\":\"" + lastVersion + "\",\"downloadUrl\":\"http://driver.example:80/fy-driver/download/driver.apk\"}");
        // Installs are allowed, so the dialog can go on to start the install intent after the
        // download.
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        AppUploadDialog dialog = new AppUploadDialog(activity);
        dialog.loadApp("driver", version);
        TextView state = dialog.findViewById(R.id.upload_state_tv);
        // The wait stops on either final text. A failed download then fails the assert below
        // instead of running until timeout.
        AppState.waitFor(() -> "下载成功".equals(state.getText().toString()) || "下载失败".equals(state.getText().toString()));
        assertEquals("下载成功", state.getText().toString());
        return dialog;
    }

    @Test
    public void downloadsTheServersApkShowsFullProgressAndInstalls() throws Exception {
        byte[] apk = new byte[50_000];
        // Each byte is i * 31 cut to a byte, so the content changes with position and a lost or
        // reordered chunk changes the file.
        for (int i = 0; i < apk.length; i++) apk[i] = (byte) (i * 31);
        StubServer.get().part(BackgroundPart.class).putFile("/fy-driver/download/driver.apk", apk);
        SuperActivity activity = Robolectric.buildActivity(SuperActivity.class).setup().get();

        AppUploadDialog dialog = download(activity, "5.6.0");
        // Progress reads 100 only once the whole length has been read.
        assertEquals("100%", ((TextView) dialog.findViewById(R.id.upload_progress_tv)).getText().toString());
        assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.progress_bar)).getProgress());
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The saved name is the app name plus the version with dots made underscores, so 5.6.0
        // gives driver_5_6_0_.apk.
        File saved = new File(FileUtils.getDownLoadDir(activity), "driver_5_6_0_.apk");
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void apkCompressedOnTheFlyWithNoLengthIsSavedWhole() throws Exception {
        byte[] apk = new byte[50_000];
        // i % 7 repeats every seven bytes, so the served body compresses well under gzip.
        for (int i = 0; i < apk.length; i++) apk[i] = (byte) (i % 7);
        StubServer.get().part(BackgroundPart.class).putFile("/fy-driver/download/driver.apk", apk);
        // With gzip on, the body is compressed as it is sent and its length is not known in
        // advance.
        StubServer.get().part(BackgroundPart.class).gzip = true;
        SuperActivity activity = Robolectric.buildActivity(SuperActivity.class).setup().get();

        download(activity, "5.6.1");
        File saved = new File(FileUtils.getDownLoadDir(activity), "driver_5_6_1_.apk");
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
    }
}
