/*
 * Checks Android runtime permissions, requests missing ones, and sends the user to a settings
 * screen once a request can no longer be shown. Each check picks ContextCompat or
 * PermissionChecker by SDK level and compares the result with PERMISSION_GRANTED. Requests use
 * code 301, so their outcome arrives in the calling Activity's permission-result callback, not in
 * a PermissionListener. The static requestedPermissions set, filled on each request, lets a later
 * call treat a denial without rationale as final and offer a brand-specific settings screen.
 */
package com.quavator.util;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 权限申请的第一种，静态申请：在AndroidManifest.xml中 <uses-permission/> 来申明
 * 第二种，动态申请：调用运行时申请接口
 */
public class PermissionUtil {

    /**
     * This request code is passed to every requestPermissions call here, so the Activity's result
     * handler must test for it.
     */
    public static final int REQUEST_CODE_REQUEST_PERMISSION = 301;
    public final static int REQUEST_CAMERA_PERMISSION = 302;

    /**
     * 申请权限，只有一个要申请的权限值
     *
     * @param context  上下文
     * @param permiss  权限类型 Manifest.permission。。。
     * @param listener 如果申请权限后有操作，需要实现改接口
     */
    public static void checkPermission(Activity context, String permiss, PermissionListener listener) {
        int curVersion = Build.VERSION.SDK_INT;
        int permi = 0;
        // The test is strictly greater than M, so API 23 itself takes the PermissionChecker branch
        // below.
        if (curVersion > Build.VERSION_CODES.M) {
            //当前版本在6.0之上
            permi = ContextCompat.checkSelfPermission(context, permiss);//检测权限是否允许
        } else {
            permi = PermissionChecker.checkPermission(context, permiss, Process.myPid(), Process.myUid(), context.getPackageName());
        }
        if (permi == PackageManager.PERMISSION_GRANTED) {
            // Called at once, synchronously, when the permission is already granted.
            listener.allowPermission();
        } else {
            // The request is made on the first check of this permission and whenever a rationale
            // is due. After a request the result comes back to the Activity with code 301, and
            // listener is not called.
            if (!requestedPermissions.contains(permiss) || ActivityCompat.shouldShowRequestPermissionRationale(context, permiss)) {
                ActivityCompat.requestPermissions(context, new String[]{permiss}, REQUEST_CODE_REQUEST_PERMISSION);
                requestedPermissions.add(permiss);
            } else {
                // Already requested in this process and no rationale is due, so this is taken as a
                // lasting refusal and reported without any system dialog.
                listener.unAllowPermission();
            }
        }
    }

    /**
     * Static for the process: the permissions requested so far. A denial of one of them with no
     * rationale is taken as a lasting refusal.
     */
    private static final Set<String> requestedPermissions = new HashSet<>();//已请求过的权限

    /**
     * Checks the entries in order, acts on the first one not granted and then returns;
     * allowPermission runs only when every entry is granted. A null or empty array returns with no
     * callback. Example: with location granted and storage not, the first call requests both,
     * records both, and does not call the listener.
     */
    public static void checkPermissions(Activity context, String[] permiss, int moduleId, PermissionListener listener) {
        if (permiss == null || permiss.length <= 0)
            return;
        for (int i = 0; i < permiss.length; i++) {
            int curVersion = Build.VERSION.SDK_INT;
            int permi = 0;
            if (curVersion > Build.VERSION_CODES.M) {
                //当前版本在6.0之上
                permi = ContextCompat.checkSelfPermission(context, permiss[i]);//检测权限是否允许
            } else {
                permi = PermissionChecker.checkPermission(context, permiss[i], Process.myPid(), Process.myUid(), context.getPackageName());
            }
            if (permi != PackageManager.PERMISSION_GRANTED) {
                //如果没有获得某个权限，则进行申请
                if (requestedPermissions.contains(permiss[i]) && !ActivityCompat.shouldShowRequestPermissionRationale(context, permiss[i])) {
                    // Only an outright PERMISSION_DENIED shows the prompt. Any other non-granted
                    // result, such as an app-op denial from PermissionChecker, ends the call with
                    // no prompt and no callback.
                    if (permi == PackageManager.PERMISSION_DENIED) {
                        // 如果用户彻底拒绝了权限申请，系统不会弹出申请框
                        LetToastUtil.showAlert(context, "没有" + getPermissionsStr(permiss) + ",将导致部分功能无法正常使用，请到设置页面手动授权", "去授权", "取消", new Runnable() {
                                    @Override
                                    public void run() {
                                        goForConsultPermission(context, moduleId);//去到设置页面
                                    }
                                }
                                , new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            listener.unAllowPermission();
                                        }
                                    }
                                });
                    }
                } else {
                    //申请权限
                    ActivityCompat.requestPermissions(context, permiss,
                            REQUEST_CODE_REQUEST_PERMISSION);//这里的requestCode为申请权限的requestCode
                    // The whole array is requested and recorded, including entries already
                    // granted, so each one counts as asked for on the next call.
                    Collections.addAll(requestedPermissions, permiss);
                }
                // One missing permission ends the loop, so later entries are not checked.
                return;
            }
        }
        if (listener != null) {
            listener.allowPermission();
        }
    }

    /**
     * 检测是否拥有全部权限
     */
    public static boolean checkPermissions(Context context, String[] permiss) {
        // An all-granted check in which null or empty input counts as granted and the first
        // missing entry gives false.
        if (permiss != null && permiss.length > 0) {
            for (int i = 0; i < permiss.length; i++) {
                int curVersion = Build.VERSION.SDK_INT;
                int permi = 0;
                if (curVersion > Build.VERSION_CODES.M) {
                    //当前版本在6.0之上
                    permi = ContextCompat.checkSelfPermission(context, permiss[i]);
                } else {
                    permi = PermissionChecker.checkPermission(context, permiss[i], Process.myPid(), Process.myUid(), context.getPackageName());
                }
                if (permi != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 去到指定授权界面
     */
    public static void goForConsultPermission(Activity context, int moduleId) {
        // Build.BRAND is lower-cased and matched against five vendor groups, each with its own
        // settings helper; any other brand gets the app-details screen. Every path starts the
        // screen with moduleId as the request code, so the result returns to the caller's
        // onActivityResult.
        String brandName = Build.BRAND;
        if (TextUtils.equals(brandName.toLowerCase(), "redmi") || TextUtils.equals(brandName.toLowerCase(), "xiaomi")) {
            gotoMiuiPermission(context, moduleId);
        } else if (TextUtils.equals(brandName.toLowerCase(), "meizu")) {
            gotoMeizuPermission(context, moduleId);
        } else if (TextUtils.equals(brandName.toLowerCase(), "huawei") || TextUtils.equals(brandName.toLowerCase(), "honor")) {
            gotoHuaweiPermission(context, moduleId);
        } else if (TextUtils.equals(brandName.toLowerCase(), "oppo")) {
            gotoOppoPermission(context, moduleId);
        } else if (TextUtils.equals(brandName.toLowerCase(), "vivo")) {
            gotoVivoPermission(context, moduleId);
        } else {
            context.startActivityForResult(getAppDetailSettingIntent(context), moduleId);
        }
    }

    /**
     * 检测是否拥有其中任一权限
     *
     * @param permiss E.g. android.Manifest.permission.ACCESS_FINE_LOCATION
     */
    public static boolean hasPermissions(Activity context, String[] permiss) {
        // An any-granted check, unlike checkPermissions(Context, String[]): true on the first
        // granted entry, false for null or empty input.
        if (permiss != null && permiss.length > 0) {
            for (int i = 0; i < permiss.length; i++) {
                int curVersion = Build.VERSION.SDK_INT;
                int permi = 0;
                if (curVersion > Build.VERSION_CODES.M) {
                    //当前版本在6.0之上
                    permi = ContextCompat.checkSelfPermission(context, permiss[i]);
                } else {
                    permi = PermissionChecker.checkPermission(context, permiss[i], Process.myPid(), Process.myUid(), context.getPackageName());
                }
                if (permi == PackageManager.PERMISSION_GRANTED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * permiss must be non-null. Each entry adds one label, so unlisted permissions repeat the
     * generic label.
     */
    public static String getPermissionsStr(String[] permiss) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < permiss.length; i++) {
            Dlog.d("getPermissionsStr - permission: ", permiss[i]);
            if (permiss[i].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                sb.append("定位权限");
            } else if (permiss[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                sb.append("存储权限");
            } else {
                sb.append("相关权限");
            }
            sb.append("、");
        }
        if (sb.length() > 0) {
            // Drops the trailing one-character separator, so {ACCESS_FINE_LOCATION, CAMERA} gives
            // the location label, 、, then the generic label. An empty array gives an empty string.
            sb.delete(sb.length() - 1, sb.length());
        }
        return sb.toString();
    }

    /**
     * 获取应用详情页面intent（如果找不到要跳转的界面，也可以先把用户引导到系统设置页面）
     */
    public static Intent getAppDetailSettingIntent(Context context) {
        Intent intent = new Intent();
        // No FLAG_ACTIVITY_NEW_TASK: with startActivityForResult it returns RESULT_CANCELED at
        // once, not when the user comes back.
        if (Build.VERSION.SDK_INT >= 9) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            // Below API 9, the Settings app's installed-app activity is addressed by class name
            // and given the package as an extra.
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        return intent;
    }

    /**
     * Callback for checkPermission and checkPermissions. allowPermission runs when everything
     * asked for is granted; unAllowPermission runs on a denial taken as final, or when the
     * settings prompt is cancelled.
     */
    public abstract static class PermissionListener {
        public abstract void allowPermission();     //允许权限

        public abstract void unAllowPermission();   //不允许权限
    }

    /**
     * 进入MIUI设置权限界面
     */
    private static void gotoMiuiPermission(Activity context, int moduleId) {
        try {
            // Tries one permission-editor activity, then a second class name in the same package
            // if starting the first throws, and finally the app-details page.
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            intent.putExtra("extra_pkgname", context.getPackageName());
            context.startActivityForResult(intent, moduleId);
        } catch (Exception e) {
            try {
                Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                intent.putExtra("extra_pkgname", context.getPackageName());
                context.startActivityForResult(intent, moduleId);
            } catch (Exception e1) { // 否则跳转到应用详情
                context.startActivityForResult(getAppDetailSettingIntent(context), moduleId);
            }
        }
    }

    /**
     * 魅族设置权限
     */
    private static void gotoMeizuPermission(Activity context, int moduleId) {
        try {
            Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("packageName", context.getPackageName());
            // A missing target makes startActivityForResult throw, which sends the user to the
            // app-details page instead.
            context.startActivityForResult(intent, moduleId);
        } catch (Exception e) {
            e.printStackTrace();
            context.startActivityForResult(getAppDetailSettingIntent(context), moduleId);
        }
    }

    /**
     * 华为设置权限
     */
    private static void gotoHuaweiPermission(Activity context, int moduleId) {
        try {
            Intent intent = new Intent();
            ComponentName comp = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");//华为权限管理
            intent.setComponent(comp);
            context.startActivityForResult(intent, moduleId);
        } catch (Exception e) {
            e.printStackTrace();
            context.startActivityForResult(getAppDetailSettingIntent(context), moduleId);
        }

    }

    /**
     * 跳转到oppo的权限设置界面
     */
    private static void gotoOppoPermission(Activity context, int moduleId) {
        try {
            PackageManager pm = context.getPackageManager();
            String packageName = "com.coloros.safecenter";
            // getLaunchIntentForPackage returns null when the package has no launch entry; any
            // exception from the start call falls back to the app-details page.
            Intent intent = pm.getLaunchIntentForPackage(packageName);
            context.startActivityForResult(intent, moduleId);
        } catch (Exception e) {
            e.printStackTrace();
            context.startActivityForResult(getAppDetailSettingIntent(context), moduleId);
        }
    }

    /**
     * 跳转到vivo的权限设置界面
     */
    private static void gotoVivoPermission(Activity context, int moduleId) {
        try {
            PackageManager pm = context.getPackageManager();
            String packageName = "com.vivo.securedaemonservice";
            // Same approach as the previous helper: launch the vendor security app by package,
            // falling back to app details on any exception.
            Intent intent = pm.getLaunchIntentForPackage(packageName);
            context.startActivityForResult(intent, moduleId);
        } catch (Exception e) {
            e.printStackTrace();
            context.startActivityForResult(getAppDetailSettingIntent(context), moduleId);
        }
    }
}
