/*
 * Shows a verification-code countdown on a TextView. startCountDown builds a CountDownTimer and
 * sends a START message, and then each tick and the finish are sent as messages to a Handler on
 * the main looper. That Handler rewrites the label, so every view update runs on the UI thread
 * whichever thread sends the message. The Handler and mSeconds are shared state. Construct the
 * wrapper, call startCountDown, then use cancel or reset to stop early.
 */
package com.quavator.util;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.quavator.fycommon.R;

public class CountDownWrapper {

    /**
     * Message codes handled by mHandler. cancel removes every pending message of all three kinds.
     */
    private static final int MSG_FLAG_RESETTING = 0x126;
    private static final int MSG_FLAG_START = 0x3a5;
    private static final int MSG_FLAG_FRESH = 0x35b;

    private static final int COLOR_AVAILABLE_TEXT = 0xfffe7900;
    private static final int COLOR_UNAVAILABLE_TEXT = 0x80808080;
    private static final int COLOR_UNAVAILABLE_DIGIT = 0xff00dd00;

    private TextView mView;
    private CountDownTimer mCountDownTimer;
    private Handler mHandler;
    private int mSeconds;

    /**
     * Rejects a null view or negative seconds. The Handler is created here, so cancel and reset
     * can be called even before startCountDown.
     */
    public CountDownWrapper(TextView view, int seconds) {
        if (view == null || seconds < 0) {
            throw new IllegalArgumentException("invalid argument.");
        }

        mView = view;
        mSeconds = seconds;

        initHandler();
    }

    private void initHandler() {
        mHandler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_FLAG_FRESH:
                        int seconds = msg.arg1;
                        // Skips zero and any value at or above mSeconds, so the START label stays
                        // until the first lower tick. With mSeconds 60, an arg1 of 45 shows "( 45
                        // )".
                        if (seconds > 0 && seconds < mSeconds) {
                            String content = String.format("( %s )", seconds);

                            SpannableStringBuilder style = new SpannableStringBuilder(content);
                            // For "( 45 )", start is 0 and end is 5, so the digit colour span runs
                            // from index 0 to 6 and covers the whole text.
                            int start = content.indexOf("(");
                            int end = content.indexOf(")");

                            style.setSpan(new ForegroundColorSpan(COLOR_UNAVAILABLE_TEXT), 0, start,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            style.setSpan(new ForegroundColorSpan(COLOR_UNAVAILABLE_DIGIT), start, end + 1,
                                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                            if (mView != null) {
                                mView.setText(style);
                                mView.setClickable(false);
                            }
                        }
                        break;
                    // Sent by onFinish. It restores the clickable and enabled state and the
                    // selector text colour that the tick updates leave alone.
                    case MSG_FLAG_RESETTING:
                        mView.setText("重新获取验证码");
                        mView.setTextColor(mView.getResources().getColorStateList(R.color.action_verify_text_selector));
                        mView.setClickable(true);
                        mView.setEnabled(true);
                        break;
                    case MSG_FLAG_START:
                        mView.setText("重新获取(" + mSeconds + "s)");
                        break;
                }
            }
        };
    }

    /**
     * Cancels first, so a FRESH or RESETTING message already in the queue cannot overwrite the
     * default label set here.
     */
    public void reset() {
        cancel();
        if (mView != null) {
            mView.setText("获取验证码");
            mView.setClickable(true);
        }
    }

    /**
     * Removing the queued messages as well as stopping the timer keeps already posted ticks from
     * updating the view after a cancel.
     */
    public void cancel() {
        mHandler.removeMessages(MSG_FLAG_START);
        mHandler.removeMessages(MSG_FLAG_FRESH);
        mHandler.removeMessages(MSG_FLAG_RESETTING);
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    public void startCountDown() {
        // Runs for mSeconds × 1000 ms and ticks every second. onTick truncates the remaining time,
        // so 59400 ms becomes 59.
        mCountDownTimer = new CountDownTimer(mSeconds * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                int seconds = (int) (millisUntilFinished / 1000);
                if (seconds > 0) {
                    Message message = mHandler.obtainMessage(MSG_FLAG_FRESH);
                    message.arg1 = seconds;
                    message.sendToTarget();
                }
            }

            @Override
            public void onFinish() {
                mHandler.obtainMessage(MSG_FLAG_RESETTING).sendToTarget();
            }
        };

        // The START message is sent before start() on the same thread, so the START label is
        // queued ahead of any tick update.
        GlobalThreadManager.runInThreadPool(new Runnable() {
            @Override
            public void run() {
                mHandler.obtainMessage(MSG_FLAG_START).sendToTarget();
                mCountDownTimer.start();
            }
        });

    }


}
