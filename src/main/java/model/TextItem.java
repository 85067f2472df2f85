/*
 * Mutable holder of a row's title, subtitle and detail strings.
 */
package model;

/**
 * A three-line row (ItemAdapter type 3).
 */
public final class TextItem {
    public String title;
    public String subtitle;
    public String detail;
}
