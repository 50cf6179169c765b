/*
 * Sends JSON POST and plain GET requests through one shared OkHttp client, queued onto OkHttp's
 * own threads. The caller's onRequest always runs first, on the calling thread. Exactly one
 * onResponse follows, posted through the main-looper Handler: the caller's what when the status is
 * 2xx, the network id otherwise.
 */
package com.quavator.util;

import android.os.Handler;
import android.os.Looper;

import com.quavator.fycommon.R;
import com.quavator.fycommon.base.SuperActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Requests off the main thread whose reply reaches the screen's callback on the main thread as
 * onResponse(what, body); a failed request answers onResponse(R.id.network, "ko").
 */
public class AsynNetUtils {
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(int what, String url, String json, SuperActivity.MyCallback cback) {
        // A null json is sent as an empty body that still carries the JSON content type.
        send(what, new Request.Builder().url(url).post(RequestBody.create(JSON, json == null ? "" : json)).build(), cback);
    }

    public static void get(int what, String url, SuperActivity.MyCallback cback) {
        send(what, new Request.Builder().url(url).get().build(), cback);
    }

    private static void send(final int what, Request request, final SuperActivity.MyCallback cback) {
        // Runs before the request is queued, so any loading state is in place before a reply can
        // arrive.
        cback.onRequest();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> cback.onResponse(R.id.network, "ko"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, on OkHttp's thread, because string() reads from the
                // network. Only the finished text crosses to the main thread. A non-2xx reply is
                // read too, then reported as "ko".
                final String body = response.body() != null ? response.body().string() : null;
                MAIN.post(() -> {
                    if (response.isSuccessful()) cback.onResponse(what, body);
                    else cback.onResponse(R.id.network, "ko");
                });
            }
        });
    }
}
