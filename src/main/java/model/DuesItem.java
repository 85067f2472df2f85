/*
 * Holds one dues row as public strings, filled by one of two constructors that differ in both
 * argument count and argument order. Both take semester first, but only the seven-argument one
 * puts challan ahead of semesterName.
 */
package model;

/**
 * One row of the academic fee (mode "1") or hostel dues (mode "3") list of CourseListAdapter.
 */
public final class DuesItem {
    public String semesterName;
    public String semester;
    public String challan;
    public String payable;
    public String paid;
    public String payableDate;
    public String paidDate;
    public String pending;

    /** Academic fee: semester, challan, semester name, payable, paid, payable date, paid date. */
    public DuesItem(String semester, String challan, String semesterName, String payable, String paid, String payableDate,
            String paidDate) {
        this.semester = semester;
        this.challan = challan;
        this.semesterName = semesterName;
        this.payable = payable;
        this.paid = paid;
        this.payableDate = payableDate;
        this.paidDate = paidDate;
    }

    /** Hostel dues: semester, semester name, receivable, paid, pending. */
    public DuesItem(String semester, String semesterName, String payable, String paid, String pending) {
        // Here challan, payableDate and paidDate stay null, and pending stays null in the other
        // constructor, so a row layout shared by both modes must cope with whichever set is
        // missing.
        this.semester = semester;
        this.semesterName = semesterName;
        this.payable = payable;
        this.paid = paid;
        this.pending = pending;
    }
}
