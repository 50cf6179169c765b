// Stand-in for the Flutter v1 embedding's io.flutter.app.FlutterApplication (engine not shipped here).
package io.flutter.app;

import android.app.Activity;
import android.app.Application;

/** An Application that knows the current Flutter activity (set only by v1 activities, as in Flutter). */
public class FlutterApplication extends Application {
    private Activity mCurrentActivity = null;

    @Override
    public void onCreate() {
        // Unlike Flutter's FlutterApplication, this does not call FlutterMain.startInitialization,
        // so the engine loader's initialized flag stays false unless the host calls it.
        super.onCreate();
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public void setCurrentActivity(Activity mCurrentActivity) {
        this.mCurrentActivity = mCurrentActivity;
    }
}
