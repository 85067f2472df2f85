/*
 * Holds one MainActivity reference, fixed at construction.
 */
package app.auth;

import lorlera.tuf.edu.pk.Activities.MainActivity;

public final class MainActivityHolder {
    public final MainActivity activity;
    public MainActivityHolder(MainActivity activity) {
        this.activity = activity;
    }


}
