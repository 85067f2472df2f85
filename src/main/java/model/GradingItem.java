/*
 * Mutable holder of one grade's label, maximum marks and range text.
 */
package model;

/**
 * One grade of the grading scheme: grade, maximum marks and marks range.
 */
public final class GradingItem {
    public String grade;
    public String maxMarks;
    public String range;
}
