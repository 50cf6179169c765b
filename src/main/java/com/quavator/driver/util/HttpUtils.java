/*
 * Builds one JSON POST. addParam gathers fields into one object, and sendJsonPost shows the
 * waiting dialog through the callback before queuing the call on a shared OkHttp client. Replies
 * arrive on an OkHttp worker thread and are reposted to the main looper, so HttpExecute overrides
 * may touch views. A network failure or a non-2xx status goes to doError. Only a 2xx status passes
 * the body to doSucess.
 */
package com.quavator.driver.util;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One request to the app's server: the added params are posted as a JSON object off the main
 * thread, and the reply goes to the {@link HttpExecute} on the main thread.
 */
public class HttpUtils {
    static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    /**
     * One client serves every instance and shares its connection pool. Connecting gives up after
     * 15 s, and each read after 20 s.
     */
    static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private final HttpExecute execute;
    private final JSONObject params = new JSONObject();

    public HttpUtils(String url, HttpExecute execute) {
        this.url = url;
        this.execute = execute;
    }

    public HttpUtils addParam(String name, Object value) {
        try {
            // A repeated name overwrites the earlier value. put rejects a NaN or infinite number,
            // and that error is only printed, so the field is silently left out of the body.
            params.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public void sendJsonPost() {
        execute.onSend();
        // The body is the params object as a string at this moment; params added after sending are
        // not sent.
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, params.toString())).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                MAIN.post(execute::doError);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, on the worker thread, because reading it is blocking I/O
                // and can be done only once. A response without a body passes null.
                final String body = response.body() != null ? response.body().string() : null;
                if (response.isSuccessful()) {
                    MAIN.post(() -> execute.doSucess(body));
                } else {
                    MAIN.post(execute::doError);
                }
            }
        });
    }
}
