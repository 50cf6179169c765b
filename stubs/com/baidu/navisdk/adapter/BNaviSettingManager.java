// Stand-in for the Baidu Navi SDK's settings: kept, nothing else.
package com.baidu.navisdk.adapter;

import android.os.Bundle;

public class BNaviSettingManager {
    public static void setShowTotalRoadConditionBar(int mode) {
    }

    public static void setVoiceMode(int mode) {
    }

    public static void setRealRoadCondition(int mode) {
    }

    public static void setIsAutoQuitWhenArrived(boolean quit) {
    }

    public static void setNaviSdkParam(Bundle bundle) {
    }
}
