// Stand-in for the Beizi ad SDK's com.beizi.fusion.BeiZis (SDK settings).
package com.beizi.fusion;

public class BeiZis {
    private static boolean sSupportPersonalized = true;

    public static void setSupportPersonalized(boolean support) {
        sSupportPersonalized = support;
    }

    public static boolean isSupportPersonalized() {
        return sSupportPersonalized;
    }
}
