// Stand-in for Flutter's io.flutter.view.FlutterMain (the engine loader); there is no engine to load.
package io.flutter.view;

import android.content.Context;

public class FlutterMain {
    private static boolean sInitialized;

    public static void startInitialization(Context applicationContext) {
        sInitialized = true;
    }

    /** Whether the host asked for the engine to be loaded. */
    public static boolean isInitialized() {
        return sInitialized;
    }
}
