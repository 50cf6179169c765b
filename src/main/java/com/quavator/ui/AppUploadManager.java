/*
 * Lazily created singleton that opens the system package installer for an APK file.
 */
package com.quavator.ui;

import android.content.Context;
import android.content.Intent;

import com.quavator.util.FileUtils;

import java.io.File;

/**
 * Hands a downloaded APK to the system installer.
 */
public class AppUploadManager {
    private static AppUploadManager sInstance;

    public static AppUploadManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AppUploadManager();
        }
        return sInstance;
    }

    public void startInstall(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // FileUtils turns the file into a URI, and the read grant below lets the installer open
        // it.
        intent.setDataAndType(FileUtils.getUriFromFile(context, apk), "application/vnd.android.package-archive");
        // NEW_TASK lets the activity start from a context that is not an activity, such as the
        // application.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
