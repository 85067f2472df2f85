/*
 * Mutable holder of one assignment; serialNo alone is a boxed Integer and so can be null, while
 * the marks and every id are strings.
 */
package model;

/**
 * One assignment of a subject (ItemAdapter type 0): the marks shown in the row, and the details
 * a tap hands to the assignment screen.
 */
public final class ResultItem {
    public Integer serialNo;
    public String subject;
    public String totalMarks;
    public String obtained;
    public String grade;
    public String remarks;
    public String topic;
    public String description;
    public String eduSessionId;
    public String degreeId;
    public String semesterId;
    public String semesterNo;
    public String campusId;
    public String id;
}
