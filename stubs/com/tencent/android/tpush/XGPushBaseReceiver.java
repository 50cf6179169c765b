package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Tencent XG push: the app's receiver of what the push service sends. The service
 * (here {@link XGPushManager}) broadcasts PUSH_MESSAGE and FEEDBACK to the app's package; this
 * class turns them into the callbacks.
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    public static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";
    static final String EXTRA_TYPE = "TPUSH.FEEDBACK";
    static final String EXTRA_ERROR = "TPUSH.ERRORCODE";
    static final String EXTRA_TAG = "TPUSH.TAG";
    static final String EXTRA_RESULT = "TPUSH.RESULT";
    static final int REGISTER = 1, UNREGISTER = 2, SET_TAG = 3, DELETE_TAG = 4, CLICKED = 5, SHOWED = 6;

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
            onTextMessage(context, (XGPushTextMessage) intent.getSerializableExtra(EXTRA_RESULT));
            return;
        }
        if (!ACTION_FEEDBACK.equals(intent.getAction())) {
            return;
        }
        int errorCode = intent.getIntExtra(EXTRA_ERROR, 0);
        Object result = intent.getSerializableExtra(EXTRA_RESULT);
        switch (intent.getIntExtra(EXTRA_TYPE, 0)) {
            case REGISTER:
                onRegisterResult(context, errorCode, (XGPushRegisterResult) result);
                break;
            case UNREGISTER:
                onUnregisterResult(context, errorCode);
                break;
            case SET_TAG:
                onSetTagResult(context, errorCode, intent.getStringExtra(EXTRA_TAG));
                break;
            case DELETE_TAG:
                onDeleteTagResult(context, errorCode, intent.getStringExtra(EXTRA_TAG));
                break;
            case CLICKED:
                onNotifactionClickedResult(context, (XGPushClickedResult) result);
                break;
            case SHOWED:
                onNotifactionShowedResult(context, (XGPushShowedResult) result);
                break;
            default:
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult message);
}
