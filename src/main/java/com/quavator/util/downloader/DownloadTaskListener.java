/*
 * Callbacks for a download's start, progress, success, failure and cancel; failure and cancel
 * carry a message text.
 */
package com.quavator.util.downloader;

/**
 * 下载监听, called on the main thread by DownloadTaskWrapper.
 */
public interface DownloadTaskListener {
    /** fileLength may be -1 or 0 when the server gives no usable length. */
    void onBegin(long fileLength);

    void onProcess(long currentLoadedSize);

    void onSuccess();

    void onFailure(String msg);

    void onCancel(String msg);
}
