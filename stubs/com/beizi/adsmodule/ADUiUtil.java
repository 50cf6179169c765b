// Stand-in for the Beizi ads helper module's com.beizi.adsmodule.ADUiUtil (screen size in dp).
package com.beizi.adsmodule;

import android.content.Context;
import android.util.DisplayMetrics;

public class ADUiUtil {
    public static float getScreenWidthDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels / dm.density;
    }

    public static float getScreenHeightDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels / dm.density;
    }
}
