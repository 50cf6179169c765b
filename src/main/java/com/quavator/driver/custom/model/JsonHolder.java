/*
 * Generic response envelope. The status code decides success, and the message is what Callback
 * shows as a toast for an unsuccessful reply.
 */
package com.quavator.driver.custom.model;

import android.content.Context;

import com.quavator.util.LetToastUtil;
import com.quavator.util.StringUtils;

/**
 * 接口返回的数据载体 {status, message, result}; status 0 为成功.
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

    /** 提示失败信息 */
    public void postResultError(Context context) {
        // Nothing is shown for a null or empty message, so a failure without text stays silent.
        // The status is not checked here; callers decide when to call this.
        if (!StringUtils.isEmpty(message)) {
            LetToastUtil.showToast(context, message);
        }
    }
}
