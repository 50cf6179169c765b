/*
 * Wraps the platform notification service as a process-wide singleton that posts notifications
 * under increasing integer ids and cancels them by id. On Android O and later the constructor uses
 * NotificationManager and registers two channels: a high-importance one with lights and vibration,
 * and a low-importance one without. Older versions use NotificationManagerCompat. Every post and
 * cancel chooses its manager with the same SDK check. sendNotification takes the next counter
 * value, records it in a tracked list and posts. cancelNotification acts only on ids it finds in
 * that list, and cancelAll empties both the system's notifications and the list and resets the
 * counter.
 */
package com.quavator.driver.util;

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

public class NotificationUtil {

    private final String TAG = getClass().getSimpleName();

    public static final String CHANNEL_RUN_ID = "2"; // 正在运行
    public static final String CHANNEL_RUN_NAME = "正在运行";

    // 消息通知，平台推送的消息，带震动和灯光提醒
    public static final String CHANNEL_MAIN_ID = "1"; // 消息通知
    public static final String CHANNEL_MAIN_NAME = "消息通知";
    public static final String CHANNEL_MAIN_DESCRIPTION = "平台发送的系统消息和新订单消息将通过此渠道接收";// 描述

    // 本地提示，不用震动和灯光提醒
    public static final String CHANNEL_OFFLINE_ID = "fy_offline"; // 本地消息
    public static final String CHANNEL_OFFLINE_NAME = "本地消息";

    /**
     * Created lazily by getInstance with double-checked locking, so only the first caller's
     * context is used and later contexts are ignored.
     */
    private static NotificationUtil instance;
    private WeakReference<Context> mContext;

    private NotificationManager mManager;
    private NotificationManagerCompat mManagerCompat;

    /**
     * Each entry is a map whose only key, "id", holds the posted id as a decimal string. Adds and
     * removals lock on Notification.class.
     */
    private LinkedList<HashMap<String, Object>> mNotifications;
    /**
     * Next id to hand out. It starts at 0 and returns to 0 in cancelAll.
     */
    private AtomicInteger mPos;

    public static NotificationUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationUtil.class) {
                if (instance == null) {
                    instance = new NotificationUtil(context);
                }
            }
        }
        return instance;
    }

    private NotificationUtil(Context context) {
        mContext = new WeakReference<Context>(context);
        mNotifications = new LinkedList<>();
        mPos = new AtomicInteger(0);

        // Channels need API 26, so exactly one of mManager and mManagerCompat is set. Later calls
        // repeat this check, so they always reach the non-null one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            createDefaultChannels();
        } else {
            mManagerCompat = NotificationManagerCompat.from(context);
        }
    }

    /**
     * Before O mManager is null and this returns at once. Each channel is looked up first, so a
     * repeat call leaves existing channels alone and passes only the missing ones to a single
     * createNotificationChannels call.
     */
    public void createDefaultChannels() {
        if (mManager == null) return;

        List<NotificationChannel> channels = new ArrayList<>();

        NotificationChannel mainChannel = mManager.getNotificationChannel(CHANNEL_MAIN_ID);
        if (mainChannel == null) {
            // IMPORTANCE_HIGH lets posts on this channel appear as heads-up notifications.
            mainChannel = new NotificationChannel(CHANNEL_MAIN_ID, CHANNEL_MAIN_NAME, NotificationManager.IMPORTANCE_HIGH); // 开启头条通知样式
            mainChannel.setDescription(CHANNEL_MAIN_DESCRIPTION);
            mainChannel.enableLights(true);
            mainChannel.setLightColor(Color.RED);
            mainChannel.enableVibration(true);
            mainChannel.setVibrationPattern(new long[]{100,200,300,400,500,400,300,200,400});
            channels.add(mainChannel);
        }
        // Logged after the lookup-or-create step, so mainChannel is non-null whether it already
        // existed or was just built.
        Dlog.e(TAG, "---mainChannel:"+mainChannel.toString());

        NotificationChannel offlineChannel = mManager.getNotificationChannel(CHANNEL_OFFLINE_ID);
        if (offlineChannel == null) {
            offlineChannel = new NotificationChannel(CHANNEL_OFFLINE_ID, CHANNEL_OFFLINE_NAME, NotificationManager.IMPORTANCE_LOW);
            offlineChannel.enableLights(false);
            offlineChannel.enableVibration(false);
            channels.add(offlineChannel);
        }
        Dlog.e(TAG, "---offlineChannel:"+offlineChannel.toString());

        // Skips the system call when both channels already exist.
        if (channels.size() > 0) {
            mManager.createNotificationChannels(channels);
        }
    }

    /**
     * The id the next send will use, which is the number of sends since construction or the last
     * cancelAll.
     */
    public int getCurrentPos() {
        return mPos.get();
    }

    /**
     * Posts under the next mPos value, tracked in mNotifications, and returns it as the id for
     * cancelNotification.
     */
    public int sendNotification(Notification notif) {
        // getAndIncrement gives concurrent callers distinct ids. For example, the first send gets
        // 0 and the next gets 1.
        int id = mPos.getAndIncrement();
        HashMap<String, Object> item = new HashMap<>();
        item.put("id", String.valueOf(id));
        synchronized (Notification.class) {
            mNotifications.add(item);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mManager.notify(id, notif);
        } else {
            mManagerCompat.notify(id, notif);
        }
        return id;
    }

    /*参数为notify发送的id*/
    public void cancelNotification(int sendId){
        // Negative ids and ids above the counter were never issued, so they return early. Any
        // other id that is not tracked falls through the scan below and does nothing.
        if (sendId < 0) return;
        if (mPos.get() < sendId) return;

        synchronized (Notification.class) {
            HashMap<String,Object>  listItem = null;
            // Linear scan that compares the decimal string of sendId with each entry and skips
            // entries with an empty or missing id.
            for(HashMap<String,Object> notification: mNotifications){
                if(TextUtils.isEmpty((String)notification.get("id"))) continue;

                String nId = (String)notification.get("id");
                if(!TextUtils.isEmpty(nId)){
                    if(String.valueOf(sendId).equals(nId)){
                        listItem = notification;
                        break;
                    }
                }
            }

            // The system cancel runs only for a tracked id, so cancelling the same id twice, or
            // after cancelAll, has no effect.
            if(listItem != null) {
                mNotifications.remove(listItem);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mManager.cancel(sendId);
                } else {
                    mManagerCompat.cancel(sendId);
                }
            }
        }
    }

    // cancel all notifications
    public void cancelAll() {
        // The manager's cancelAll removes every notification this app has shown. The list is then
        // cleared and the counter reset, so ids restart at 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mManager.cancelAll();
        } else {
            mManagerCompat.cancelAll();
        }
        mNotifications.clear();
        mPos.set(0);
    }

}
