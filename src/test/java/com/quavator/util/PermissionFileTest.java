/*
 * Checks PermissionUtil and FileUtils against Robolectric's shadow application and activity. All
 * listed permissions must be granted, and their readable names are joined. A permission not yet
 * granted is requested from the system rather than reported as refused. The settings screen is
 * started for a result. Downloads are shared as content Uris, and a Uri without a readable row
 * gives no file.
 */
package com.quavator.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboCursor;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PermissionFileTest {

    @Test
    public void permissionsCheckedAllAndNamed() {
        Application app = RuntimeEnvironment.getApplication();
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        Shadows.shadowOf(app).grantPermissions(perms[0]);
        // With one of the two granted the check is false, so every listed permission is needed.
        assertFalse(PermissionUtil.checkPermissions(app, perms));
        Shadows.shadowOf(app).grantPermissions(perms[1]);
        assertTrue(PermissionUtil.checkPermissions(app, perms));
        // Names follow the array's order and are joined with 、.
        assertEquals("定位权限、存储权限", PermissionUtil.getPermissionsStr(perms));
    }

    @Test
    public void downloadedFileSharedThroughTheFileProvider() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File apk = new File(FileUtils.getDownLoadDir(app), "driver_5_.apk");
        // createNewFile is false when the file is left over from an earlier run, so an existing
        // file also passes.
        assertTrue(apk.createNewFile() || apk.exists());
        Uri uri = FileUtils.getUriFromFile(app, apk);
        // The result is a content Uri from the app's file provider, not a file Uri, so other apps
        // can open the download.
        assertEquals("content", uri.getScheme());
        assertEquals("com.quavator.driver.fileprovider", uri.getAuthority());
    }

    @Test
    public void firstCheckOfEachPermissionAsksTheSystem() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionUtil.PermissionListener refused = new PermissionUtil.PermissionListener() {
            public void allowPermission() { }
            // Failing here catches a refusal that was reported without the system being asked
            // first.
            public void unAllowPermission() { throw new AssertionError("refused unasked"); }
        };
        PermissionUtil.checkPermission(a, Manifest.permission.CAMERA, refused);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        String[] audio = {Manifest.permission.RECORD_AUDIO};
        PermissionUtil.checkPermissions(a, audio, 7, refused);
        // The array form asks the system for exactly the permissions passed.
        assertArrayEquals(audio, shadowOf(a).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void settingsScreenAnswersWhenTheUserComesBack() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionUtil.goForConsultPermission(a, 7);
        Intent settings = shadowOf(a).getNextStartedActivityForResult().intent;
        // NEW_TASK must be off, because with it Android answers startActivityForResult at once
        // with a cancel, before the user comes back from settings.
        assertEquals(0, settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void contentUriWithNoPathGivesNoFile() {
        Application app = RuntimeEnvironment.getApplication();
        // When the resolver gives no cursor for the Uri, the result is null.
        assertNull(FileUtils.uriToFile(Uri.parse("content://com.example.photos/1"), app)); // no cursor
        Uri photo = Uri.parse("content://media/external/images/media/1");
        // An empty cursor has no row and so no path, and it also yields null.
        shadowOf(app.getContentResolver()).setCursor(photo, new RoboCursor()); // no row
        assertNull(FileUtils.uriToFile(photo, app));
    }
}
