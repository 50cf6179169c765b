package com.aliyun.sls.android.producer;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the Aliyun SLS Android producer: one log, a set of key/value contents. */
public class Log {
    private final Map<String, String> content = new LinkedHashMap<>();

    public void putContent(String key, String value) {
        content.put(key, value);
    }

    public Map<String, String> getContent() {
        return content;
    }
}
