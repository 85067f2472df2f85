package model;

/**
 * One subject of a semester in e-learning (ItemAdapter type 2). status is "0", "1" or "2".
 */
public final class SubjectItem {
    public String subjectCode;
    public String subjectName;
    public String creditHours;
    public String degreeName;
    public String degreeDescription;
    public String status;
    public String subjectId;
    public String notiSigned;
    public String semesterId;
    public String eduSessionId;
    public String campusId;
    public String degreeId;
    public String semesterNo;
}
