/*
 * Handles callbacks from the XGPush SDK. A shown notification is relayed as a GET_MESSAGE
 * broadcast, and a click or clear cancels all of the app's notifications. Register, unregister,
 * tag and text-message results are only printed to standard output. Custom content on messages and
 * clicks is parsed as JSON, but the parsed object is not used.
 */
package com.quavator.driver.receiver;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tpush消息接收器<br>
 *
 */
public class MessageReceiver extends XGPushBaseReceiver {
	/**
	 * One GET_MESSAGE intent with no extras is reused for every shown notification, so listeners
	 * learn only that a notification appeared, not which one.
	 */
	private Intent intent = new Intent("com.quavator.driver.GET_MESSAGE");
	@Override
	public void onNotifactionShowedResult(Context context,XGPushShowedResult notifiShowedRlt) {
		if (context == null || notifiShowedRlt == null) {
			return;
		}
		context.sendBroadcast(intent);
	}

	@Override
	public void onUnregisterResult(Context context, int errorCode) {
		if (context == null) {
			return;
		}
		String text = "";
		// In each result callback here, error code 0 means success; any other code is added to the
		// printed failure text.
		if (errorCode == 0) {
			text = "反注册成功";
		} else {
			text = "反注册失败" + errorCode;
		}
		System.out.println(text);
	}

	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName) {
		if (context == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			text = "\"" + tagName + "\"设置成功";
		} else {
			text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
		}
		System.out.println(text);

	}

	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName) {
		if (context == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			text = "\"" + tagName + "\"删除成功";
		} else {
			text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
		}
		System.out.println(text);

	}

	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		// 获取自定义key-value
		String text = "收到消息:" + message.toString();
		String customContent = message.getCustomContent();
		// The custom content is parsed only to check that it is JSON. The object is discarded, and
		// a malformed string only prints a stack trace.
		if (customContent != null && customContent.length() != 0) {
			try {
				JSONObject obj = new JSONObject(customContent);
				obj.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		System.out.println(text);

	}

	@Override
	public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
		if (context == null || message == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			text = message + "注册成功,token=" + message.getToken();
		} else {
			text = message + "注册失败错误码：" + errorCode;
		}
		System.out.println(text);

	}

	// 通知点击回调 actionType=2为该消息被清除，actionType=0为该消息被点击
	@Override
	public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
		// Every notification the app posted is cancelled on any click or clear, before the action
		// type is looked at.
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancelAll();
		if (context == null || message == null) {
			return;
		}
		String text = "";
		// Only action types 0 (clicked) and 2 (cleared) set the text; any other type prints an
		// empty line.
		if (message.getActionType() == 0L) {
			// 通知在通知栏被点击
			text = "通知被打开 :" + message;
		} else if (message.getActionType() == 2L) {
			// 通知被清除
			text = "通知被清除 :" + message;
		}

		// 获取自定义key-value
		String customContent = message.getCustomContent();
		if (customContent != null && customContent.length() != 0) {
			try {
				JSONObject obj = new JSONObject(customContent);
				obj.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		System.out.println(text);
	}

}
