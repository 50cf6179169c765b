package com.quavator.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PermissionFileTest {

    @Test
    public void permissionsCheckedAllAndNamed() {
        Application app = RuntimeEnvironment.getApplication();
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        Shadows.shadowOf(app).grantPermissions(perms[0]);
        assertFalse(PermissionUtil.checkPermissions(app, perms));
        Shadows.shadowOf(app).grantPermissions(perms[1]);
        assertTrue(PermissionUtil.checkPermissions(app, perms));
        assertEquals("定位权限、存储权限", PermissionUtil.getPermissionsStr(perms));
    }

    @Test
    public void downloadedFileSharedThroughTheFileProvider() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File apk = new File(FileUtils.getDownLoadDir(app), "driver_5_.apk");
        assertTrue(apk.createNewFile() || apk.exists());
        Uri uri = FileUtils.getUriFromFile(app, apk);
        assertEquals("content", uri.getScheme());
        assertEquals("com.quavator.driver.fileprovider", uri.getAuthority());
    }
}
