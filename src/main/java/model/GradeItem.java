package model;

/**
 * One subject of a semester's result (ItemAdapter type 7), in the order shown: semester, subject,
 * theory marks, practical marks, credit hours, GSW, grade, percentage.
 */
public final class GradeItem {
    public final String title;
    public final String code;
    public final String semester;
    public final String credit;
    public final String grade;
    public final String score;
    public final String status;
    public final String extra;

    public GradeItem(String title, String code, String semester, String credit, String grade, String score,
            String status, String extra) {
        this.title = title;
        this.code = code;
        this.semester = semester;
        this.credit = credit;
        this.grade = grade;
        this.score = score;
        this.status = status;
        this.extra = extra;
    }
}
