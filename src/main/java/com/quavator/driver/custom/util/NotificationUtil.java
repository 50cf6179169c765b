/*
 * Posts and cancels status-bar notifications through one process-wide instance. On Android O and
 * above it uses NotificationManager and registers a high-importance main channel and a
 * low-importance offline channel; below O it uses NotificationManagerCompat. sendNotification
 * assigns ids from an atomic counter starting at 0 and records each id in a list.
 * cancelNotification searches that list under the same lock before cancelling, and cancelAll
 * clears everything and restarts ids at 0.
 */
package com.quavator.driver.custom.util;

import com.quavator.util.Dlog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 通知栏管理
 */
public class NotificationUtil {

    private final String TAG = this.getClass().getSimpleName();

    public final static String CHANNEL_MAIN_ID = "1";
    public final static String CHANNEL_MAIN_NAME = "消息通知";
    public final static String CHANNEL_MAIN_DESCRIPTION =
            "平台发送的系统消息和新订单消息将通过此渠道接收";
    public final static String CHANNEL_RUN_ID = "2";
    public final static String CHANNEL_RUN_NAME = "正在运行";

    public final static String CHANNEL_OFFLINE_ID = "fy_offline";
    public final static String CHANNEL_OFFLINE_NAME = "本地消息";


    private static NotificationUtil instance;
    private WeakReference<Context> mContext;
    /** 通知栏消息管理器 is@26 */
    private NotificationManager mManager;
    /** 通知栏消息管理器 is<26 */
    private NotificationManagerCompat mManagerCompat;
    /**
     * Holds one map per sent notification, with its id stored as a decimal string under the key
     * "id". Adding and searching both lock on Notification.class.
     */
    private LinkedList<HashMap<String, Object>> mNotifications;
    /**
     * Next id to assign; also the upper bound that cancelNotification accepts.
     */
    private AtomicInteger mPos;

    /**
     * 单例方式获取通知栏管理器
     * @param context        上下文
     * @return
     */
    public static NotificationUtil getInstance(Context context) {
        // Only the context from the first call is used; once the instance exists, later contexts
        // are ignored.
        if (instance == null) {
            synchronized (NotificationUtil.class) {
                if (instance == null) {
                    instance = new NotificationUtil(context);
                }
            }
        }
        return instance;
    }

    /**
     * 私有构造器
     *
     * @param context   上下文
     */
    private NotificationUtil(Context context) {
        mContext = new WeakReference<>(context);
        mNotifications = new LinkedList<>();
        mPos = new AtomicInteger(0);
        // Exactly one of mManager and mManagerCompat is set, chosen by SDK level, and every later
        // call branches on the same check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            createDefaultChannels();
        } else {
            mManagerCompat = NotificationManagerCompat.from(context);
        }
    }

    public void createDefaultChannels() {
        // On pre-O devices mManager stays null, so this returns without doing anything.
        if (mManager == null) return;
        List<NotificationChannel> notificationChannels = new ArrayList<>();
        // Channels that already exist are left as they are; only missing ones are built, and they
        // are registered together at the end.
        NotificationChannel notificationChannel = mManager.getNotificationChannel(CHANNEL_MAIN_ID);
        if (notificationChannel == null) { // 默认通知渠道
            notificationChannel = new NotificationChannel(
                    CHANNEL_MAIN_ID,
                    CHANNEL_MAIN_NAME,
                    NotificationManager.IMPORTANCE_HIGH );
            notificationChannel.setDescription(CHANNEL_MAIN_DESCRIPTION);
            notificationChannel.enableLights(true);
            //小红点颜色
            notificationChannel.setLightColor(Color.RED);
            //通知时的震动，如果想关掉震动，只需要传入一个空数组，不过这个数组要有长度
            notificationChannel.enableVibration(true);
            // Android reads this as alternating off and on durations in milliseconds, starting
            // with the wait before the first vibration.
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationChannels.add(notificationChannel);
        }
        Dlog.e(TAG, "---mainChannel:" + notificationChannel.toString());
        NotificationChannel offlineChannel = mManager.getNotificationChannel(CHANNEL_OFFLINE_ID);
        if (offlineChannel == null) { // 仅在通知栏展示, 本地通知
            offlineChannel = new NotificationChannel(
                    CHANNEL_OFFLINE_ID,
                    CHANNEL_OFFLINE_NAME,
                    NotificationManager.IMPORTANCE_LOW);
            offlineChannel.enableLights(false);
            offlineChannel.enableVibration(false);
            notificationChannels.add(offlineChannel);
        }
        Dlog.e(TAG, "---offlineChannel:" + offlineChannel.toString());
        if (notificationChannels.size() > 0) {
            mManager.createNotificationChannels(notificationChannels);
        }
    }

    /**
     * 获取当前要分配的消息的 id
     *
     * @return
     */
    public int getCurrentPos() {
        // Returns the id the next sendNotification call will use, for example 2 after two sends
        // since the last cancelAll.
        return mPos.get();
    }

    /**
     * 发起通知
     * @param notification
     * @return 可以发送的消息的 id
     */
    public int sendNotification(Notification notification) {
        // Each notification takes the next id and is tracked under it, so that
        // cancelNotification finds it.
        int id = mPos.getAndIncrement();
        HashMap<String, Object> entry = new HashMap<>();
        // The id is stored as a string because cancelNotification matches it against
        // String.valueOf(id).
        entry.put("id", String.valueOf(id));
        synchronized (Notification.class) {
            mNotifications.add(entry);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mManager.notify(id, notification);
        } else {
            mManagerCompat.notify(id, notification);
        }
        return id;
    }

    /**
     * 取消通知
     *
     * @param id            通知的 id
     */
    public void cancelNotification(int id) {
        if (id < 0) { return; }
        // Ids above the counter were never issued and are ignored. An id equal to the counter
        // passes this check but finds no entry. For example, after two sends the counter is 2:
        // cancelNotification(5) returns here, and cancelNotification(2) searches and finds
        // nothing.
        if (mPos.get() < id) { return; }
        synchronized (Notification.class){
            HashMap<String, Object> target = null;
            for (HashMap<String, Object> entry : mNotifications) {
                if (TextUtils.isEmpty((String) entry.get("id"))) {
                    continue;
                }
                String entryId = (String) entry.get("id");
                if (TextUtils.isEmpty(entryId) || String.valueOf(id).equals(entryId)) {
                    target = entry;
                    break;
                }
            }

            // The system notification is cancelled only when the id is tracked, so an untracked id
            // leaves the status bar unchanged.
            if (target != null) {
                mNotifications.remove(target);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mManager.cancel(id);
                } else {
                    mManagerCompat.cancel(id);
                }
            }
        }
    }

    /**
     * 取消当前通知栏所有通知
     */
    public void cancelAll() {
        // Cancels every notification this app has posted, then empties the list and sets the
        // counter back to 0 so ids restart from 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mManager.cancelAll();
        } else {
            mManagerCompat.cancelAll();
        }
        mNotifications.clear();
        mPos.set(0);
    }
}
