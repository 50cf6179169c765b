/*
 * Horizontal slide-to-confirm control: dragging moves an icon by changing its left margin, and on
 * release a ValueAnimator either flings the icon or snaps it to the nearer end. Reaching the right
 * end, either on release or on an animation's last frame, schedules the listener's onRequestToNext
 * after 200 ms. onMeasure records the track and icon widths that every range check relies on.
 * resetState puts the icon back at the start with new text, and setNextListener must be called
 * before any callback can arrive.
 */
package com.quavator.driver.custom.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavator.driver.custom.R;
import com.quavator.util.Dlog;

public class SliderRelativeLayoutButton extends FrameLayout {
    private static String TAG = "SliderRelativeLayout";
    private static final int DEFAULT_DURATION = 300;
    TextView mSliderTextTv;
    ImageView mSliderIcon;
    /**
     * Raw screen coordinates of the press; the move branch may shift downX so the clamped icon
     * follows the finger as soon as it turns back.
     */
    private int downX, downY;
    private int width;            //父控件宽度
    private int iconWidth;    //滑块图标背景宽度
    private Context mContext = null;
    private SliderStateNextListener nextListener;

    /**
     * Posted through requestNextStep instead of being run directly, so the listener fires once
     * after the icon has settled.
     */
    private Runnable nextRun = new Runnable() {
        @Override
        public void run() {
            if (nextListener != null) {
                nextListener.onRequestToNext();
            }
        }
    };

    public SliderRelativeLayoutButton(Context context) {
        this(context, null);
    }

    public SliderRelativeLayoutButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SliderRelativeLayoutButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        // Inflates with attachToRoot true, so the slider layout becomes this frame's child; the
        // icon must sit in a ConstraintLayout, since every margin change casts its layout params
        // to that type.
        View view = LayoutInflater.from(context).inflate(R.layout.item_slide_rv, this, true);
        new SliderRelativeLayoutButton_ViewBinding(this, view);
        this.setBackgroundResource(R.drawable.shape_slider_bg);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getWidth gives sizes from the previous layout pass, so both values stay zero until the
        // view has been laid out once; width minus iconWidth is the icon's travel range.
        width = getWidth();
        iconWidth = mSliderIcon.getWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int moveX = (int) event.getX();
        int moveY = (int) event.getY();
        int lastX = 0, lastY = 0;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mSliderIcon.getLayoutParams();
        // Margin before this event; the release branch decides from this value, not from the
        // finger's final position.
        int childLeft = layoutParams.leftMargin;
        Dlog.i(TAG, "onTouchEvent X is " + moveX + " Y is " + moveY);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                return true;

            case MotionEvent.ACTION_MOVE:
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                int offsetX = 0;
                offsetX = lastX - downX;
                int left = 0;
                // Dragging left of the press point leaves left at 0. Example: width 600 and icon
                // 100 give a range of 500; an offset of 520 is clamped to 500 and downX moves 20
                // px right, so the icon moves back as soon as the finger reverses.
                if (offsetX > 0) {
                    left = offsetX;
                    if (left > (width - iconWidth)) {
                        left = width - iconWidth;
                        downX = lastX - (width - iconWidth);
                    }
                }
                //改变滑块的位置
                layoutParams.leftMargin = left;
                mSliderIcon.setLayoutParams(layoutParams);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (childLeft > 0) {
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    //滑动加速判断
                    long startTime = event.getDownTime();
                    long endTime = event.getEventTime();
                    int disX = lastX - downX;
                    int disY = lastY - downY;
                    long filTime = endTime - startTime;
                    Dlog.e(TAG, "---disX:" + disX + "\tfilTime:" + filTime);
                    // Fling test: the motion must be mostly horizontal, under 200 ms, and faster
                    // than 500 px/s. Example: disX 150 in 100 ms is 1500 px/s, so the icon
                    // animates from 150 to the right end over 300*100/150 = 200 ms.
                    if (disX > Math.abs(disY) && filTime < 200 && 1000 * disX / filTime > 500) {
                        autoScroll(300 * filTime / disX, lastX - downX, width - iconWidth);
                    } else {
                        // Otherwise the icon snaps to the nearer end, taking time proportional to
                        // the distance. Example: with range 500, margin 100 is at or below 250, so
                        // it returns to 0 in 600*100/500 = 120 ms; margin 400 goes to 500 in the
                        // same 120 ms.
                        if (childLeft > 0 && childLeft < (width - iconWidth)) {
                            int dur;
                            int end;
                            if (childLeft <= (width - iconWidth) / 2) {
                                dur = DEFAULT_DURATION * 2 * childLeft / (width - iconWidth);
                                end = 0;
                            } else {
                                dur = DEFAULT_DURATION * 2 * (width - iconWidth - childLeft) / (width - iconWidth);
                                end = width - iconWidth;
                            }
                            autoScroll(dur, childLeft, end);
                        }
                        // A release already at the end needs no animation, so the next step is
                        // requested here; a margin of 0 skips every branch.
                        if (childLeft >= (width - iconWidth)) {
                            requestNextStep();
                        }
                    }
                }
                return true;
        }
        return true;
    }

    public void setNextListener(SliderStateNextListener listener) {
        nextListener = listener;
    }

    private void requestNextStep() {
        // Removing first makes repeated requests within 200 ms collapse into one callback.
        removeCallbacks(nextRun);
        postDelayed(nextRun, 200);
    }

    /**
     * Sets the margin directly, with no animation, and leaves any pending nextRun in place.
     */
    public void resetState(String text) {
        mSliderTextTv.setText(text);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mSliderIcon.getLayoutParams();
        layoutParams.leftMargin = 0;
        mSliderIcon.setLayoutParams(layoutParams);
    }

    private void autoScroll(long dur, int marginLeftFrom, final int marginLeftTo) {
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setDuration(dur);
        valueAnimator.setIntValues(marginLeftFrom, marginLeftTo);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int left = (int) animation.getAnimatedValue();
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mSliderIcon.getLayoutParams();
                layoutParams.leftMargin = left;
                mSliderIcon.setLayoutParams(layoutParams);
                // Only the last frame equals the target, and a target of 0 (the snap back) never
                // requests the next step.
                if (left == marginLeftTo) {
                    if (marginLeftTo > 0) {
                        requestNextStep();
                    }
                }
            }
        });
        valueAnimator.start();
    }

    public interface SliderStateNextListener {
        public void onRequestToNext();
    }
}
