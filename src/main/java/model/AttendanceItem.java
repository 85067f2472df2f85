package model;

/**
 * One semester's attendance totals (ItemAdapter type 1).
 */
public final class AttendanceItem {
    public String semesterNo;
    public String semesterName;
    public String totalLectures;
    public String attendedLectures;
}
