package model;

/**
 * One row of the academic fee (mode "1") or hostel dues (mode "3") list of CourseListAdapter.
 */
public final class CourseGrade {
    public String title;
    public String semester;
    public String code;
    public String credit;
    public String grade;
    public String score;
    public String status;
    public String extra;

    /** Academic fee: semester, challan, semester name, payable, paid, payable date, paid date. */
    public CourseGrade(String semester, String code, String title, String credit, String grade, String score,
            String status) {
        this.semester = semester;
        this.code = code;
        this.title = title;
        this.credit = credit;
        this.grade = grade;
        this.score = score;
        this.status = status;
    }

    /** Hostel dues: semester, semester name, receivable, paid, pending. */
    public CourseGrade(String semester, String title, String credit, String grade, String extra) {
        this.semester = semester;
        this.title = title;
        this.credit = credit;
        this.grade = grade;
        this.extra = extra;
    }
}
