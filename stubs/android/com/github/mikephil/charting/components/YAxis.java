// Stand-in for MPAndroidChart (not served): YAxis, a vertical axis whose range leaves 10% space above and below the data.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency mAxisDependency;
    protected float mSpacePercentTop = 10f;
    protected float mSpacePercentBottom = 10f;

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    /**
     * This always pads the data extent, even where MPAndroidChart's YAxis would keep a custom axis
     * minimum or maximum.
     */
    @Override
    public void calculate(float dataMin, float dataMax) {
        if (Math.abs(dataMax - dataMin) == 0f) {
            dataMax = dataMax + 1f;
            dataMin = dataMin - 1f;
        }
        float range = Math.abs(dataMax - dataMin);
        mAxisMinimum = dataMin - range / 100f * mSpacePercentBottom;
        mAxisMaximum = dataMax + range / 100f * mSpacePercentTop;
        mAxisRange = Math.abs(mAxisMaximum - mAxisMinimum);
    }
}
