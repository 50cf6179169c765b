// Stand-in for Flutter's io.flutter.plugin.common.BinaryMessenger: channels are joined by name, calls
// pass as MethodCall objects instead of encoded bytes.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** A channel's handler on the native side (null removes it). */
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** Native code calling the Dart side. */
    void invokeMethod(String channel, MethodCall call, MethodChannel.Result result);
}
