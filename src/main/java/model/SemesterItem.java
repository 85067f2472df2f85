/*
 * Mutable holder whose single string, semester_name, labels one strip entry.
 */
package model;

/**
 * One semester of the e-learning strip.
 */
public final class SemesterItem {
    public String semester_name;
}
