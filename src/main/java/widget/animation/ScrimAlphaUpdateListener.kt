/*
 * Applies each animation frame to its target, chosen by kind: the drawer scrim's alpha, an icon
 * view's alpha, or the avatar container's horizontal translation.
 */
package widget.animation

import android.animation.ValueAnimator
import android.view.View

import androidx.drawerlayout.widget.DrawerLayout

import androidx.core.graphics.ColorUtils
import endicon.FadingIconDelegate
import endicon.IconDelegate
import com.google.android.material.animation.AnimationUtils
import lorlera.tuf.edu.pk.Helper.HeadCollapsing

class ScrimAlphaUpdateListener(val kind: Int, val target: Any) :
    ValueAnimator.AnimatorUpdateListener {

    /**
     * kind picks the role: 0 fades the drawer scrim, 1 fades an icon, and any other
     * value slides the avatar container.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            // Alpha runs from ScrimDefaults.scrimAlpha at fraction 0 down to 0 at fraction 1. With
            // a scrimAlpha of 100, fraction 0.5 gives 50.
            0 -> {
            (target as DrawerLayout).setScrimColor(
                ColorUtils.setAlphaComponent(
                    -1728053248,
                    AnimationUtils.lerp(ScrimDefaults.scrimAlpha, 0, animation.animatedFraction)
                )
            )
            return
            }
            1->{
            val delegate: IconDelegate = target as FadingIconDelegate
            // animatedValue must be a Float, so this role needs a float animator or the cast
            // throws.
            val value = animation.animatedValue as Float
            delegate.iconView.alpha = value
            return
            }
        }
        // This role likewise needs a float animator, because the animated value is used directly
        // as translationX in pixels.
        val collapsing = target as HeadCollapsing
        val view: View = collapsing.avatarContainerView
        view.translationX = animation.animatedValue as Float
    }
}
