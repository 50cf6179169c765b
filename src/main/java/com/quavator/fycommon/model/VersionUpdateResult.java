/*
 * Read-only holder for the newest version string, its APK URL and a numeric loadId. toString
 * prints all three, which makes an instance readable in a log line.
 */
package com.quavator.fycommon.model;

/**
 * The server's answer to a version check: the newest version and where its APK is. AppUploadDialog
 * keeps the last one in KV (Moshi).
 */
public class VersionUpdateResult {
    private String lastVersion;
    private String downloadUrl;
    /**
     * Defaults to 0 when the answer leaves it out.
     */
    private long loadId;

    public String getLastVersion() {
        return lastVersion;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public long getLoadId() {
        return loadId;
    }

    @Override
    public String toString() {
        return "VersionUpdateResult{lastVersion='" + lastVersion + "', downloadUrl='" + downloadUrl + "', loadId=" + loadId + "}";
    }
}
