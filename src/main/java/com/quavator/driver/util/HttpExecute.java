/*
 * Base callback for one request. onSend shows the screen's waiting dialog, and both doSucess and
 * doError hide it again, so the dialog closes whichever way the request ends.
 */
package com.quavator.driver.util;

import com.quavator.fycommon.base.SuperActivity;
import com.quavator.util.LetToastUtil;

/**
 * The answer to one {@link HttpUtils} request, run on the main thread: doSucess gets the reply body,
 * doError a failed request. The screen's waiting dialog shows while the request runs. Overrides are
 * written inside their screen and use its members, so this class declares no other names.
 */
public class HttpExecute {
    private final SuperActivity waitingOn;

    public HttpExecute(SuperActivity activity) {
        this.waitingOn = activity;
    }

    /**
     * Package-private, so only HttpUtils calls it, just before the request is queued.
     */
    void onSend() {
        waitingOn.showWaiting();
    }

    /** Hides the waiting dialog; overrides call it with null when they are done. */
    public void doSucess(String result) {
        waitingOn.hideWaiting();
    }

    public void doError() {
        waitingOn.hideWaiting();
        // Every failure lands here, a network error and a non-2xx status alike, so the user sees
        // the same toast whatever the cause.
        LetToastUtil.showToast(waitingOn, "网络不给力!");
    }
}
