/*
 * Replaces the chart library's bar drawing with a loop that fills one rounded rectangle per entry.
 */
package lorlera.tuf.edu.pk.Helper

import android.graphics.Canvas
import android.graphics.RectF
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler
import kotlin.math.ceil

/**
 * Draws each bar of the attendance chart with corners rounded by radius (0 gives plain bars).
 */
class CustomBarRenderer(chart: BarDataProvider, animator: ChartAnimator, viewPortHandler: ViewPortHandler) :
    BarChartRenderer(chart, animator, viewPortHandler) {
    var rectBuffer = RectF()
    var radius = 0

    override fun drawDataSet(c: Canvas, dataSet: IBarDataSet, index: Int) {
        val trans = mChart.getTransformer(dataSet.axisDependency)
        val barWidthHalf = mChart.barData.barWidth / 2f
        // phaseX grows during the X animation, so only a leading share of the bars is drawn. For
        // example, 10 entries at phaseX 0.35 give ceil(3.5) = 4 bars.
        val count = ceil(dataSet.entryCount * mAnimator.phaseX).toInt()
        for (j in 0 until count) {
            val e = dataSet.getEntryForIndex(j)
            // Built in chart values from the scaled height down to zero, then mapped to pixels.
            // phaseY scales every bar's height during the Y animation.
            rectBuffer.set(e.x - barWidthHalf, e.y * mAnimator.phaseY, e.x + barWidthHalf, 0f)
            trans.rectValueToPixel(rectBuffer)
            mRenderPaint.color = dataSet.getColor(j)
            // The same radius is used on both axes, and a radius of 0 draws square corners.
            c.drawRoundRect(rectBuffer, radius.toFloat(), radius.toFloat(), mRenderPaint)
        }
    }
}
