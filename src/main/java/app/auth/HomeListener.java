package app.auth;

import android.view.MenuItem;

import app.navigation.NavigationHandler;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import lorlera.tuf.edu.pk.Activities.HomeActivity;

/**
 * Only holds the HomeActivity. Its item handler is NavigationHandler's kind 5, which answers false
 * once it has opened the item's screen, so the item is selected.
 */
public final class HomeListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final HomeActivity home;
    public HomeListener(HomeActivity home) {
        this.home = home;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return !new NavigationHandler(5, this).onMenuItemSelected(null, item);
    }
}
