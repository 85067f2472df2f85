/*
 * Mutable holder of one quiz's date, time, type and topic strings.
 */
package model;

/**
 * One quiz of a subject (ItemAdapter type 4).
 */
public final class QuizItem {
    public String date;
    public String time;
    public String type;
    public String topic;
}
