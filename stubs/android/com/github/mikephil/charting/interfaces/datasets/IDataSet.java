// Stand-in for MPAndroidChart (not served): IDataSet, what charts and renderers read from a data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {
    float getYMin();

    float getYMax();

    float getXMin();

    float getXMax();

    int getEntryCount();

    T getEntryForIndex(int index);

    int getColor();

    int getColor(int index);

    YAxis.AxisDependency getAxisDependency();

    void setValueTextSize(float size);

    float getValueTextSize();

    void setDrawValues(boolean enabled);
}
