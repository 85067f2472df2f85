package model;

/**
 * One lecture of a subject's attendance (ItemAdapter type 6): name is the date, code the teacher,
 * status the attendance id ("0" = absent).
 */
public final class AttendanceRecord {
    public final String name;
    public final String semester;
    public final String lecture;
    public final String type;
    public final String code;
    public final String status;

    public AttendanceRecord(String name, String semester, String lecture, String type, String code, String status) {
        this.name = name;
        this.semester = semester;
        this.lecture = lecture;
        this.type = type;
        this.code = code;
        this.status = status;
    }
}
