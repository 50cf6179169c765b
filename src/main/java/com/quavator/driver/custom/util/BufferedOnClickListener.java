/*
 * Groups rapid clicks into one callback. Each click updates a single shared ClickRunnable with the
 * clicked view and a running count, then hands it to GlobalThreadManager with the delay; when it
 * runs, it reports both to onBufferedClick and resets.
 */
package com.quavator.driver.custom.util;

import android.view.View;

import com.quavator.util.GlobalThreadManager;

public abstract class BufferedOnClickListener implements View.OnClickListener {

    /** 多段点击间隔时间，单位 ms */
    private long delay = 300;
    /** 多段点击个数回调执行体 */
    private ClickRunnable runnable;

    /**
     * 默认构造器 -- 默认300ms延时
     */
    public BufferedOnClickListener() {
    }

    /**
     * 构造器
     *
     * @param delay 延时响应控制
     */
    public BufferedOnClickListener(long delay) {
        this.delay = delay;
    }
    @Override
    public void onClick(View v) {
        if (runnable == null) {
            runnable = new ClickRunnable(this);
        }

        // The count is zero-based. The first click on a view sets 0 and each later click on that
        // view adds one, so three clicks report 2 if run fires once after the last. Clicking a
        // different view restarts the count at 0.
        if (runnable.view == v) {

            runnable.count ++;

        } else {
            runnable.view = v;
            runnable.count = 0;
        }
        GlobalThreadManager.runInUiThreadBuffered(runnable, delay);
    }


    private static class ClickRunnable implements Runnable {
        BufferedOnClickListener listener;
        View view;
        int count;
        public ClickRunnable(BufferedOnClickListener listener) {
            this.listener = listener;
            this.count = 0;
        }

        @Override
        public void run() {
            listener.onBufferedClick(view, count);
            // Clearing the view sends the next click down the reset branch.
            this.count = 0;
            this.view = null;
        }
    }

    /**
     * 连续点击结束，根据count判断点击的次数
     *
     * @param view      被点击的控件
     * @param countAdd  连续点击的次数
     */
    public abstract void onBufferedClick(View view, int countAdd);
}
