package model;

/**
 * One class of a day's timetable (ItemAdapter's default type): title is the teacher, semester the
 * subject, code the "from | to" time, type "p" for practical.
 */
public final class TimetableEntry {
    public final String title;
    public final String semester;
    public final String code;
    public final String type;

    public TimetableEntry(String title, String semester, String code, String type) {
        this.title = title;
        this.semester = semester;
        this.code = code;
        this.type = type;
    }
}
