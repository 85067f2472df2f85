/*
 * Holds no state, and its constructor does nothing with the activity passed in.
 */
package helper;

import android.app.Activity;

/**
 * Made for a screen in its onCreate; the screen keeps nothing of it.
 */
public final class ActivityHelper {
    public ActivityHelper(Activity activity) {
    }
}
