// Stand-in for Flutter's v2 io.flutter.embedding.android.FlutterActivity: an Activity that makes its
// engine in onCreate (the Flutter UI is not drawn; the Dart side talks through the engine's executor).
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine();
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }
}
