/*
 * Runs a DownloadTaskHelper download on whatever thread executes it and acts as that download's
 * observer. Each callback is re-posted to a Handler on the main looper, so the
 * DownloadTaskListener is always called on the main thread. Because posts are queued in order, the
 * listener sees begin, progress and the final callback in the order the helper produced them.
 */
package com.quavator.util.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * 任务调度器
 * <p>
 *     1.run方法进行下载监听
 *     2.通过主线程Handler将下载事件回调给DownloadTaskListener
 * </p>
 *
 * @see DownloadTaskHelper
 * @see DownloadTaskListener
 * */
public class DownloadTaskWrapper implements Runnable, DownloadTaskHelper.DownloadObserver {

    /**
     * Static, so every wrapper shares one main-thread queue.
     */
    private static final Handler mMainThreadHandler = new Handler(Looper.getMainLooper());

    //http 文件下载封装类
    private DownloadCapture mDownloadCapture;

    //下载监听
    private DownloadTaskListener mDownloadTaskListener;

    /**
     * Held weakly and read only when run starts, where it is passed to getInstance.
     */
    private WeakReference<Context> mContext;

    public DownloadTaskWrapper(Context context, DownloadCapture capture, DownloadTaskListener messageListener) {
        this.mContext = new WeakReference<>(context);
        this.mDownloadCapture = capture;
        this.mDownloadTaskListener = messageListener;
    }

    /**
     * 执行下载
     */
    @Override
    public void run() {
        try {
            // download blocks until the transfer ends; any NullPointerException, including the one
            // download throws for a null capture, is reported through onTaskFail.
            DownloadTaskHelper.getInstance(this.mContext.get()).download(mDownloadCapture, this);
        } catch (NullPointerException e) {
        	this.onTaskFail("下载链接错误");
        }
    }

    /**
     * task起始,文件大小
     * @param contentLength: 文件大小
     */
    @Override
    public void onTaskBegin(final long contentLength) {
        // The value is a final parameter so the posted Runnable can read it later on the main
        // thread.
        this.mMainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                mDownloadTaskListener.onBegin(contentLength);
            }
        });
    }

    /**
     * 任务执行中,已读内容大小
     * @param readSize
     */
    @Override
    public void onTaskProgress(final long readSize) {
        this.mMainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                mDownloadTaskListener.onProcess(readSize);
            }
        });
    }

    /**
     * 任务执行成功
     */
    @Override
    public void onTaskComplete() {
        this.mMainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                mDownloadTaskListener.onSuccess();
            }
        });
    }

    /**
     * 任务执行失败
     */
    @Override
    public void onTaskFail(final String cause) {
        this.mMainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                mDownloadTaskListener.onFailure(cause);
            }
        });
    }

    /**
     * 下载被取消
     */
    @Override
    public void onTaskCancel(final String msg) {
        this.mMainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                mDownloadTaskListener.onCancel(msg);
            }
        });
    }
}
