/*
 * Shows a custom-styled Toast for any duration by showing it again every two seconds on the main
 * thread until the time runs out. makeToast only stores the text, duration and gravity. The Toast
 * and its view are built the first time showRunnable runs, and both show and hide post that
 * runnable to the main-looper Handler. hide works by setting the remaining duration to zero, so
 * the next run cancels the toast.
 */
package com.quavator.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavator.fycommon.R;

public class GenericToast {

    private static final int TOAST_TEXT_SIZE = 14;
    /**
     * Milliseconds between repeated show calls.
     */
    private static final long TOAST_SPACE_TIME = 2000;
    private Context mContext;
    private Toast mToast;
    private CharSequence mText;
    private long mDuration;
    private int mGravity;

    private Handler mHandler = new Handler(Looper.getMainLooper());

    private GenericToast(Context context) {
        mContext = context;
    }

    public static GenericToast makeToast(Context context, CharSequence message, long duration) {
        return makeToast(context, message, duration, 0);
    }

    public static GenericToast makeToast(Context context,
                                         CharSequence text,
                                         long duration,
                                         int gravity) {
        GenericToast genericToast = new GenericToast(context);
        genericToast.mText = text;
        genericToast.mDuration = duration;
        // Zero means no gravity was given, so the toast is centered.
        if (gravity != 0) {
            genericToast.mGravity = gravity;
        } else {
            genericToast.mGravity = Gravity.CENTER;
        }
        return genericToast;
    }

    private Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            if (mToast == null) {
                initToast();
            }
            // With 4500 ms, the toast is shown at 0, 2000 and 4000 ms. The third run posts again
            // after the remaining 500 ms, and the run at 4500 ms finds 0 and cancels.
            if (mDuration > 0) {
                mToast.show();
                if (mDuration > TOAST_SPACE_TIME) {
                    mDuration -= TOAST_SPACE_TIME;
                    mHandler.postDelayed(showRunnable, TOAST_SPACE_TIME);
                } else {
                    mHandler.postDelayed(showRunnable, mDuration);
                    mDuration = 0;
                }
            } else {
                mToast.cancel();
            }
        }
    };

    private void initToast() {
        // The text given here is null; the visible text comes from the TextView in the custom view
        // built below.
        mToast = Toast.makeText(mContext, null, Toast.LENGTH_LONG);
        mToast.setGravity(mGravity, 0, 0);
        LinearLayout linearLayout = new LinearLayout(mContext);
        mToast.setView(linearLayout);
        TextView tv = new TextView(mContext);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, 0);
        tv.setLayoutParams(lp);
        tv.setText(mText);
        tv.setTextSize(TOAST_TEXT_SIZE);
        tv.setTextColor(0xFFB8B8B8);
        tv.setGravity(Gravity.CENTER);

        linearLayout.removeAllViews();
        linearLayout.setBackgroundResource(R.drawable.shape_corner_gray0);
        linearLayout.setPadding(30, 30, 30, 30);
        linearLayout.addView(tv);
    }

    public void hide() {
        mDuration = 0;
        // Pending delayed runs are not removed; because mDuration is zero, any run that comes next
        // cancels the toast instead of showing it.
        mHandler.post(showRunnable);
    }

    public void show() {
        mHandler.post(showRunnable);
    }
}
