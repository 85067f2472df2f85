/*
 * Exposes the drawer scrim's default alpha as a static field for Java callers.
 */
package widget.animation

/**
 * The drawer scrim's default alpha: that of its colour 0x99000000.
 */
object ScrimDefaults {
    @JvmField
    val scrimAlpha: Int = 0x99
}
