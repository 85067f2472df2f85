/*
 * Immutable value for one class; time keeps the whole "from | to" text as a single string, so
 * showing or sorting by start time means splitting it first.
 */
package model;

/**
 * One class of a day's timetable (ItemAdapter's default type): its teacher, subject, "from | to"
 * time, and type, "p" for practical.
 */
public final class TimetableEntry {
    public final String teacher;
    public final String subject;
    public final String time;
    public final String type;

    public TimetableEntry(String teacher, String subject, String time, String type) {
        this.teacher = teacher;
        this.subject = subject;
        this.time = time;
        this.type = type;
    }
}
