// Stand-in for MPAndroidChart (not served): XAxis, the horizontal axis (range kept, not drawn).
package com.github.mikephil.charting.components;

/**
 * Holds no settings here, unlike MPAndroidChart's XAxis, which has label position and rotation
 * options.
 */
public class XAxis extends AxisBase {
}
