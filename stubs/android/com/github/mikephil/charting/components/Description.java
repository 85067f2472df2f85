// Stand-in for MPAndroidChart (not served): Description, the chart's description label (its options are kept, not drawn).
package com.github.mikephil.charting.components;

/**
 * Lacks the library's text and position setters; never drawn.
 */
public class Description extends ComponentBase {
}
