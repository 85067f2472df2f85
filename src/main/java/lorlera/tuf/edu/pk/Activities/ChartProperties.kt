package lorlera.tuf.edu.pk.Activities

import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.utils.Utils

/*
 * The property names Fee_Record_Activity and FineDetailsActivity (its fee-head chart) set on
 * MPAndroidChart objects, mapped onto the library's real setters (see CHARTS.md). Sizes the
 * screens hand over in pixels are turned back into dp, which the real setters take.
 */

private fun toDp(px: Float): Float = px / Utils.convertDpToPixel(1f)

// Fee_Record_Activity
internal var Description.enabled: Boolean
    get() = isEnabled
    set(value) { isEnabled = value }

internal var Legend.enabled: Boolean
    get() = isEnabled
    set(value) { isEnabled = value }

internal var Legend.drawInside: Boolean
    get() = isDrawInsideEnabled
    set(value) = setDrawInside(value)

internal var Legend.wordWrapEnabled: Boolean
    get() = isWordWrapEnabled
    set(value) { isWordWrapEnabled = value }

/** 1 = inside the slice, 2 = outside. */
internal var PieDataSet.valuePosition: Int
    get() = yValuePosition.ordinal + 1
    set(value) { yValuePosition = PieDataSet.ValuePosition.values()[value - 1] }

// FineDetailsActivity
internal var PieDataSet.a: List<Int>
    get() = colors
    set(value) { colors = value }

/** value position, as valuePosition above */
internal var PieDataSet.w: Int
    get() = valuePosition
    set(value) { valuePosition = value }

internal fun PieDataSet.l(color: Int) = setValueTextColor(color)

/** value text size in px */
internal var PieDataSet.m: Float
    get() = valueTextSize
    set(value) { valueTextSize = toDp(value) }

/** selection shift in px */
internal var PieDataSet.t: Float
    get() = selectionShift
    set(value) { selectionShift = toDp(value) }

internal var Description.a: Boolean
    get() = isEnabled
    set(value) { isEnabled = value }

internal var Legend.a: Boolean
    get() = isEnabled
    set(value) { isEnabled = value }

/** horizontal alignment: 1 = left, 2 = center, 3 = right */
internal var Legend.g: Int
    get() = horizontalAlignment.ordinal + 1
    set(value) { horizontalAlignment = Legend.LegendHorizontalAlignment.values()[value - 1] }

/** vertical alignment: 1 = top, 2 = center, 3 = bottom */
internal var Legend.h: Int
    get() = verticalAlignment.ordinal + 1
    set(value) { verticalAlignment = Legend.LegendVerticalAlignment.values()[value - 1] }

/** orientation: 1 = horizontal, 2 = vertical */
internal var Legend.i: Int
    get() = orientation.ordinal + 1
    set(value) { orientation = Legend.LegendOrientation.values()[value - 1] }

internal var Legend.j: Boolean
    get() = isDrawInsideEnabled
    set(value) = setDrawInside(value)

internal var Legend.e: Int
    get() = textColor
    set(value) { textColor = value }

/** text size in px */
internal var Legend.d: Float
    get() = textSize
    set(value) { textSize = toDp(value) }

/** form: 1 = none, 2 = empty, 3 = default, 4 = square, 5 = circle, 6 = line */
internal var Legend.l: Int
    get() = form.ordinal + 1
    set(value) { form = Legend.LegendForm.values()[value - 1] }

internal var Legend.o: Float
    get() = xEntrySpace
    set(value) { xEntrySpace = value }

internal var Legend.p: Float
    get() = yEntrySpace
    set(value) { yEntrySpace = value }

/** y offset in px */
internal var Legend.c: Float
    get() = yOffset
    set(value) { yOffset = toDp(value) }

/** x offset in px */
internal var Legend.b: Float
    get() = xOffset
    set(value) { xOffset = toDp(value) }

internal var Legend.w: Boolean
    get() = isWordWrapEnabled
    set(value) { isWordWrapEnabled = value }
