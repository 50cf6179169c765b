/*
 * Resolves and caches one app storage root, builds named subdirectories under it, measures free
 * space, copies asset trees to disk, deletes files recursively and maps image Uris to files.
 * getDiskCacheDir fixes the static CACHE_DIR on first use, and initDir and the four get...Dir
 * helpers build on it, so each subdirectory lands under whichever root was chosen first.
 * initBaiDuDirs overwrites that same CACHE_DIR with the external storage root, so the order of
 * these calls decides where later directories are created.
 */
package com.quavator.driver.utils;

import com.quavator.util.Dlog;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.format.Formatter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileUtils {
    public static final String TAG = "FileUtils";

    /**
     * Shared root path for every subdirectory built here; null until getDiskCacheDir or
     * initBaiDuDirs sets it, and once set getDiskCacheDir returns it without checking storage
     * again.
     */
    private static String CACHE_DIR;
    public static final String MAP_DIR = "map";
    public static final String DOWNLOAD = "download";
    public static final String RECORDER = "recorder";
    public static final String IMG_DIR = "img";
    public static final String HTML_DIR = "html";
    public static final String IM_DIR = "im";
    public static final String KEY_IMG_MAP = "imgFileMapStr";

    /**
     * Picks the root in order: the external cache dir when external storage is mounted or not
     * removable and that dir exists, else the internal cache dir, else on KitKat and later the
     * first of getExternalCacheDirs. A null result is not cached, so the next call tries again.
     */
    public static String getDiskCacheDir(Context context) {
        if (CACHE_DIR == null) {
            if ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    || !Environment.isExternalStorageRemovable()) && context.getExternalCacheDir() != null) {
                CACHE_DIR = context.getExternalCacheDir().getPath();
            } else if (context.getCacheDir() != null){
                CACHE_DIR = context.getCacheDir().getPath();
            } else {
                // Reached only when both getExternalCacheDir and getCacheDir gave null; a null
                // first entry leaves CACHE_DIR null.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                    File[] dirs = context.getExternalCacheDirs();
                    if(dirs != null && dirs.length > 0){
                        if(dirs[0] != null){
                            CACHE_DIR = dirs[0].getPath();
                        }
                    }
                }
            }
        }
        return CACHE_DIR;
    }

    /**
     * Each of these four helpers returns a fixed-name subdirectory of the cache root, creating it
     * if needed.
     */
    public static File getImgCacheDir(Context context){
        return initDir(context, IMG_DIR);
    }

    public static File getHtmlCacheDir(Context context){
        return initDir(context, HTML_DIR);
    }

    public static File getIMsgCacheDir(Context context){
        return initDir(context, IM_DIR);
    }

    public static File getDownLoadDir(Context context){
        return initDir(context, DOWNLOAD);
    }

    /**
     * Returns true as soon as either external storage or the data partition has more than 100 MB
     * available, checking external storage first; for example 50 MB external and 2 GB internal
     * still gives true. Both sizes are logged at error level.
     */
    public static boolean checkFreeFile(Context context){
        // 最小剩余空间100MB
        int limit = 100 * 1024 * 1024;
        // 获取SD卡剩余空间
        long sdFree = getSdFree();
        Dlog.e(TAG, "checkFreeFile-sdFree:" + Formatter.formatFileSize(context, sdFree));
        if(sdFree > 0 && sdFree > limit){
            return true;
        }
        // Only read when external storage is short or unmounted; getSdFree gives 0 when it is
        // unmounted.
        long memFree = getMemFree();
        Dlog.e(TAG, "checkFreeFile-memFree:" + Formatter.formatFileSize(context, memFree));
        if(memFree > 0 && memFree > limit) {
            return true;
        }
        return false;
    }

    /**
     * 获取内存中可用空间大小
     *
     * @return long
     */
    private static long getMemFree() {
        long size = 0;
        File dataDirectory = Environment.getDataDirectory(); //内置存储空间
        StatFs statFs = new StatFs(dataDirectory.getPath());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Before API 18 StatFs offers only int block counts, so the block size is widened to
            // long before multiplying to keep sizes above 2 GB from overflowing.
            size = ((long) statFs.getBlockSize() * statFs.getAvailableBlocks());
        } else {
            size = statFs.getAvailableBytes();
        }
        return size;
    }

    /**
     * 获取sd卡中可用的剩余空间
     *
     * @return long
     */
    private static long getSdFree() {
        long size = 0;
        // Unmounted external storage gives 0, which checkFreeFile treats as not enough space.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File sdDataDirectory = Environment.getExternalStorageDirectory();
            StatFs statFs = new StatFs(sdDataDirectory.getPath());
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                size = ((long) statFs.getBlockSize() * statFs.getAvailableBlocks());
            } else {
                size = statFs.getAvailableBytes();
            }
        }
        return size;
    }

    /**
     * Walks an asset path recursively: a non-empty list() means a directory, mirrored with mkdirs
     * before each child is copied, while an empty list is treated as a file and streamed into dst
     * in 1 KB chunks. For example, src "a" holding "b.txt" writes dst/b.txt. Any exception is
     * printed and swallowed, so callers get no failure signal.
     */
    public static void copyAssets(Context context, String src, String dst) {
        try {
            String[] children = context.getAssets().list(src);
            if (children.length > 0) {
                File file = new File(dst);
                if (!file.exists()) file.mkdirs();
                for (String child : children) {
                    String srcChild = src + "/" + child;
                    String dstChild = dst + "/" + child;
                    copyAssets(context, srcChild, dstChild);
                }
            } else {
                InputStream is = context.getAssets().open(src);
                FileOutputStream fos = new FileOutputStream(new File(dst));
                byte[] buffer = new byte[1024];
                int byteCount = 0;
                while ((byteCount = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, byteCount);
                }
                fos.flush();
                is.close();
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the root from getDiskCacheDir with the given name and creates missing parents; the
     * result of mkdirs is not checked, so the returned File may not exist.
     */
    public static File initDir(Context context, String cacheDir) {
        File rootDir = new File(getDiskCacheDir(context) + "/" + cacheDir);
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }
        return rootDir;
    }

    /**
     * Deletes depth-first, children before their directory, since File.delete removes only empty
     * directories. A missing path does nothing; when listFiles returns null, only the directory
     * delete is tried.
     */
    public static void deleteFile(File file){
        if(file.exists() && file.isFile()){
            file.delete();
        } else if(file.exists()){
            File [] files= file.listFiles();
            if(files != null){
                for(File temp : files){
                    deleteFile(temp);
                }
            }
            file.delete();
        }
    }

    /**
     * Points the shared CACHE_DIR at the external storage root and ensures a map subdirectory
     * there. Returns false when storage is unmounted, which leaves CACHE_DIR null, or when mkdirs
     * throws; a mkdirs that merely returns false still yields true.
     */
    public static boolean initBaiDuDirs() {
        if((CACHE_DIR = getSdcardDir()) == null) {
            return false;
        } else {
            File f = new File(CACHE_DIR, MAP_DIR);
            if (!f.exists()) {
                try {
                    f.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Gives the external storage root only when its state equals mounted, compared
     * case-insensitively, else null.
     */
    private static String getSdcardDir() {
        if(Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }

    /**
     * 通过Uri获取文件
     */
    public static File uriToFile(Uri uri, Context context){
        String path = null;
        // For file Uris the decoded path is looked up in the MediaStore images table by its data
        // column. The last matching row's data replaces the path, so with no match the decoded
        // path itself is returned.
        if("file".equals(uri.getScheme())){
            path = uri.getEncodedPath();
            if(path != null){
                path = Uri.decode(path);
                ContentResolver cr = context.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=")
                        .append("?")
                        .append(")");
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA},
                        buff.toString(), new String[]{path}, null);
                int index = 0;
                for(cur.moveToFirst();!cur.isAfterLast();cur.moveToNext()){
                    index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                    path = cur.getString(cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                }
                cur.close();
                // When a row matched, a content Uri for its id is built and printed to standard
                // output only.
                if(index != 0){
                    Uri u = Uri.parse("content://media/external/images/media/" + index);
                    System.out.println("temp uri is :" + u);
                }
            }
            if(path != null){
                return new File(path);
            }
        }else if("content".equals(uri.getScheme())){
            // For content Uris the data column of the provider's first row becomes the path; any
            // other scheme returns null.
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
            // path stays null when the cursor has no rows, and then no file is returned.
            if(cursor.moveToFirst()){
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
            if(path != null){
                return new File(path);
            }
        }
        return null;
    }
}
