package endicon

import android.view.View

/**
 * The clear-text end icon, which fades in and out. (Material's own ClearTextEndIconDelegate is
 * not public.)
 */
class FadingIconDelegate(iconView: View) : IconDelegate(iconView)
