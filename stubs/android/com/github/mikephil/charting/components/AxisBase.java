// Stand-in for MPAndroidChart (not served): AxisBase, an axis' range computed from the data (the axis itself is not drawn).
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {
    public float mAxisMaximum = 0f;
    public float mAxisMinimum = 0f;
    public float mAxisRange = 0f;

    /**
     * Data range only; the library also applies user-set axis limits and spacing.
     */
    public void calculate(float dataMin, float dataMax) {
        if (Math.abs(dataMax - dataMin) == 0f) {
            dataMax = dataMax + 1f;
            dataMin = dataMin - 1f;
        }
        mAxisMinimum = dataMin;
        mAxisMaximum = dataMax;
        mAxisRange = Math.abs(dataMax - dataMin);
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }
}
