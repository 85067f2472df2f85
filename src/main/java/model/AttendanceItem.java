/*
 * Mutable holder of one semester's attendance; total and present are text, so any percentage must
 * parse them first.
 */
package model;

/**
 * One semester's attendance totals (ItemAdapter type 1): its name, number, lectures held and
 * lectures attended.
 */
public final class AttendanceItem {
    public String title;
    public String semester;
    public String total;
    public String present;
}
