// Stand-in for MPAndroidChart (not served): Entry, one (x, y) value of a data set.
package com.github.mikephil.charting.data;

public class Entry {
    private float x = 0f;
    private float y = 0f;

    /**
     * There are no setters or data object here, unlike MPAndroidChart's Entry.
     */
    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
