/*
 * Routes clicks through one reusable ClickRunnable, which records the last clicked view and its
 * repeat count. Each click hands that runnable to GlobalThreadManager.runInUiThreadBuffered with
 * the delay, and subclasses receive the result in onBufferedClick.
 */
package com.quavator.driver.util;

import android.view.View;

import com.quavator.util.GlobalThreadManager;

/**
 * 自定义的点击监听器，合并短时间内的重复点击
 */
public abstract class BufferedOnClickListener implements View.OnClickListener {
    /**
     * Created on the first click and shared by every later click on this listener.
     */
    private ClickRunnable runnable;
    /**
     * 延时时间(毫秒)
     */
    private long delay = 300;

    public BufferedOnClickListener() {
    }

    public BufferedOnClickListener(long delayMillis) {
        this.delay = delayMillis;
    }

    @Override
    public void onClick(View v) {
        if(runnable == null){
            runnable = new ClickRunnable(this);
        }
        // The count is repeat clicks on the same view: three clicks on one button give 0, 1, 2,
        // and clicking another view restarts at 0 for that view.
        if(runnable.view == v) {
            runnable.count++;
        }
        else {
            runnable.view = v;
            runnable.count = 0;
        }
        GlobalThreadManager.runInUiThreadBuffered(runnable, delay);
    }

    public abstract void onBufferedClick(View v, int count);


    private static class ClickRunnable implements Runnable {
        BufferedOnClickListener listener;
        int count;
        View view;

        public ClickRunnable(BufferedOnClickListener listener) {
            this.listener = listener;
            count = 0;
        }

        @Override
        public void run() {
            // Delivers the last clicked view; count and view are cleared afterwards, so the next
            // click starts again from 0.
            listener.onBufferedClick(view,count);
            count = 0;
            view = null;
        }

    }
}
