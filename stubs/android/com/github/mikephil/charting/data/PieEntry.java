// Stand-in for MPAndroidChart (not served): PieEntry, one pie slice (value, label).
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    private String label;

    /**
     * The label has no getter here, unlike MPAndroidChart's PieEntry.getLabel.
     */
    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    public float getValue() {
        return getY();
    }
}
