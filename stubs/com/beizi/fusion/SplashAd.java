// Stand-in for the Beizi ad SDK's com.beizi.fusion.SplashAd. No ad is served here: a load reports
// onAdFailedToLoad on the main thread, LOAD_TIME_MS after the call (where the SDK's network answer would come).
package com.beizi.fusion;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd {
    /** The error code a load without an ad reports. */
    public static final int ERROR_NO_AD = 9999;
    public static final long LOAD_TIME_MS = 300;

    public interface SplashClickEyeListener {
        void onSplashClickEyeAnimationFinish();

        void isSupportSplashClickEye(boolean isSupport);
    }

    /** The card ("click eye") form of a splash ad shown over the next screen; none is served. */
    public static class SplashClickEye {
        public SplashClickEye(Activity activity, String spaceId) {
        }
    }

    private final AdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean canceled;

    public SplashAd(Context context, View skipView, String spaceId, AdListener listener, long totalTime) {
        this.listener = listener;
    }

    public void loadAd(int widthDp, int heightDp) {
        handler.postDelayed(() -> {
            if (!canceled && listener != null) {
                listener.onAdFailedToLoad(ERROR_NO_AD);
            }
        }, LOAD_TIME_MS);
    }

    public void show(ViewGroup container) {
    }

    public void reportNotShow() {
    }

    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
    }

    public void cancel(Context context) {
        canceled = true;
    }
}
