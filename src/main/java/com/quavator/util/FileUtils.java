/*
 * Manages the app's local file storage. It resolves a cache root once and creates named
 * subdirectories under it, checks free space, copies asset trees recursively and deletes trees
 * recursively. It also resolves file and content URIs to files and saves bitmaps as PNG. Each
 * saved PNG is recorded in a name-to-path map that is persisted as JSON in KV. CACHE_DIR and
 * imgFileMap are static state shared by all methods. initBaiDuDirs replaces CACHE_DIR, which moves
 * every directory built afterwards.
 */
package com.quavator.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.format.Formatter;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;

/**
 * 本地缓存工具
 */
public class FileUtils {
    public static final String TAG = "FileUtils";
    public static final String DOWNLOAD = "download";

    /**
     * Subdirectory names that initDir joins under the cache root. MAP_DIR is created under the
     * storage root by initBaiDuDirs instead.
     */
    public static final String IMG_DIR = "img";
    public static final String HTML_DIR = "html";
    public static final String IM_DIR = "im";
    public static final String MAP_DIR = "map";
    public static final String RECORDER = "recorder";

    public static final String KEY_IMG_MAP = "imgFileMapStr";
    /**
     * Resolved lazily by getDiskCacheDir and reused after that. It stays null when every source is
     * null, so the lookup runs again on the next call.
     */
    private static String CACHE_DIR;
    /**
     * Maps a relative image name to an absolute file path. It is loaded from KV on first use and
     * written back after every change.
     */
    private static LinkedHashMap<String, String> imgFileMap;

    /**
     * Prefers the external cache when storage is mounted or built in and the directory exists,
     * then the internal cache. On API 19 and later it finally falls back to the first entry of
     * getExternalCacheDirs.
     */
    public static String getDiskCacheDir(Context context) {
        if (CACHE_DIR == null) {
            if ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    || !Environment.isExternalStorageRemovable())
                    && context.getExternalCacheDir() != null) {
                CACHE_DIR = context.getExternalCacheDir().getPath();
            } else {
                if (context.getCacheDir() != null) {
                    CACHE_DIR = context.getCacheDir().getPath();
                } else if (Build.VERSION.SDK_INT >= 19) {
                    File[] caches = context.getExternalCacheDirs();
                    if (caches != null && caches.length > 0 && caches[0] != null) {
                        CACHE_DIR = caches[0].getPath();
                    }
                }
            }
        }
        return CACHE_DIR;
    }

    public static File getImgCacheDir(Context context) {
        return initDir(context, IMG_DIR);
    }

    public static File getHtmlCacheDir(Context context) {
        return initDir(context, HTML_DIR);
    }

    public static File getIMsgCacheDir(Context context) {
        return initDir(context, IM_DIR);
    }

    public static File getDownLoadDir(Context context) {
        return initDir(context, DOWNLOAD);
    }

    /**
     * Free bytes on the data partition. Before API 18 this is computed as block size × available
     * blocks.
     */
    private static long getMemFree() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        if (Build.VERSION.SDK_INT >= 18) {
            return statFs.getAvailableBytes();
        } else {
            long size = statFs.getBlockSize();
            long count = statFs.getAvailableBlocks();
            return size * count;
        }
    }

    /**
     * Returns 0 unless external storage is mounted.
     */
    private static long getSdFree() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs sdStateFs = new StatFs(sdcardDir.getPath());
            if (Build.VERSION.SDK_INT >= 18) {
                return sdStateFs.getAvailableBytes();
            } else {
                long blockSize = sdStateFs.getBlockSize();
                long availableBlocks = sdStateFs.getAvailableBlocks();
                return blockSize * availableBlocks;
            }

        } else {

            return 0;
        }
    }

    public static boolean checkFreeFile(Context context) {
        long sdFree = getSdFree();
        Dlog.e(TAG, "checkFreeFile-sdFree:" + Formatter.formatFileSize(context, sdFree));
        // more than 100 MB free
        if (sdFree > 0 && sdFree > 104857600L)
            return true;

        // Checked only when external storage is unmounted or has 100 MiB or less free, so either
        // location with enough room is sufficient.
        long memFree = getMemFree();
        Dlog.e(TAG, "checkFreeFile-memFree:" + Formatter.formatFileSize(context, memFree));
        if (memFree > 0 && memFree > 104857600L)
            return true;

        return false;
    }

    /**
     * AssetManager.list returns an empty array for a file, so an empty result is copied as a file.
     * Otherwise the target directory is created and each child is copied recursively. Each call
     * catches its own exception, so a failed entry does not stop its siblings.
     */
    public static void copyAssets(Context context, String assetDir, String dir) {
        String[] files;
        try {
            files = context.getAssets().list(assetDir);
            if (files.length <= 0) {
                try (InputStream in = context.getAssets().open(assetDir);
                     FileOutputStream fout = new FileOutputStream(new File(dir))) {
                    // Copies in 1 KB chunks. The try-with-resources block closes both streams even
                    // when a read or write fails.
                    byte[] buffer = new byte[1024];
                    int temp;
                    while ((temp = in.read(buffer)) != -1) {
                        fout.write(buffer, 0, temp);
                    }
                    fout.flush();
                }
            } else {
                File file = new File(dir);
                if (!file.exists()) {
                    file.mkdirs();
                }
                for (String f : files) {
                    copyAssets(context, assetDir + "/" + f, dir + "/" + f);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The mkdirs result is not checked, so the returned File can point at a directory that was
     * never created.
     */
    public static File initDir(Context context, String dirName) {
        File dir = new File(getDiskCacheDir(context) + "/" + dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Deletes depth-first because File.delete removes only empty directories. A missing file is
     * ignored, and a directory that cannot be listed is still passed to delete.
     */
    public static void deleteFile(File file) {
        if (file.exists() && file.isFile()) {
            file.delete();
        } else if (file.exists()) {
            File[] files = file.listFiles();
            if (files != null)
                for (File f : files) {
                    deleteFile(f);
                }
            file.delete();
        }
    }


    /**
     * Sets the cache root to the external storage root, which then becomes the base of every later
     * initDir path. Returns false when storage is not mounted, which leaves CACHE_DIR null so the
     * next getDiskCacheDir call resolves it again, or when mkdirs throws.
     */
    public static boolean initBaiDuDirs() {
        CACHE_DIR = getSdcardDir();

        if (CACHE_DIR == null) {
            return false;
        }

        File dir = new File(CACHE_DIR, MAP_DIR);

        if (!dir.exists()) {
            try {
                dir.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    private static String getSdcardDir() {
        if (Environment.getExternalStorageState().equalsIgnoreCase(
                Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }

    /**
     * A file URI is looked up in MediaStore by its decoded path; if no row matches, the decoded
     * path is used. A content URI reads the DATA column (null without a cursor, a row or a
     * value). Any other scheme returns null.
     */
    public static File uriToFile(Uri uri, Context context) {
        String path = null;

        if ("file".equals(uri.getScheme())) {
            path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = context.getContentResolver();
                // Builds the selection "(_data=?)" and passes the decoded path as the bound
                // argument.
                StringBuffer buff = new StringBuffer();
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA).append("=")
                        .append("?").append(")");
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID,
                                MediaStore.Images.ImageColumns.DATA},
                        buff.toString(), new String[]{path}, null);
                int index = 0;
                int dataIdx = 0;
                // On an empty cursor isAfterLast is already true, so the loop body never runs.
                // With several matches the last row's ID and path win.
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                    index = cur.getInt(index);
                    dataIdx = cur
                            .getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    path = cur.getString(dataIdx);
                }
                cur.close();
                // The content URI built from the row ID is only printed and has no effect on the
                // result.
                if (index != 0) {
                    Uri u = Uri.parse("content://media/external/images/media/"
                            + index);
                    System.out.println("temp uri is :" + u);
                }
            }
            if (path != null) {
                return new File(path);
            }
        } else if ("content".equals(uri.getScheme())) {
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(uri,
                    proj, null, null, null);
            if (cursor == null) {
                return null;
            }
            // Reads only the first row. getColumnIndexOrThrow throws if the provider has no DATA
            // column.
            if (cursor.moveToFirst()) {
                int columnIndex = cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                path = cursor.getString(columnIndex);
            }
            cursor.close();

            return path != null ? new File(path) : null;
        }
        return null;
    }

    /**
     * Decodes the stream into a bitmap and saves it as head/photo.png. A missing file or an I/O
     * error returns null.
     */
    private static Uri convertUri(Context context, Uri uri) {
        InputStream is;
        try {
            is = context.getContentResolver().openInputStream(uri);
            Bitmap bm = BitmapFactory.decodeStream(is);
            is.close();

            return saveBitmap(context, bm);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Both parts start with "/" because the saving method appends them directly to the cache root.
     */
    private static Uri saveBitmap(Context context, Bitmap bm) {
        return saveBitmap(context, bm, "/head", "/photo.png");
    }

    /**
     * dir and fileName must each begin with "/". Any existing file is deleted first, so each save
     * replaces it. The map key drops the leading slash of dir, so "/head" and "/photo.png" give
     * the key "head/photo.png".
     */
    private static Uri saveBitmap(Context context, Bitmap bm, String dir, String fileName) {
        File temp = new File(getDiskCacheDir(context) + dir);
        if (!temp.exists()) {
            temp.mkdirs();
        }
        File file = new File(temp.getAbsolutePath() + fileName);
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();

            FileOutputStream out = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();

            putImgFile(dir.substring(1) + fileName, file);

            return getUriFromFile(context, file);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Uri getUriFromFile(Context context, File file) {
        Uri uri;
        if (Build.VERSION.SDK_INT <= 23) {
            uri = Uri.fromFile(file);
        } else {
            uri = FileProvider.getUriForFile(
                    context,ProviderUtil.getFileProviderName(context),
                    file);
        }
        return uri;
    }

    /**
     * A null JSON value or a null parse result gives an empty map, so the returned map is never
     * null.
     */
    public static synchronized LinkedHashMap<String, String> getImgFileMap() {
        if (imgFileMap == null) {
            String json = KV.getString(KEY_IMG_MAP);
            if (json != null) {
                imgFileMap = JSON.parseObject(json, LinkedHashMap.class);
            }
            if (imgFileMap == null) {
                imgFileMap = new LinkedHashMap<>();
            }
        }
        return imgFileMap;
    }

    /**
     * Calling getImgFileMap first makes imgFileMap non-null for the lookup below. An entry whose
     * file has disappeared is removed, and false is returned.
     */
    public static boolean containsImg(String name) {
        if (getImgFileMap().containsKey(name)) {
            if (new File(imgFileMap.get(name)).exists())
                return true;
            else removeImgFile(name);
        }
        return false;
    }

    /**
     * A repeated name overwrites the earlier path. The whole map is serialized and committed on
     * every call.
     */
    public static synchronized void putImgFile(String name, File file) {
        if (imgFileMap == null) {
            getImgFileMap();
        }
        imgFileMap.put(name, file.getPath());
        KV.putString(KEY_IMG_MAP, JSON.toJSONString(imgFileMap)).commit();
    }

    public static synchronized void removeImgFile(String name) {
        if (imgFileMap == null) {
            getImgFileMap();
        }
        imgFileMap.remove(name);
        KV.putString(KEY_IMG_MAP, JSON.toJSONString(imgFileMap)).commit();
    }

    /**
     * Splits savePath at its last "/", so "avatar/user.png" gives dir "/avatar" and name
     * "/user.png" and is stored under the key "avatar/user.png". savePath must contain "/",
     * because without one substring(0, -1) throws.
     */
    public static Uri saveBitmap(Context context, Bitmap cropBm, String savePath) {
        return saveBitmap(context, cropBm,
                "/" + savePath.substring(0, savePath.lastIndexOf("/")),
                savePath.substring(savePath.lastIndexOf("/")));
    }
}
