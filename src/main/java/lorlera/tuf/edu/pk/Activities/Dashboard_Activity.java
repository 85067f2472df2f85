/*
 * Main screen after login. It is a drawer layout with a navigation view, a toolbar with a drawer
 * toggle and a profile picture, and a fragment container that starts with DashboardFragment.
 * onCreate builds DashboardBinding from the inflated drawer and stores the preferences and toolbar
 * in fields. It then wires the toggle, the navigation listener, the drawer button and the profile
 * image. The options menu opens emergency-contact or feedback dialog fragments, starts
 * ChangePasswordActivity, or logs out by clearing the login flag and moving to LoginActivity.
 * Drawer selections go to NavigationHandler, and a back press closes an open drawer before it
 * touches any fragment back stack.
 */
package lorlera.tuf.edu.pk.Activities;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;
import app.dispatch.ToolbarClickListener;
import com.google.android.material.navigation.NavigationView;

import app.dashboard.DashboardFragment;
import app.dashboard.EmergencyContactsFragment;
import app.dashboard.FeedbackFragment;

import database.DashboardBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;

import app.auth.DashboardClickListener;
import app.navigation.NavigationHandler;

import java.util.ArrayList;

import androidx.viewbinding.ViewBindings;

import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Picasso;

import lorlera.tuf.edu.pk.R;

public final class Dashboard_Activity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Key read from the preferences file named by packageName.
     */
    public final String sessionKey = "SESSION";
    public final String packageName = "lorlera.tuf.edu.pk";

    /**
     * Assigned in onCreate; the logout menu item reads it and throws if it is still null.
     */
    public SharedPreferences preferences;
    /**
     * Must be assigned before setSupportActionBar and the drawer toggle, since both use it.
     */
    public Toolbar toolbar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.activity_dashboard, null, false);
        // The inflated root is itself the DrawerLayout, so it fills both the root slot and the
        // drawerLayout slot of the binding.
        DrawerLayout drawer = (DrawerLayout) rootView;
        // resourceId holds the view being looked up, so the final exception names the first one
        // that was missing.
        int resourceId = R.id.nav_logout_button;
        Button dashNav = (Button) ViewBindings.findChildViewById(rootView, R.id.nav_logout_button);
        if (dashNav != null) {
            resourceId = R.id.nav_view;
            NavigationView navView = (NavigationView) ViewBindings.findChildViewById(rootView, R.id.nav_view);
            if (navView != null) {

                binding = new DashboardBinding(drawer, drawer, dashNav, navView);
                setContentView(drawer);

                Context applicationContext = this.getApplicationContext();
                SharedPreferences preferences = applicationContext.getSharedPreferences(packageName, Context.MODE_PRIVATE);

                Intrinsics.checkNotNullExpressionValue(preferences, "getSharedPreferences(...)");
                this.preferences = preferences;

                View appBarView = this.findViewById(R.id.dashboard_app_bar);
                Intrinsics.checkNotNullExpressionValue(appBarView, "findViewById(...)");
                AppBarLayout appBarLayout = (AppBarLayout) appBarView;
                // The toolbar is found inside the app bar rather than through the binding, so
                // R.id.toolbar must sit inside R.id.dashboard_app_bar. Otherwise findViewById
                // returns null and the check below throws.
                View foundToolbar = appBarLayout.findViewById(R.id.toolbar);
                Intrinsics.checkNotNullExpressionValue(foundToolbar, "findViewById(...)");

                toolbar = (Toolbar) foundToolbar;
                setSupportActionBar(toolbar);

                SharedPreferences sharedPreferences = this.getApplicationContext().getSharedPreferences(packageName, Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");

                sharedPreferences.getString(this.sessionKey, "none");
                Boolean.valueOf(sharedPreferences.getBoolean("login", false)).equals(Boolean.TRUE);

                FragmentManager fragments = getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragments, "getSupportFragmentManager(...)");
                fragments.getClass();

                // The first fragment is added and pushed on the back stack, so once this commit
                // runs the support back stack holds one entry. onBackPressed treats a count of 1
                // as the signal to finish.
                FragmentTransaction transaction = fragments.beginTransaction();
                transaction.add(R.id.dashboard_container, new DashboardFragment(), null);
                transaction.addToBackStack(null);
                transaction.commit();

                DashboardBinding drawerBinding = binding;
                if (drawerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                DrawerLayout toggleDrawer = drawerBinding.drawerLayout;
                Toolbar toggleToolbar = this.toolbar;
                if (toggleToolbar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("toolbar");
                    throw null;
                }
                // The toggle ties the drawer to the toolbar's navigation icon. Registering it as a
                // drawer listener keeps the icon in step with the drawer, and syncState sets the
                // icon's starting state.
                ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, toggleDrawer, toggleToolbar, lorlera.tuf.edu.pk.R.string.navigation_drawer_open, lorlera.tuf.edu.pk.R.string.navigation_drawer_close);
                DashboardBinding listenerBinding = binding;
                if (listenerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                DrawerLayout listenerDrawer = listenerBinding.drawerLayout;
                Intrinsics.checkNotNull(listenerDrawer);
                listenerDrawer.addDrawerListener(toggle);
                toggle.syncState();

                DashboardBinding navBinding = binding;
                if (navBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                navBinding.navigationView.setNavigationItemSelectedListener(this);
                navBinding = binding;
                if (navBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                navBinding.navigationView.setNavigationItemSelectedListener(this);
                navBinding = binding;
                if (navBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Marks the first drawer item as checked; onPostResume repeats this every time the
                // screen resumes.
                navBinding.navigationView.getMenu().getItem(0).setChecked(true);
                AnimationUtils.loadAnimation(this.getApplicationContext(), lorlera.tuf.edu.pk.R.anim.move_left_to_right_animation_for_dashboard);
                navBinding = binding;
                if (navBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The drawer button's listener receives the preferences, the integer 0 and this
                // activity.
                navBinding.navButton.setOnClickListener(new DashboardClickListener(sharedPreferences, 0, this));
                navBinding = binding;
                if (navBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Adds the navigation header and clears the menu's top padding
                navBinding.navigationView.inflateHeaderView(R.layout.nav_header_dashboard);
                // The search for the profile image starts from the toolbar's root view, so the
                // image can sit anywhere in the window, not only inside the toolbar.
                View toolbarView = this.toolbar;
                if (toolbarView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("toolbar");
                    throw null;
                }
                CircleImageView profileImage = (CircleImageView) toolbarView.getRootView().findViewById(R.id.toolbar_profile_image);
                // The image address ends with the stored studentID and .jpg; if no ID is stored,
                // "none" is used as the file name. The placeholder drawable is shown while the
                // image loads.
                RequestCreator request = Picasso.get().load("https://campus-portal.example/student/img/" + sharedPreferences.getString("studentID", "none") + ".jpg");
                request.placeholder(R.drawable.ic_avatar_placeholder);
                request.into(profileImage);
                // Clicks on the profile image go to a ToolbarClickListener built with 7 and this
                // activity.
                profileImage.setOnClickListener(new ToolbarClickListener(7, this));
                return;
            }
        }
        // Reached only when a lookup returned null.
        throw new NullPointerException("Missing required view with ID: " + "".concat(rootView.getResources().getResourceName(resourceId)));
    }

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        this.getMenuInflater().inflate(R.menu.menu_dashboard, menu);
        // Returning true is what makes the inflated menu appear.
        return true;
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
        DashboardBinding navBinding = binding;
        if (navBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // This restores the check on the first item after the screen returns, even if another
        // drawer item was checked before.
        navBinding.navigationView.getMenu().getItem(0).setChecked(true);
    }

    @Override
    public final void onBackPressed() {
        DashboardBinding drawerBinding = binding;
        if (drawerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View navigationView = drawerBinding.navigationView;
        // When the navigation view is open as a drawer, the back press only closes the drawers.
        if (navigationView != null && drawerBinding.drawerLayout.isDrawerOpen(navigationView)) {
            DashboardBinding closeBinding = binding;
            if (closeBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            DrawerLayout drawer = closeBinding.drawerLayout;
            drawer.closeDrawers();
        } else {
            // Counts the support fragment manager's back stack. If only the initial
            // DashboardFragment entry is left (count 1), the activity finishes rather than popping
            // to an empty container.
            int size = getSupportFragmentManager().getBackStackEntryCount();
            if (size == 1) {
                finish();
            } else if (this.getFragmentManager().getBackStackEntryCount() > 1) {
                this.getFragmentManager().popBackStack();
            } else {
                // Default handling pops the support back stack when it has entries. For example,
                // with DashboardFragment plus one dialog entry (count 2) and no framework entries,
                // the dialog's entry is popped.
                super.onBackPressed();
            }
        }

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        FragmentManager fragments = getSupportFragmentManager();
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.action_emergency_contacts: {
                fragments.getClass();
                FragmentTransaction transaction = fragments.beginTransaction();
                // Any fragment tagged "dialog" is removed in the same transaction that is passed
                // to show.
                Fragment previous = fragments.findFragmentByTag("dialog");
                if (previous != null) {
                    transaction.remove(previous);
                }
                // The back-stack entry lets the back button remove the dialog, and show commits
                // this transaction.
                transaction.addToBackStack(null);
                new EmergencyContactsFragment().show(transaction, "Emergency Contacts");
                break;
            }
            case R.id.action_change_password:
                // ChangePasswordActivity opens on top, and the dashboard stays beneath it.
                this.startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case R.id.action_logout: {
                SharedPreferences sharedPreferences = this.preferences;
                if (sharedPreferences != null) {
                    // apply saves the change asynchronously, but the in-memory value is false at
                    // once. Finishing after LoginActivity starts means back does not return to the
                    // dashboard.
                    sharedPreferences.edit().putBoolean("login", false).apply();
                    Toast.makeText(this, "Logout", Toast.LENGTH_SHORT).show();
                    this.startActivity(new Intent(this, LoginActivity.class));
                    this.finish();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                break;
            }
            case R.id.action_feedback: {
                fragments.getClass();
                FragmentTransaction tx = fragments.beginTransaction();
                Fragment previous = fragments.findFragmentByTag("dialog");
                if (previous != null) {
                    tx.remove(previous);
                }
                tx.addToBackStack(null);
                // As with emergency contacts, any fragment tagged "dialog" is removed and the
                // feedback dialog is shown in the same transaction.
                new FeedbackFragment().show(tx, "Feedback");
                break;
            }
            default:
                // Items not handled here are passed to the superclass, and its result is returned.
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    /**
     * Assigned in onCreate once both views are found; every use checks it for null first.
     */
    public DashboardBinding binding;

    /**
     * Drawer items; their handling sits in NavigationHandler, which also closes the drawer.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // A new handler, built with 0 and this activity, is created for each selection. Its
        // boolean result tells Android whether to show the item as selected.
        return new NavigationHandler(0, this).onMenuItemSelected(null, item);
    }
}
