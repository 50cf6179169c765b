package com.quavator.util;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;

/**
 * The singleton keeps the Context from the first getInstance call, and any Context passed later is
 * ignored.
 */
public class DownloadHelper {

    private static DownloadHelper mHelper;
    private Context mContext;

    private DownloadHelper(Context context) {
        mContext = context;
    }

    public static DownloadHelper getInstance(Context context) {
        if (mHelper == null) {
            mHelper = new DownloadHelper(context);
        }
        return mHelper;
    }

    /**
     * Start downloading
     *
     * @param context     context
     * @param versionName app version name
     * @param downloadUrl download url
     * @param title       Notification title
     * @param desc        Notification description
     * @return downloadId
     */
    public static long startDownload(Context context, String versionName,
                                     String downloadUrl, String title, String desc) {
        return startDownload(context, versionName, downloadUrl, title, desc, true);
    }

    /**
     * Start downloading
     *
     * @param context         context
     * @param versionName     app version name
     * @param downloadUrl     download url
     * @param title           Notification title
     * @param desc            Notification description
     * @param use_only_in_wfi whether allowed to download only in wifi
     * @return downloadId
     */
    public static long startDownload(Context context, String versionName,
                                     String downloadUrl, String title, String desc,
                                     boolean use_only_in_wfi) {
        // The APK is saved as "update_" + versionName + ".apk" in the app's external Downloads
        // directory, e.g. "update_1.2.0.apk". DownloadManager accepts only http and https URLs
        // here.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        // When this flag is false, every network type is allowed.
        if (use_only_in_wfi) {
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        }
        //Notification only on completion
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION);
        //allow roaming
        request.setAllowedOverRoaming(true);
        //Display in DownloadManage interface
        request.setVisibleInDownloadsUi(true);
        //The name and path to download to
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "update_" + versionName + ".apk");
        //notify title and description
        request.setTitle(title);
        request.setDescription(desc);
        // The mimetype that this entry requires to use this downloaded file
        request.setMimeType("application/vnd.android.package-archive");

        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The returned id is what callers need in order to query or remove this download in
        // DownloadManager.
        return manager.enqueue(request);
    }

    /**
     * Returns false when the system download provider is disabled in any of the three ways, or
     * when its state cannot be read, e.g. because the package is absent.
     */
    public boolean canDownloadState() {
        try {
            int state = mContext.getPackageManager().
                    getApplicationEnabledSetting("com.android.providers.downloads");
            if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Opens the system app-details screen of the download provider, where the user can enable it
     * again.
     */
    public void toSettingDownload() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + "com.android.providers.downloads"));
        mContext.startActivity(intent);
    }
}
