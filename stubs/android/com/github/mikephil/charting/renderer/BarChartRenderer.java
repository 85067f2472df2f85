// Stand-in for MPAndroidChart (not served): BarChartRenderer, draws each bar as a plain rectangle from 0 to its value.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer extends DataRenderer {
    protected BarDataProvider mChart;
    protected RectF mBarRect = new RectF();

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        this.mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        BarData barData = mChart.getBarData();
        for (int i = 0; i < barData.getDataSetCount(); i++) {
            drawDataSet(c, barData.getDataSetByIndex(i), i);
        }
    }

    /**
     * Draws only filled rectangles, with none of the bar shadows, borders or stacked segments that
     * MPAndroidChart's drawDataSet can draw.
     */
    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float barWidthHalf = mChart.getBarData().getBarWidth() / 2f;
        int count = (int) Math.ceil(dataSet.getEntryCount() * mAnimator.getPhaseX());
        for (int j = 0; j < count; j++) {
            BarEntry e = dataSet.getEntryForIndex(j);
            mBarRect.set(e.getX() - barWidthHalf, e.getY() * mAnimator.getPhaseY(), e.getX() + barWidthHalf, 0f);
            trans.rectValueToPixel(mBarRect);
            mRenderPaint.setColor(dataSet.getColor(j));
            c.drawRect(mBarRect, mRenderPaint);
        }
    }
}
