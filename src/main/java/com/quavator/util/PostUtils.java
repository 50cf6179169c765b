/*
 * A blocking JSON POST over a shared OkHttp client that returns the reply text or null. Once the
 * request is built, a non-2xx status, a missing body or any exception while sending or reading
 * becomes null.
 */
package com.quavator.util;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts a JSON body and waits for the reply (call it off the main thread).
 */
public class PostUtils {
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** The reply body, null when the request fails. */
    public static String sendJsonPost(String url, String json) {
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build();
        // try-with-resources closes the response and frees its connection on every path, including
        // a failed status whose body is never read.
        try (Response response = CLIENT.newCall(request).execute()) {
            return response.isSuccessful() && response.body() != null ? response.body().string() : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
