/*
 * Immutable pair of strings for one grid tile, so the GPA must be parsed before any arithmetic.
 */
package model;

/**
 * One tile of the results grid: code is the semester number ("0" for the grading scheme), value
 * its GPA.
 */
public final class ProgressItem {
    public final String code;
    public final String value;

    public ProgressItem(String code, String value) {
        this.code = code;
        this.value = value;
    }
}
