/*
 * Mutable holder for one subject-and-type attendance row; every value, counts included, is a
 * string, and nothing here checks or converts them.
 */
package model;

/**
 * One subject and lecture type of the current semester's attendance (ItemAdapter type 5): name,
 * code, lectures held and attended, lecture type and the subject's id.
 */
public final class AttendanceSubject {
    public String title;
    public String code;
    public String total;
    public String present;
    public String type;
    public String soId;
}
