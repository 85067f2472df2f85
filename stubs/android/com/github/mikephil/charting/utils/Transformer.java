// Stand-in for MPAndroidChart (not served): Transformer, maps chart values to pixels inside the content rect.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class Transformer {
    protected ViewPortHandler mViewPortHandler;
    private float mXMin, mYMin, mScaleX, mScaleY;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.mViewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        mXMin = xChartMin;
        mYMin = yChartMin;
        // A zero delta scales by the full content size here; MPAndroidChart uses a scale of 0
        // instead and adds zoom and pan matrices.
        mScaleX = mViewPortHandler.contentWidth() / (deltaX == 0f ? 1f : deltaX);
        mScaleY = mViewPortHandler.contentHeight() / (deltaY == 0f ? 1f : deltaY);
    }

    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = mViewPortHandler.contentLeft() + (pts[i] - mXMin) * mScaleX;
            pts[i + 1] = mViewPortHandler.contentBottom() - (pts[i + 1] - mYMin) * mScaleY;
        }
    }

    public void rectValueToPixel(RectF r) {
        float[] pts = {r.left, r.top, r.right, r.bottom};
        pointValuesToPixel(pts);
        r.set(Math.min(pts[0], pts[2]), Math.min(pts[1], pts[3]), Math.max(pts[0], pts[2]), Math.max(pts[1], pts[3]));
    }
}
