package endicon

import android.view.View

/**
 * An end icon of a text field: the view it drives. (Material's own EndIconDelegate is not
 * public.)
 */
abstract class IconDelegate(@JvmField val iconView: View)
