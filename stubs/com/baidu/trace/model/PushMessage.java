// Stand-in for the Baidu Trace SDK's PushMessage.
package com.baidu.trace.model;

public class PushMessage {
    private String message;

    public String getMessage() {
        return message;
    }
}
