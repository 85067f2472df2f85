package I0

import com.github.mikephil.charting.utils.Utils

/**
 * MPAndroidChart's Utils under the name FineDetailsActivity's fee-head chart calls it by:
 * c = Utils.convertDpToPixel.
 */
object g_2 {
    fun c(dp: Float): Float = Utils.convertDpToPixel(dp)
}
