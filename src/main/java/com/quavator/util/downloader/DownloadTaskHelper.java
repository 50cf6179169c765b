/*
 * Downloads one file per call with OkHttp on the calling thread and reports through
 * DownloadObserver. download first calls handleDownloadInfo, which derives the versioned file
 * name, task key and target directory and sends a GET to learn the content length. It then creates
 * the file, resumes from its current size when range support is set, registers the Call in mTasks,
 * and streams the body to disk, reporting progress after each write. One shared instance, created
 * by the first getInstance call, holds the client, the task map and a weak Context. I/O errors end
 * in onTaskFail and a CancellationException in onTaskCancel.
 */
package com.quavator.util.downloader;

import android.content.Context;
import android.text.TextUtils;

import com.quavator.util.Dlog;
import com.quavator.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载文件工具类，完成下载(断点续传/直接下载),用 HashMap 管理每个urlkey对应的 Call
 */
public class DownloadTaskHelper {

    /**
     * Used as the read timeout in minutes, so a stream that delivers no data for five minutes
     * fails.
     */
    private static final int TIME_OUT_MINITES = 5; //minute
    private static final String APK_NAME = "QuavaTor";
    private static final String APK_SUFFIX = ".apk";

    private static DownloadTaskHelper instance;

    //用于网络请求的client
    private OkHttpClient mClient;

    //用来保存更新请求的Call对象 <Url,Call>
    private HashMap<String, Call> mTasks;

    private String TAG = getClass().getSimpleName();

    //下载信息
    private DownloadCapture mDownloadCapture;

    private WeakReference<Context> mContext;

    private DownloadTaskHelper(Context context) {
        this.mContext = new WeakReference<>(context);
    }

    /**
     * Only the first call creates the instance, keeps its Context weakly and builds the map and
     * client; later calls return that instance and ignore their Context argument.
     */
    public static DownloadTaskHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadTaskHelper(context);
            instance.mTasks = new HashMap<>();
            instance.initClient();
        }
        return instance;
    }

    private void initClient() {
        // The interceptor adds the same headers to every request, the length probe and the
        // download alike.
        mClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Request req = request
                                .newBuilder()
                                .addHeader("Content-Type", "multipart/form-data; charset=UTF-8")
                                .addHeader("Connection", "Keep-Alive")
                                .addHeader("Accept", "text/plain, */*; q=0.01")
                                .addHeader("Charset", "UTF-8")
                                .addHeader("Accept-Language", "zh-CN,zh;q=0.9")
                                .build();

                        return chain.proceed(req);
                    }
                })
                .readTimeout(TIME_OUT_MINITES, TimeUnit.MINUTES)
                .build();
    }

    
    /**
     * 下载文件,支持断点续传时追加写入
     * */
    public void download(DownloadCapture capture, DownloadObserver observer) {

        // A null capture throws NullPointerException, which DownloadTaskWrapper.run turns into a
        // failure callback; a null observer throws IllegalArgumentException.
        if (null == capture) {
            throw new NullPointerException("invalid DownloadCapture");
        }

        if (null == observer) {
            throw new IllegalArgumentException("invalid observer");
        }

        InputStream inputStream = null;
        FileOutputStream outputStream;

        // handleDownloadInfo overwrites filename, directory, key, length and range flag, and its
        // return value reaches onTaskBegin before any data is read.
        try {
            //初始化下载文件相关信息
            long fileLength = handleDownloadInfo(capture.getRequestUrl(), capture);

            //开始下载
            observer.onTaskBegin(fileLength);
            Dlog.e(TAG, "onTaskBegin: " + capture);
            //下载文件
            File file = new File(capture.getFileDirPath(), capture.getFilename());

            // Creates the directory (one level) and an empty file, so the length read below is
            // zero on a first download.
            if(!file.getParentFile().exists()) {
                file.getParentFile().mkdir();
            }
            if(!file.exists()) {
                file.createNewFile();
            }

            // With append false the stream truncates any earlier partial file, so the download
            // restarts from byte zero.
            boolean isAppend = false;
            //当前版本支持断点续传则追加存储内容, 支持提交bytes,断点续传操作
            if (capture.isRangeSupport()) {
                RandomAccessFile raf = new RandomAccessFile(file, "rw");
                // Bytes already on disk become the resume point, e.g. a 1000-byte partial file
                // gives readLength 1000.
                capture.setReadLength(raf.length());

                // A file already at or past the expected size sends no request; only an exact
                // match reports completion.
                if (capture.getReadLength() >= capture.getContentLength()) {
                    //文件读取大小如果等于文件大小，则下载成功
                    if (capture.getReadLength() == capture.getContentLength()) {
                        observer.onTaskComplete();
                        Dlog.e(TAG, "onTaskComplete:1 " + capture);
                    }
                    return;
                }


                raf.seek(capture.getReadLength());  //随机访问
                isAppend = true;
            }

            //存入file文件
            outputStream = new FileOutputStream(file, isAppend);

            //请求下载
            Request.Builder requestBuilder = new Request.Builder().url(capture.getRequestUrl());

            if (capture.isRangeSupport()) {
                // Continuing the example with contentLength 5000, the header asks for
                // "bytes=1000-5000".
                requestBuilder.header("Range", "bytes=" + capture.getReadLength() + "-" + capture.getContentLength());
                Dlog.e(TAG, "request header bytes=" + capture.getReadLength() + "-" + capture.getContentLength());
            }

            Call call = mClient.newCall(requestBuilder.build());
            // The map write is synchronized on this helper; the entry stays under the task key
            // until the success path removes it.
            synchronized (this) {
                mTasks.put(capture.getUpdateTaskKey(), call);
            }

            // Blocks the calling thread until the response headers arrive.
            Response response = call.execute();

            Dlog.e(TAG, "请求下载长度:responseLength: " +response.body().contentLength());
            Dlog.e(TAG, "请求下载区间: " +response.header("Content-Ranges"));

            if (response != null && response.isSuccessful()) {
                if (response.body() == null) {
                    observer.onTaskFail("response body null");
                    Dlog.e(TAG, "onTaskFail:2 " + capture);
                    return;
                }
                inputStream = response.body().byteStream();

                // Progress counts from the resume point, so reported values are total bytes in the
                // file: resuming at 1000, a first 2048-byte read reports 3048.
                long countSize = capture.getReadLength();
                //持续写入文件直到inputStream读完
                byte[] buffer = new byte[2048];
                int len;
                while ((len = inputStream.read(buffer)) != -1) {
                    countSize += len;
                    
                    // The read that would pass a known fileLength is discarded whole and the loop
                    // ends; an unknown length (-1 or 0) reads to the end. onTaskComplete follows.
                    if (fileLength > 0 && countSize> fileLength) {
                        break;//超出文件长度,停止写入
                    }
                    outputStream.write(buffer, 0, len);
                    capture.setReadLength(countSize);
                    observer.onTaskProgress(countSize);
                }
                outputStream.flush();
                // Completion is reported once the loop ends, whether the stream ran out or the
                // length cap stopped it.
                observer.onTaskComplete();
                Dlog.e(TAG, "onTaskComplete:2 " + capture);
            } else {
                observer.onTaskFail("request failed");
                Dlog.e(TAG, "onTaskFail:1 " + capture);
                return;
            }

            // Only the success path reaches here to drop the map entry and close both streams.
            mTasks.remove(capture.getUpdateTaskKey());
            if (inputStream != null)
                inputStream.close();
            outputStream.close();
        } catch (IOException e) {
            // Covers failures creating the file, sending the request or reading the stream; the
            // probe's own IOException is caught inside handleDownloadInfo.
            e.printStackTrace();
            //下载过程中出现异常
            observer.onTaskFail(e.getMessage());
        } catch (CancellationException e) {
            e.printStackTrace();
            // An unchecked CancellationException during the transfer is reported as a cancel, not
            // a failure.
            observer.onTaskCancel(e.getMessage());
        }
    }

    /**
     * 第一次下载文件时，需要初始化文件信息
     * 1.读取http 文件长度
     *
     * @param url          http 下载 url
     * @param capture      pojo类
     */
    public long handleDownloadInfo(String url, DownloadCapture capture) {
        // A null or empty URL, or a null capture, throws before any field is changed.
        if (url == null || url.contentEquals("")) {
            throw new IllegalArgumentException("invalid request url");
        }
        if (capture == null)
            throw new IllegalArgumentException("invalid download info capture");

        try {
            capture.setRequestUrl(url);
            // Example: ".../app.apk" with version "1.2.3" gives filename "app_1_2_3_.apk". Without
            // a dot in the last segment the name is "QuavaTor_<version>_.apk". A null version
            // appears as "null".
            String name = url.substring(url.lastIndexOf(File.separator) + 1);
            String suffix = APK_SUFFIX;
            String oldName = APK_NAME;
            //*** 如果请求的文件名字带有.号
            if (name.contains(".")) {
                suffix = name.substring(name.lastIndexOf("."));
                // The base name is everything before the first occurrence of the suffix, so
                // "app.v2.apk" gives suffix ".apk" and base "app.v2".
                oldName = name.substring(0, name.indexOf(suffix));
            }

            //文件的唯一标识符,由文件名和版本号组成
            String name_tmp = oldName + "_" + (!TextUtils.isEmpty(capture.getUpdateVersion()) ? capture.getUpdateVersion().replaceAll("\\.", "_") : capture.getUpdateVersion()) + "_" + suffix;
            capture.setFilename(name_tmp);
            // String.replace swaps every occurrence of the last segment in the URL for the
            // versioned name.
            capture.setUpdateTaskKey(url.replace(name, name_tmp));

            // The directory comes from FileUtils.getDownLoadDir using the weakly held Context.
            capture.setFileDirPath(FileUtils.getDownLoadDir(mContext.get()).getAbsolutePath());

            //获取文件信息
            calculateContentLengthAndRangeSupport(capture);

            Dlog.e(TAG, "ready to download file : length = " + capture.getContentLength());

        } catch (IOException e) {
            // A failed probe is only logged; the method then returns whatever contentLength the
            // capture already held.
            e.printStackTrace();
        }
        return capture.getContentLength();
    }

    /**
     * 确认文件长度和是否支持断点续传
     *
     * @param capture
     * @throws IOException
     */
    private void calculateContentLengthAndRangeSupport(DownloadCapture capture) throws IOException {

        Request request = new Request.Builder().url(capture.getRequestUrl()).build();
        // A full GET executed synchronously; only its status, body length and headers are read
        // here.
        Response response = mClient.newCall(request).execute();
        // On an unsuccessful response the capture keeps its earlier length and range flag.
        if (response != null && response.isSuccessful() && response.body() != null) {
            long length = response.body().contentLength();
            boolean isBytes = "bytes".equals(response.header("Accept-Ranges"));

            // A zero length is stored as -1, the value OkHttp reports for an unknown length, so
            // callers see one marker for unknown.
            capture.setContentLength(length == 0 ? -1 : length);
            // With range support false after a successful probe, download truncates the file and
            // fetches it whole.
            capture.setRangeSupport(false);
        }
    }

    /**
     * 下载回调接口
     */
    interface DownloadObserver {
        /**
         * fileSize is the value from handleDownloadInfo, -1 when the server gave no length.
         */
        void onTaskBegin(long fileSize);

        /**
         * readSize is the total bytes in the file so far, not the size of the last chunk.
         */
        void onTaskProgress(long readSize);

        void onTaskComplete();

        /**
         * cause is either fixed text or an exception message, which may be null.
         */
        void onTaskFail(String cause);

        void onTaskCancel(String cause);
    }
}
