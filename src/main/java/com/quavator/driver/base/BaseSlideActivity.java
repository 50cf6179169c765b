/*
 * Looks at every touch before the views get it and tracks at most one possible swipe in downX,
 * where -1 means there is none.
 */
package com.quavator.driver.base;

import android.view.MotionEvent;

/**
 * A screen that closes with a swipe back: a drag that starts at the left edge and ends past a
 * third of the screen width finishes it, as the back key would.
 */
public class BaseSlideActivity extends BaseActivity {
    private float downX = -1;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int width = getResources().getDisplayMetrics().widthPixels;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Example: on a 1080 px wide screen the press must start left of 54 px and be released
            // more than 360 px to its right.
            downX = ev.getX() < width / 20f ? ev.getX() : -1;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && downX >= 0) {
            boolean back = ev.getX() - downX > width / 3f;
            downX = -1;
            if (back) {
                onBackPressed();
                // The release is consumed, so the views under the finger never receive it.
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
