/*
 * Immutable value for one lecture's attendance: the constructor fixes all six strings in parameter
 * order, date first and attendance id last, and because every parameter is a String the compiler
 * cannot catch two of them swapped.
 */
package model;

/**
 * One lecture of a subject's attendance (ItemAdapter type 6): its date, semester, lecture number,
 * lecture type, teacher and attendance id ("0" = absent).
 */
public final class AttendanceRecord {
    public final String date;
    public final String semester;
    public final String lecture;
    public final String type;
    public final String teacher;
    public final String attendanceId;

    public AttendanceRecord(String date, String semester, String lecture, String type, String teacher, String attendanceId) {
        this.date = date;
        this.semester = semester;
        this.lecture = lecture;
        this.type = type;
        this.teacher = teacher;
        this.attendanceId = attendanceId;
    }
}
