// Stand-in for Flutter's io.flutter.embedding.engine.dart.DartExecutor. No Dart runs here: the Dart side
// is played by whoever holds the executor (a test or the start command). It delivers calls to the
// handlers native code registered (callFromDart) and reads what native code sent (sentToDart).
package io.flutter.embedding.engine.dart;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class DartExecutor implements BinaryMessenger {
    /** One call native code made to Dart, with the callback Dart may answer through. */
    public static class Sent {
        public final String channel;
        public final MethodCall call;
        public final MethodChannel.Result callback;

        Sent(String channel, MethodCall call, MethodChannel.Result callback) {
            this.channel = channel;
            this.call = call;
            this.callback = callback;
        }
    }

    private final Map<String, MethodChannel.MethodCallHandler> handlers = new ConcurrentHashMap<>();
    private final List<Sent> sent = new ArrayList<>();

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    @Override
    public synchronized void invokeMethod(String channel, MethodCall call, MethodChannel.Result result) {
        // The call is only recorded, and its result callback is never called unless whoever reads
        // sentToDart answers through it.
        sent.add(new Sent(channel, call, result));
    }

    /** Dart calling native: false when no handler is registered on the channel (Dart gets MissingPluginException). */
    public boolean callFromDart(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            return false;
        }
        // The handler runs on the caller's thread, whereas Flutter delivers platform channel calls
        // on the main thread.
        handler.onMethodCall(call, result);
        return true;
    }

    /** What native code has sent to Dart so far, oldest first. */
    public synchronized List<Sent> sentToDart() {
        return new ArrayList<>(sent);
    }
}
