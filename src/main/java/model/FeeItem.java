package model;

/**
 * One row of the fine (mode "2") or discount list of CourseListAdapter.
 */
public final class FeeItem {
    public String title;
    public String semester;
    public String code;
    public String credit;
    public String grade;
    public String score;

    /** Fine: semester name, semester, challan, date, amount, fee head. */
    public FeeItem(String title, String semester, String code, String credit, String grade, String score) {
        this.title = title;
        this.semester = semester;
        this.code = code;
        this.credit = credit;
        this.grade = grade;
        this.score = score;
    }

    /** Discount: semester name, semester, date, amount, fee head. */
    public FeeItem(String title, String semester, String credit, String grade, String score) {
        this.title = title;
        this.semester = semester;
        this.credit = credit;
        this.grade = grade;
        this.score = score;
    }
}
