/*
 * Mutable holder of one lesson file's details; every value, the byte count included, is a string.
 */
package model;

/**
 * One lesson file of a subject (FileListAdapter). fileSize is a whole number of bytes.
 */
public final class LessonEntry {
    public String lectureNo;
    public String fileName;
    public String lectureDate;
    public String fileType;
    public String fileSize;
    public String id;
}
