package app.auth;

import home.HomeCallback;
import lorlera.tuf.edu.pk.Activities.HomeActivity;

/**
 * Only holds the HomeActivity. No callback methods are overridden in this class.
 */
public final class HomeListener implements HomeCallback {
    public final HomeActivity home;
    public HomeListener(HomeActivity home) {
        this.home = home;
    }
}
