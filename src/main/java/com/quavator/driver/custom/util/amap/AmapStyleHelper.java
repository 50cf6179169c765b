/*
 * Keeps AMap style data files on local storage. The singleton, created through init or
 * getInstance, builds paths under an AmapStyle directory. On a pool thread, it copies style.data
 * and style_extra.data from assets when either file is unreadable. The getters return those paths
 * at once, so a caller may receive a path before the copy finishes.
 */
package com.quavator.driver.custom.util.amap;

import android.content.Context;

import com.quavator.util.Dlog;
import com.quavator.util.FileUtils;
import com.quavator.util.GlobalThreadManager;

import java.io.File;

/**
 * 高德地图样式辅助器
 *
 */
public class AmapStyleHelper {

    public static final String TAG = AmapStyleHelper.class.getSimpleName();
    
    private static AmapStyleHelper sAmapStyleHelper;
    private Context mContext;

    /**
     * These asset names are reused as the file names inside the target directory.
     */
    private static final String BASE_DAT = "style.data";
    private static final String EXTRA_DAT = "style_extra.data";

    // 保存目录路径
    private String TEMP_DIR;
    private String BASE_FILENAME;
    private String EXTRA_FILENAME;

    /**
     * Only creates the instance, which starts the background check and copy.
     */
    public static void init(Context context) {
        getInstance(context);
    }

    /**
     * Once the instance exists, later calls ignore their context.
     */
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

    private AmapStyleHelper(Context context) {
        mContext = context;
        TEMP_DIR = FileUtils.initDir(context, "AmapStyle").getPath();
        BASE_FILENAME = TEMP_DIR + "/" + BASE_DAT;
        EXTRA_FILENAME = TEMP_DIR + "/" + EXTRA_DAT;

        GlobalThreadManager.runInThreadPool(new Runnable() {
            @Override
            public void run() {
                // If either file fails the check, both are copied again.
                boolean checked = checkOfflineResources();
                if (!checked) {
                    FileUtils.copyAssets(mContext, BASE_DAT, BASE_FILENAME);
                    FileUtils.copyAssets(mContext, EXTRA_DAT, EXTRA_FILENAME);
                }
            }
        });
    }

    public String getBASE_FILENAME() {
        return BASE_FILENAME;
    }

    public String getEXTRA_FILENAME() {
        return EXTRA_FILENAME;
    }

    /**
     * 检查样式资源
     * 该方法保证不能在主线程中执行
     *
     * 该方法检测 {String TEMP_DIR} 目录下是否存在指定的文件
     * 存在 - 返回 true
     * 不存在 - 返回 false
     *
     * @return  布尔值，是否检查成功
     */
    public boolean checkOfflineResources() {
        // The check stops at the first unreadable path. If the base file reads but the extra one
        // does not, the result is false and only the extra path is logged.
        boolean result = true;
        String[] resources = {BASE_FILENAME, EXTRA_FILENAME};
        for (String resourcePath : resources) {
            if (!new File(resourcePath).canRead()) {
                result = false;
                Dlog.e(TAG, "[ERROR] 文件不存在或者不可读取，请从assets目录复制同名文件到：" + resourcePath);
                Dlog.e(TAG, "[ERROR] 初始化失败！！！");
                break;
            }
        }
        return result;
    }

}
