// Stand-in for MPAndroidChart (not served): LineDataProvider, what a fill formatter may read from its line chart.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.LineData;

public interface LineDataProvider {
    LineData getLineData();
}
