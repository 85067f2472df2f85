// Stand-in for MPAndroidChart (not served): BarDataSet, bars with their shadow, border and highlight options (kept).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private int mBarShadowColor = Color.rgb(215, 215, 215);
    private int mBarBorderColor = Color.BLACK;
    private int mHighLightAlpha = 120;
    private String[] mStackLabels = new String[]{"Stack"};
    protected int mHighLightColor = Color.rgb(255, 187, 115);

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    /**
     * These setters only store their values: BarChartRenderer here draws no shadow, border,
     * highlight or stack label, unlike MPAndroidChart's.
     */
    public void setBarShadowColor(int color) {
        mBarShadowColor = color;
    }

    public void setBarBorderColor(int color) {
        mBarBorderColor = color;
    }

    public void setHighLightAlpha(int alpha) {
        mHighLightAlpha = alpha;
    }

    public void setStackLabels(String[] labels) {
        mStackLabels = labels;
    }

    public void setHighLightColor(int color) {
        mHighLightColor = color;
    }
}
