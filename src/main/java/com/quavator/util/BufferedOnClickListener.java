package com.quavator.util;

import android.view.View;

/**
 * Counts repeated clicks on one view and reports them through onBufferedClick, using one runnable
 * per listener that is scheduled with delay milliseconds.
 */
public abstract class BufferedOnClickListener implements View.OnClickListener {
    private ClickRunnable runnable;
    private long delay = 300;

    public BufferedOnClickListener() {

    }

    public BufferedOnClickListener(long delay) {
        this.delay = delay;
    }

    @Override
    public void onClick(View v) {
        if (runnable == null) {
            runnable = new ClickRunnable(this);
        }
        // The first click on a view starts at count 0, and a click on a different view restarts
        // the count; run() resets the count and the view, so the next burst starts from 0.
        if (runnable.view == v) {
            runnable.count++;
        }else {
            runnable.view=v;
            runnable.count = 0;
        }
        GlobalThreadManager.runInUiThreadBuffered(runnable, delay);
    }

    public abstract void onBufferedClick(View v, int clickCount);

    private static class ClickRunnable implements Runnable {
        int count;
        BufferedOnClickListener listener;
        View view;

        public ClickRunnable(BufferedOnClickListener listener) {
            this.listener = listener;
            this.count = 0;
        }

        @Override
        public void run() {
            listener.onBufferedClick(view, count);
            count = 0;
            view = null;
        }
    }
}
