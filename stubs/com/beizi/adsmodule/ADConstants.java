// Stand-in for the Beizi ads helper module's com.beizi.adsmodule.ADConstants (ad space ids).
package com.beizi.adsmodule;

public class ADConstants {
    public static final String SPACE_ID_SPLASH_CUSTOM = "splash-custom";
    public static final String SPACE_ID_SPLASH_OUT = "splash-out";
}
