/*
 * Shows a non-cancelable update dialog that downloads a new APK in the background, reports
 * progress and hands the finished file to AppUploadManager for installation. The constructor
 * inflates the layout and shows the dialog at once. loadApp then stores the version model in KV
 * and runs a DownloadTaskWrapper on the global thread pool; its listener callbacks update the
 * status text, progress bar and percentage. On success the path goes into mApkFilePath,
 * installation is tried straight away, and the install button appears so the user can try again
 * through the no-argument toInstallApk.
 */
package com.quavator.ui;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.quavator.fycommon.R;
import com.quavator.fycommon.model.VersionUpdateResult;
import com.quavator.util.Dlog;
import com.quavator.util.GlobalThreadManager;
import com.quavator.util.KV;
import com.quavator.util.LetToastUtil;
import com.quavator.util.downloader.DownloadCapture;
import com.quavator.util.downloader.DownloadTaskListener;
import com.quavator.util.downloader.DownloadTaskWrapper;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.File;
import java.io.IOException;

public class AppUploadDialog extends AlertDialog {

    private static final String TAG = "AppUploadDialog";
    public static final String NO_UPDATE_KEY = "not_update_version";
    /**
     * KV key under which loadApp stores the JSON of the latest version model; the next call reads
     * it back to compare versions.
     */
    public static final String LOAD_MODEL_KEY = "apk_upload_model";
    public static final String LOAD_ID_KEY = "apk_upload_id";
    private String appName;
    private TextView installBtn;

    private TextView mUploadStateTv;
    private ProgressBar mProgressBar;
    private TextView mUploadProgressTv;
    // 提示信息
    private TextView mHintTv;

    // 下载路径
    private String mApkFilePath;
    // 下载url
    private String mLoadUrl;
    // 下载任务id
    private long mLoadId;
    private DownloadManager dm;
    private VersionUpdateResult lastUpdate;
    /**
     * Converts VersionUpdateResult to and from the JSON string kept under LOAD_MODEL_KEY.
     */
    private JsonAdapter<VersionUpdateResult> mJsonAdapter = new Moshi.Builder().build()
            .adapter(VersionUpdateResult.class);

    private Context mContext;

    public AppUploadDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        init();
        setCancelable(false);
        initListener();
    }

    public void loadApp(String appName, VersionUpdateResult versionModel) {
        this.appName = appName;
        mLoadUrl = versionModel.getDownloadUrl();
        String lastUpdateStr = KV.getString(LOAD_MODEL_KEY);
        // Reset so that a missing or unreadable stored string leaves lastUpdate null, which skips
        // the comparison below.
        lastUpdate = null;
        Dlog.e(TAG, "lastUpdateStr = " + lastUpdateStr);
        Dlog.e(TAG, "versionModel = " + versionModel);
        if (lastUpdateStr != null) {
            try {
                lastUpdate = mJsonAdapter.fromJson(lastUpdateStr);
            } catch (IOException e) {
                Dlog.e("IOException", "---error:" + e.getMessage());
            }
        }
        // The stored loadId is taken only when both the version and the download URL equal those
        // of the stored model.
        if (lastUpdate != null && lastUpdate.getLastVersion().equals(versionModel.getLastVersion())
                && lastUpdate.getDownloadUrl().equals(versionModel.getDownloadUrl())) {
            mLoadId = lastUpdate.getLoadId();
        }

        // The capture carries the version and URL to the download task; onSuccess later reads its
        // directory and file name to build the APK path.
        DownloadCapture downloadCapture = new DownloadCapture();
        downloadCapture.setUpdateVersion(versionModel.getLastVersion());
        downloadCapture.setRequestUrl(mLoadUrl);
        Dlog.e(TAG, "downloadCapture = " + downloadCapture);
        // 开启后台下载
        startDownload(downloadCapture);
        // The new model is written with commit after the download has been queued, so the next
        // loadApp compares against this version.
        KV.putString(LOAD_MODEL_KEY, mJsonAdapter.toJson(versionModel)).commit();
        lastUpdate = versionModel;
    }

    /**
     * 开启后台下载
     */
    private void startDownload(DownloadCapture downloadCapture) {
        // Cleared so the install button cannot pick up an earlier path before this download
        // succeeds.
        mApkFilePath = "";
        // 开启下载，并进行监听
        GlobalThreadManager.runInThreadPool(new DownloadTaskWrapper(mContext.getApplicationContext(), downloadCapture, new DownloadTaskListener() {
            // State for this one download; fileLength stays -1 until onBegin reports the size.
            private long fileLength = -1L;
            private int currentProgress = 0;

            @Override
            public void onBegin(long fileLength) {
                mUploadStateTv.setText("下载中...");
                mUploadProgressTv.setText(currentProgress + "%");
                this.fileLength = fileLength;
            }

            @Override
            public void onProcess(long currentLoadedSize) {
                // Percent of bytes loaded; an unknown or zero length gives 0. For example,
                // 3,500,000 of 10,000,000 bytes gives 35.
                int process = fileLength > 0 ? (int) (currentLoadedSize * 100 / fileLength) : 0;
                // Readings below the last shown value plus one are dropped, so the views change at
                // most once per whole percent; after 35 is shown, 35 is skipped and 36 is drawn.
                if (process < (1 + currentProgress)) {
                    return;
                }
                currentProgress = process;
                mUploadProgressTv.setText(currentProgress + "%");
                // The animated setProgress overload exists only from API 24 (N).
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mProgressBar.setProgress(currentProgress, true);
                } else {
                    mProgressBar.setProgress(currentProgress);
                }
            }

            @Override
            public void onSuccess() {
                mUploadStateTv.setText("下载成功");
                mUploadProgressTv.setText("100%");
                String apkPath = downloadCapture.getFileDirPath() + File.separator + downloadCapture.getFilename();
                Dlog.e(TAG, "apkPath : " + apkPath);
                mApkFilePath = apkPath;
                // Installation is tried at once; the install button shown next lets the user try
                // again, for example after granting the permission.
                toInstallApk(apkPath);
                installBtn.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancel(String message) {
                mUploadStateTv.setText("下载取消");
            }

            @Override
            public void onFailure(String msg) {
                mUploadStateTv.setText("下载失败");
                Dlog.e(AppUploadDialog.this.getClass().getSimpleName(), "download task failed msg: " + msg);
                installBtn.setVisibility(View.INVISIBLE);
            }
        }));
    }

    /**
     * Install triggered by the button. It uses the path saved by onSuccess and refuses an empty
     * one, which means no download has finished since startDownload.
     */
    private void toInstallApk() {
        if (canInstall()) {
            AppUploadManager manager = AppUploadManager.getInstance(mContext);
            String apkFilePath = mApkFilePath;
            if (TextUtils.isEmpty(apkFilePath)) {
                LetToastUtil.showToast(mContext, "无效的文件路径，请重新下载");
                return;
            }
            File file = new File(apkFilePath);
            // A missing path or a directory cannot be installed, so a delete is attempted and the
            // user is asked to download again.
            if (!file.exists() || (file.exists() && file.isDirectory())) {
                //删除下载文件
                file.delete();
                LetToastUtil.showToast(getContext(), "文件失效，请重新下载");
                return;
            }
            manager.startInstall(mContext, file);
        }
    }

    /**
     * Makes the same file checks as the no-argument version, but is called from onSuccess with the
     * path just built.
     */
    private void toInstallApk(String apkPath) {
        if (canInstall()) {
            AppUploadManager manager = AppUploadManager.getInstance(mContext);
            File file = new File(apkPath);
            if (!file.exists() || (file.exists() && file.isDirectory())) {
                //删除下载文件
                file.delete();
                LetToastUtil.showToast(mContext, "文件失效，请重新下载");
                return;
            }
            manager.startInstall(mContext, file);
        }
    }

    /**
     * 是否有安装未知应用的权限
     */
    public boolean canInstall() {
        // Before API 26 (O) there is no per-app permission to install unknown apps, so the method
        // returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //先获取是否有安装未知来源应用的权限
            boolean haveInstallPermission = mContext.getPackageManager().canRequestPackageInstalls();
            if (!haveInstallPermission) {//没有权限
                // The alert's action opens the system settings page for this package's
                // unknown-sources permission; the method still returns false, so the user must
                // start the install again after granting it.
                LetToastUtil.showAlert(mContext, "请开启安装未知应用权限完成更新!", new Runnable() {

                    @Override
                    public void run() {
                        Uri packageURI = Uri.parse("package:" + mContext.getPackageName());
                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                        mContext.startActivity(intent);
                    }
                });
                return false;
            }
        }
        return true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private void init() {
        setMessage("版本升级");
        // The view is inflated without a parent and passed to setView, so the lookups below run on
        // the inflated view rather than on the dialog.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_version_update, null, false);
        setView(view);
        mUploadStateTv = view.findViewById(R.id.upload_state_tv);
        mProgressBar = view.findViewById(R.id.progress_bar);
        mUploadProgressTv = view.findViewById(R.id.upload_progress_tv);
        mHintTv = view.findViewById(R.id.hint_tv);

        StringBuilder hintStr = new StringBuilder("如下载失败请点击");
        // startIndex and endIndex surround only the middle word, so only that word is clickable;
        // with the 8-character prefix, the span covers characters 8 to 10.
        int startIndex = hintStr.length();
        hintStr.append("下载");
        int endIndex = hintStr.length();
        hintStr.append("或从应用市场下载");
        SpannableString spannableString = new SpannableString(hintStr.toString());
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //启动浏览器
                Uri uri = Uri.parse(mLoadUrl);
                // Opens the URL from the latest loadApp call with ACTION_VIEW, as an alternative
                // way to download.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mContext.startActivity(intent);
            }
        }, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The ClickableSpan only receives taps when LinkMovementMethod is set.
        mHintTv.setMovementMethod(LinkMovementMethod.getInstance());
        mHintTv.setText(spannableString);
        installBtn = view.findViewById(R.id.install_btn);
        dm = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        // The dialog shows itself from inside the constructor, so callers receive a dialog that is
        // already visible.
        show();
    }

    private void initListener() {
        installBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toInstallApk();
            }
        });
    }
}
