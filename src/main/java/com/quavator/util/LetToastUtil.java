/*
 * Shows toasts and confirmation dialogs with fixed titles and button labels. The two plain toast
 * methods share one static Toast, so a new message replaces the one on screen instead of queuing
 * behind it. The dialog methods build an AlertDialog and show it, and most of them return it.
 * Runnables or click listeners passed in run from the buttons or on dismissal, and null callbacks
 * are skipped.
 */
package com.quavator.util;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AlertDialog.Builder;

import com.quavator.ui.GenericToast;

public class LetToastUtil {
    /**
     * Created on the first showToast or showLongToast call with that call's Context and centre
     * gravity; later calls reuse it and change only text and duration, so the first Context stays
     * held.
     */
    private static Toast toast = null;

    public static void showToast(Context c, CharSequence text) {
        // Null or empty text shows nothing and leaves the current toast alone.
        if (TextUtils.isEmpty(text))
            return;
        if (toast == null) {
            toast = Toast.makeText(c, text, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setText(text);
        }
        toast.show();
    }

    public static void showLongToast(Context c, CharSequence text) {
        if (TextUtils.isEmpty(text))
            return;
        if (toast == null) {
            toast = Toast.makeText(c, text, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setText(text);
        }
        toast.show();
    }

    public static void showLongToastBottom(Context c, CharSequence text) {
        if (TextUtils.isEmpty(text))
            return;
        // Goes through GenericToast, so the shared toast is neither created nor changed.
        GenericToast.makeToast(c, text, 6000L, Gravity.BOTTOM).show();
    }


    public static void showAlert(Context c, String msg) {
        showAlert(c, msg, null);
    }

    public static AlertDialog showRobAlert(Context c, String msg) {
        return showRobAlert(c, msg, null);
    }

    /**
     * 抢单的alert
     *
     * @param c
     * @param msg
     * @param back 是否返回
     */
    public static AlertDialog showRobAlert(Context c, String msg, Runnable back) {
        // Reuses the single-button alert; null means msg was empty or building failed, and then
        // back never runs.
        final AlertDialog dialog = showAlert(c, msg, null);
        if (dialog == null)
            return null;
        // With the dialog not cancelable, the back key and outside taps cannot close it early; the
        // OK button still can.
        dialog.setCancelable(false);
        // After the delay of 500 passed to GlobalThreadManager, the dialog is dismissed and back
        // runs. If the user already pressed OK, dismiss does nothing, but back still runs.
        GlobalThreadManager.runInUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                if (back != null)
                    back.run();
            }
        },500);
        return dialog;
    }

    public static AlertDialog showAlert(Context c, String msg, final Runnable back) {
        if (StringUtils.isEmpty(msg))
            return null;
        try {
            Builder b = new Builder(c);
            b.setTitle("提示");
            b.setMessage(msg);
            b.setPositiveButton("确定", null);
            // The positive button has no listener of its own, so back runs from here on any
            // dismissal: an OK press, the back key, an outside tap or a dismiss from code.
            b.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (back != null)
                        back.run();
                }
            });
            return b.show();
        } catch (Exception e) {
            Dlog.e("showAlert", "--error:" + e.getMessage());
        }
        return null;
    }

    public static AlertDialog showAlert(Context c, String msg, final Runnable okRunable, final Runnable cancelRunable) {

        if (msg == null)
            msg = "你在逗我吗";
        Builder b = new Builder(c);
        b.setTitle("提示");
        b.setMessage(msg);
        b.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (okRunable != null) {
                    okRunable.run();
                }
            }
        });
        b.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (cancelRunable != null) {
                    cancelRunable.run();
                }
            }
        });
        // Not cancelable, so only the two buttons close it and at most one runnable runs per
        // dialog.
        b.setCancelable(false);
        return b.show();

    }

    public static AlertDialog showAlert(Context c, String msg, String okBtnTitle, String cancelBtnTitle, final Runnable okRunable, final Runnable cancelRunable) {

        if (msg == null)
            msg = "你在逗我吗";
        // Null or empty labels fall back to defaults, so callers may pass null for either.
        if (okBtnTitle == null || okBtnTitle.equals(""))
            okBtnTitle = "确定";
        if (cancelBtnTitle == null || cancelBtnTitle.equals(""))
            cancelBtnTitle = "返回";
        Builder b = new Builder(c);
        b.setTitle("提示");
        b.setMessage(msg);
        b.setPositiveButton(okBtnTitle, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (okRunable != null) {
                    okRunable.run();
                }
            }
        });
        b.setNegativeButton(cancelBtnTitle, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (cancelRunable != null) {
                    cancelRunable.run();
                }
            }
        });
        b.setCancelable(false);
        return b.show();


    }

    /**
     * Unlike the other forms, this one returns nothing and stays cancelable. It adds a negative
     * button only when cancelListener is given, and a null title or message gets a default.
     */
    public static void showAlert(Context c, String msg, DialogInterface.OnClickListener okListerer, DialogInterface.OnClickListener cancelListener, String title) {

        if (title == null)
            title = "温馨提示";
        if (msg == null)
            msg = "你在逗我吗";
        if (okListerer == null) {
            okListerer = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
        }
        Builder b = new Builder(c);
        b.setTitle(title);
        b.setMessage(msg);
        b.setPositiveButton("确定", okListerer);
        if (cancelListener != null) {
            b.setNegativeButton("取消", cancelListener);
        }
        b.show();

    }

    public static void showResultError(Context context, int resultCode) {
        // -101 and -102 each get their own message; any other code, 0 included, shows the generic
        // access error.
        switch (resultCode) {
            case -101:
                showToast(context, "当前网络不稳定!");
                break;
            case -102:
                showToast(context, "数据解析异常");
                break;
            default:
                showToast(context, "访问异常");
                break;
        }
    }
}
