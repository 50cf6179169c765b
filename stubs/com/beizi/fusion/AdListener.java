// Stand-in for the Beizi ad SDK's com.beizi.fusion.AdListener.
package com.beizi.fusion;

public interface AdListener {
    void onAdLoaded();

    void onAdShown();

    void onAdFailedToLoad(int errorCode);

    void onAdTick(long millisUntilFinished);

    void onAdClosed();

    void onAdClicked();
}
