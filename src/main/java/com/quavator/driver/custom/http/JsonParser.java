/*
 * Wraps a Moshi adapter so callers parse a response string into T, treating a null or blank body
 * as no result.
 */
package com.quavator.driver.custom.http;

import com.squareup.moshi.JsonAdapter;

import java.io.IOException;

/**
 * 把返回的 JSON 解析为 T
 */
public class JsonParser<T> {

    private final JsonAdapter<T> adapter;

    public JsonParser(JsonAdapter<T> adapter) {
        this.adapter = adapter;
    }

    /** An empty body gives null; JSON that does not fit T throws. */
    public T parse(String json) throws IOException {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        return adapter.fromJson(json);
    }
}
