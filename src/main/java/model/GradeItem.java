/*
 * Immutable row of one subject's result. All eight values are strings fixed by the constructor in
 * field order, so marks, credit hours and percentage must be parsed before any arithmetic, and
 * swapped arguments compile unnoticed.
 */
package model;

/**
 * One subject of a semester's result (ItemAdapter type 7), in the order shown: semester, subject,
 * theory marks, practical marks, credit hours, GSW, grade, percentage.
 */
public final class GradeItem {
    public final String semester;
    public final String subject;
    public final String theoryMarks;
    public final String practicalMarks;
    public final String creditHours;
    public final String gsw;
    public final String grade;
    public final String percentage;

    public GradeItem(String semester, String subject, String theoryMarks, String practicalMarks, String creditHours, String gsw,
            String grade, String percentage) {
        this.semester = semester;
        this.subject = subject;
        this.theoryMarks = theoryMarks;
        this.practicalMarks = practicalMarks;
        this.creditHours = creditHours;
        this.gsw = gsw;
        this.grade = grade;
        this.percentage = percentage;
    }
}
