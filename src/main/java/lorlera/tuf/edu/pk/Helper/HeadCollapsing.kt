/*
 * A LinearLayout that, once its XML children exist, keeps a reference to its first child for
 * outside code to move.
 */
package lorlera.tuf.edu.pk.Helper

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * The profile's collapsing header: the avatar's container first, then the lines under it.
 * ScrimAlphaUpdateListener slides the avatar container sideways.
 */
class HeadCollapsing(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    lateinit var avatarContainerView: View

    override fun onFinishInflate() {
        super.onFinishInflate()
        // avatarContainerView is a lateinit property set only here, so reading it before inflation
        // finishes throws UninitializedPropertyAccessException.
        avatarContainerView = getChildAt(0)
    }
}
