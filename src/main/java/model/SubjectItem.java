/*
 * Mutable holder of one e-learning subject in which every value, status and credit hours included,
 * is a string; nothing here checks or converts any field, so callers compare them as text.
 */
package model;

/**
 * One subject of a semester in e-learning (ItemAdapter type 2): code, name, credit hours, degree
 * name (hours) and description (teacher), status "0", "1" or "2", and the ids its course screen
 * sends back; notiSign is NOTI_SIGNED.
 */
public final class SubjectItem {
    public String code;
    public String name;
    public String credit;
    public String hours;
    public String teacher;
    public String status;
    public String soId;
    public String notiSign;
    public String semesterId;
    public String eduId;
    public String campusId;
    public String degreeId;
    public String semesterNo;
}
