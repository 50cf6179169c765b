/*
 * Immutable pair of strings carried from the push receiver to subscribers. Both are set once in
 * the constructor and never change.
 */
package com.quavator.tp.ali_plugin;

/**
 * What the Aliyun push channel delivered, posted on EventBus: method names the callback
 * ("onMessage" for a pushed message), content is the message body (JSON).
 */
public class AliMessageEvent {
    private final String method;
    private final String content;

    public AliMessageEvent(String method, String content) {
        this.method = method;
        this.content = content;
    }

    public String getMethod() {
        return method;
    }

    public String getContent() {
        return content;
    }
}
