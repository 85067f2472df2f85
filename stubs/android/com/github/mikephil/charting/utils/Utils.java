// Stand-in for MPAndroidChart (not served): Utils, the dp-to-pixel conversion the charts and the app use.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public abstract class Utils {
    /**
     * Needs no Utils.init here, whereas MPAndroidChart returns dp unchanged before init.
     */
    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
