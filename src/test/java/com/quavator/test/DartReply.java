/*
 * Records which of the three MethodChannel.Result callbacks ran. All three set answered, so a test
 * can first tell that a reply came at all, then read value, errorCode or notImplemented.
 */
package com.quavator.test;

import io.flutter.plugin.common.MethodChannel;

/** What the Dart side got back from one method call, for tests of both Flutter hosts. */
public class DartReply implements MethodChannel.Result {
    public boolean answered, notImplemented;
    public Object value;
    public String errorCode;

    @Override
    public void success(Object result) {
        answered = true;
        value = result;
    }

    @Override
    public void error(String code, String message, Object details) {
        answered = true;
        errorCode = code;
    }

    @Override
    public void notImplemented() {
        answered = true;
        notImplemented = true;
    }
}
