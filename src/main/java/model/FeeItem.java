/*
 * Holds one fine or discount row as public strings; unlike DuesItem, both constructors take
 * semesterName first.
 */
package model;

/**
 * One row of the fine (mode "2") or discount list of CourseListAdapter.
 */
public final class FeeItem {
    public String semesterName;
    public String semester;
    public String challan;
    public String date;
    public String amount;
    public String feeHead;

    /** Fine: semester name, semester, challan, date, amount, fee head. */
    public FeeItem(String semesterName, String semester, String challan, String date, String amount, String feeHead) {
        this.semesterName = semesterName;
        this.semester = semester;
        this.challan = challan;
        this.date = date;
        this.amount = amount;
        this.feeHead = feeHead;
    }

    /** Discount: semester name, semester, date, amount, fee head. */
    public FeeItem(String semesterName, String semester, String date, String amount, String feeHead) {
        // All parameters are Strings, so only the count picks the overload: five arguments build a
        // discount whose challan stays null, and date moves up into the third position.
        this.semesterName = semesterName;
        this.semester = semester;
        this.date = date;
        this.amount = amount;
        this.feeHead = feeHead;
    }
}
