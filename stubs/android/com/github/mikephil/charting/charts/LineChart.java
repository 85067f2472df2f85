// Stand-in for MPAndroidChart (not served): LineChart, draws each data set as a plain polyline, filled below when asked.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;

public class LineChart extends BarLineChartBase<LineData> implements LineDataProvider {
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public LineData getLineData() {
        return mData;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) return;
        for (ILineDataSet set : mData.getDataSets()) {
            int count = (int) Math.ceil(set.getEntryCount() * mAnimator.getPhaseX());
            if (count < 1) continue;
            Transformer trans = getTransformer(set.getAxisDependency());
            float[] pts = new float[count * 2];
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                pts[2 * i] = e.getX();
                pts[2 * i + 1] = e.getY() * mAnimator.getPhaseY();
            }
            trans.pointValuesToPixel(pts);
            // Straight segments only, with no circles or value labels; the library's renderer also
            // honours the set's drawing mode and its circle and value options.
            Path line = new Path();
            line.moveTo(pts[0], pts[1]);
            for (int i = 1; i < count; i++) line.lineTo(pts[2 * i], pts[2 * i + 1]);
            if (set.isDrawFilledEnabled()) {
                float[] base = {0f, set.getFillFormatter().getFillLinePosition(set, this)};
                trans.pointValuesToPixel(base);
                Path fill = new Path(line);
                fill.lineTo(pts[2 * count - 2], base[1]);
                fill.lineTo(pts[0], base[1]);
                fill.close();
                Drawable drawable = set.getFillDrawable();
                if (drawable != null) {
                    canvas.save();
                    canvas.clipPath(fill);
                    drawable.setBounds(0, 0, getWidth(), getHeight());
                    drawable.draw(canvas);
                    canvas.restore();
                } else {
                    mLinePaint.setStyle(Paint.Style.FILL);
                    mLinePaint.setColor(set.getFillColor());
                    mLinePaint.setAlpha(set.getFillAlpha());
                    canvas.drawPath(fill, mLinePaint);
                }
            }
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setColor(set.getColor());
            mLinePaint.setStrokeWidth(set.getLineWidth());
            canvas.drawPath(line, mLinePaint);
        }
    }
}
