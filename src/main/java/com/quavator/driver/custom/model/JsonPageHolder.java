/*
 * Types the JSON response wrapper for paged results by fixing JsonHolder's payload to
 * PageResult<T>. Every method here only calls the JsonHolder version, so status, message, success
 * checks and error posting behave exactly as in the parent, and only getResult and setResult gain
 * the paged type.
 */
package com.quavator.driver.custom.model;

import android.content.Context;

public class JsonPageHolder<T> extends JsonHolder<PageResult<T>> {

    public JsonPageHolder(int status, String message) {
        super(status, message);
    }

    @Override
    public int getStatus() {
        return super.getStatus();
    }

    @Override
    public void setStatus(int status) {
        super.setStatus(status);
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }

    @Override
    public void setMessage(String message) {
        super.setMessage(message);
    }

    @Override
    public PageResult<T> getResult() {
        return super.getResult();
    }

    @Override
    public void setResult(PageResult<T> result) {
        super.setResult(result);
    }

    @Override
    public boolean isSuccess() {
        return super.isSuccess();
    }

    @Override
    public void postResultError(Context context) {
        super.postResultError(context);
    }
}
