package model;

/**
 * One subject and lecture type of the current semester's attendance (ItemAdapter type 5).
 */
public final class AttendanceSubject {
    public String subjectCode;
    public String subjectName;
    public String tlec;
    public String atlec;
    public String lectureType;
    public String soId;
}
