/*
 * Single callback that a page loader calls while loading is under way.
 */
package web;

/**
 * A screen whose page-loading progress bar can be shown.
 */
public interface ProgressListener {
    void showProgress();
}
