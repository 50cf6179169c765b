/*
 * Singleton that keeps two AMap custom style files in an app directory. The constructor computes
 * both paths, then on a pool thread copies both files from assets unless both are already
 * readable. Callers read the paths through the getters. Because copying runs in the background,
 * the files may not exist yet when init returns, and checkOfflineResources reports whether they
 * are readable.
 */
package com.quavator.driver.util.amap;

import android.content.Context;

import com.quavator.util.Dlog;
import com.quavator.util.FileUtils;
import com.quavator.util.GlobalThreadManager;

import java.io.File;

/*
将高德自定义地图样式文件从assets复制到本地目录。
 */
public class AmapStyleHelper {
    public static final String TAG = AmapStyleHelper.class.getSimpleName();
    private static AmapStyleHelper sAmapStyleHelper;
    private String BASE_FILENAME;
    private final static String BASE_DAT = "style.data";
    private final static String EXTRA_DAT = "style_extra.data";
    private String TEMP_DIR;
    private Context mContext;

    /**
     * The paths are set before the background task is queued, so the task and the getters see the
     * same values.
     */
    private AmapStyleHelper(Context context) {
        this.mContext = context;
        TEMP_DIR = FileUtils.initDir(context, "AmapStyle").getPath();
        BASE_FILENAME = TEMP_DIR + "/" + BASE_DAT;
        EXTRA_FILENAME = TEMP_DIR + "/" + EXTRA_DAT;
        GlobalThreadManager.runInThreadPool(new Runnable() {
            @Override
            public void run() {
                // If either file is unreadable, both files are copied again.
                if(!checkOfflineResources()) {
                    FileUtils.copyAssets(mContext, BASE_DAT, BASE_FILENAME);
                    FileUtils.copyAssets(mContext, EXTRA_DAT, EXTRA_FILENAME);
                }
            }
        });
    }
    /**
     * Only forces construction so the asset copy starts early. Later calls with another context
     * change nothing.
     */
    public static void init(Context context) {
        getInstance(context);
    }

    public static AmapStyleHelper getInstance(Context context) {
        if (sAmapStyleHelper == null) {
            synchronized (AmapStyleHelper.class) {
                if (sAmapStyleHelper == null) {
                    sAmapStyleHelper = new AmapStyleHelper(context);
                }
            }
        }
        return sAmapStyleHelper;
    }

    public String getBASE_FILENAME() {
        return BASE_FILENAME;
    }

    public String getEXTRA_FILENAME() {
        return EXTRA_FILENAME;
    }

    /**
     * Assigned in the constructor together with BASE_FILENAME.
     */
    private String EXTRA_FILENAME;

    /**
     * Checks the base file, then the extra file, and returns false at the first one that cannot be
     * read.
     */
    public boolean checkOfflineResources() {
        String[] filenames = new String[]{BASE_FILENAME, EXTRA_FILENAME};
        for (String filename : filenames) {
            if (!new File(filename).canRead()) {
                Dlog.e(TAG, "[ERROR] 文件不存在或者不可读取，请从assets目录复制同名文件到：" + filename);
                Dlog.e(TAG, "[ERROR] 初始化失败！！！");
                return false;
            }
        }
        return true;
    }
}
