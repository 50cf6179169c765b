package com.quavator.driver.custom.model;

import android.content.Context;

import com.quavator.util.GlobalThreadManager;
import com.quavator.util.LetToastUtil;

/**
 * Server reply {status, message, result}; status 0 is success.
 */
public class JsonHolder<T> {
    private int status;
    private String message;
    private T result;

    public JsonHolder(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public boolean isSuccess() {
        return status == 0;
    }

    /** Shows the message on the main thread */
    public void postResultError(final Context context) {
        GlobalThreadManager.runInUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                LetToastUtil.showToast(context, message);
            }
        }, 0);
    }
}
