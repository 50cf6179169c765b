// Stand-in for the Baidu Trace SDK's client: no upload; it keeps the trace it was asked to run.
package com.baidu.trace;

import android.content.Context;

import com.baidu.trace.model.OnTraceListener;

public class LBSTraceClient {
    private Trace trace;

    public LBSTraceClient(Context context) {
    }

    public void setOnTraceListener(OnTraceListener listener) {
    }

    public boolean setInterval(int gatherInterval, int packInterval) {
        return true;
    }

    /**
     * The listener is never called, unlike the SDK, which reports the start through
     * onStartTraceCallback.
     */
    public void startTrace(Trace trace, OnTraceListener listener) {
        this.trace = trace;
    }

    public void stopTrace(Trace trace, OnTraceListener listener) {
        this.trace = null;
    }

    public void startGather(OnTraceListener listener) {
    }

    public void stopGather(OnTraceListener listener) {
    }

    public Trace getTrace() {
        return trace;
    }
}
