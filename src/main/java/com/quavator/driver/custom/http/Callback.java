/*
 * Adapts OkHttp's background-thread callbacks to a typed main-thread API. onResponse turns HTTP
 * errors, read errors and parser runtime exceptions into an IOException and sends them down the
 * same failure path as network errors. A successful parse is posted to the main thread. Either way
 * onFinally runs after the outcome handler, even if that handler throws.
 */
package com.quavator.driver.custom.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.quavator.driver.custom.model.JsonHolder;
import com.quavator.util.Dlog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 请求回调: parses the body with its {@link JsonParser} and answers on the main thread with
 * {@link #onResponse(Object)} or {@link #onFailure(IOException)} (network error, HTTP error or a
 * body that does not parse), then {@link #onFinally()}. A failed {@link JsonHolder} shows its
 * message first, unless {@link #setNoShowMsg(boolean)} said not to.
 */
public abstract class Callback<T> implements okhttp3.Callback {

    private static final String TAG = "Callback";
    /**
     * Shared by all callbacks; every outcome is posted here, so subclasses may touch views in
     * their handlers.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final JsonParser<T> parser;
    private boolean noShowMsg;

    public Callback(JsonParser<T> parser) {
        this.parser = parser;
    }

    public Callback<T> setNoShowMsg(boolean noShowMsg) {
        this.noShowMsg = noShowMsg;
        return this;
    }

    public abstract void onFailure(IOException e);

    public abstract void onResponse(T t);

    public void onFinally() {
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        Dlog.e(TAG, "---onFailure:" + call.request().url() + " " + e.getMessage());
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                try {
                    onFailure(e);
                } finally {
                    onFinally();
                }
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) {
        T result = null;
        IOException error = null;
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + call.request().url());
            }
            // A null body or an empty string makes the parser return null, so onResponse may
            // receive null.
            result = parser.parse(body == null ? null : body.string());
        } catch (IOException e) {
            error = e;
        } catch (RuntimeException e) {
            error = new IOException(e);
        }
        if (error != null) {
            onFailure(call, error);
            return;
        }
        final T t = result;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // A null result is not a JsonHolder, so nothing is shown for it. The message
                    // needs the context set by OKHttpClientHelper.init and is skipped before init.
                    if (t instanceof JsonHolder && !((JsonHolder) t).isSuccess() && !noShowMsg) {
                        Context context = OKHttpClientHelper.getInstance().getContext();
                        if (context != null) {
                            ((JsonHolder) t).postResultError(context);
                        }
                    }
                    onResponse(t);
                } finally {
                    onFinally();
                }
            }
        });
    }
}
