package com.tencent.android.tpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for Tencent XG push, with the push service's side: it keeps the account and tags it
 * was given, answers registerPush with a device token, and (as the service would) shows pushed
 * notifications and reports shows and clicks to the app's XGPushBaseReceiver by broadcast.
 */
public class XGPushManager {
    private static final String CHANNEL = "xg_push";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final String TOKEN = UUID.randomUUID().toString().replace("-", "");
    private static String sAccount;
    private static final Set<String> sTags = new LinkedHashSet<>();
    private static int sNotificationId;

    public static void registerPush(final Context context, final String account, final XGIOperateCallback callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                sAccount = account;
                if (callback != null) {
                    // Registration always succeeds here with flag 0, and the token is a random one
                    // made once per process, whereas the real push service issues the token and
                    // can report a failure through onFail.
                    callback.onSuccess(TOKEN, 0);
                }
                feedback(context, XGPushBaseReceiver.REGISTER, null, new XGPushRegisterResult(account, TOKEN));
            }
        });
    }

    public static void setTag(final Context context, final String tag) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                synchronized (sTags) {
                    sTags.add(tag);
                }
                feedback(context, XGPushBaseReceiver.SET_TAG, tag, null);
            }
        });
    }

    /** The account the device is registered under, or null. */
    public static String getAccount() {
        return sAccount;
    }

    public static Set<String> getTags() {
        synchronized (sTags) {
            return new LinkedHashSet<>(sTags);
        }
    }

    /** As the push service on a pushed notification: shows it and tells the app. */
    public static void showNotification(Context context, String title, String content, String customContent) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, "push", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        int id = ++sNotificationId;
        nm.notify(id, builder.setContentTitle(title).setContentText(content)
                .setSmallIcon(android.R.drawable.stat_notify_chat).build());
        feedback(context, XGPushBaseReceiver.SHOWED, null, new XGPushShowedResult(id, title, content, customContent));
    }

    /** As the push service when the user opens (0) or clears (2) a shown notification. */
    public static void clickNotification(Context context, long actionType, String customContent) {
        feedback(context, XGPushBaseReceiver.CLICKED, null, new XGPushClickedResult(actionType, customContent));
    }

    private static void feedback(Context context, int type, String tag, Serializable result) {
        Intent intent = new Intent(XGPushBaseReceiver.ACTION_FEEDBACK).setPackage(context.getPackageName());
        intent.putExtra(XGPushBaseReceiver.EXTRA_TYPE, type);
        intent.putExtra(XGPushBaseReceiver.EXTRA_ERROR, 0);
        intent.putExtra(XGPushBaseReceiver.EXTRA_TAG, tag);
        intent.putExtra(XGPushBaseReceiver.EXTRA_RESULT, result);
        context.sendBroadcast(intent);
    }
}
