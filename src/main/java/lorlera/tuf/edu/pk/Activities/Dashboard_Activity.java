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
import androidx.fragment.app.K_2;
import androidx.fragment.app.s_2;

import widget.animation.o_2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.datepicker.n_2;
import com.google.android.material.navigation.NavigationView;

import app.dashboard.DashboardFragment;
import app.dashboard.EmergencyContactsFragment;
import dashboard.FeedbackFragment;

import database.DashboardBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import app.dispatch.d_2;
import app.dispatch.e_2;
import app.dispatch.f_2;
import androidx.appcompat.app.AppCompatActivity;

import handlers.DashboardClickListener;

import java.util.ArrayList;

import androidx.viewbinding.ViewBindings;

import app.util.C_2;
import app.util.w_2;

/**
 * Main screen: a navigation drawer, a toolbar with a profile image, and a fragment container that
 * starts with DashboardFragment.
 */
public final class Dashboard_Activity extends AppCompatActivity implements o_2 {

    public final String sessionKey = "SESSION";
    public final String packageName = "lorlera.tuf.edu.pk";

    public SharedPreferences preferences;
    public Toolbar toolbar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(2131558433, null, false);
        DrawerLayout drawer = (DrawerLayout) rootView;
        // resourceId tracks the view being looked up, so the exception at the end names the first
        // missing one.
        int resourceId = 2131362287;
        Button dashNav = (Button) ViewBindings.findChildViewById(rootView, 2131362287);
        if (dashNav != null) {
            resourceId = 2131362289;
            NavigationView navView = (NavigationView) ViewBindings.findChildViewById(rootView, 2131362289);
            if (navView != null) {

                // The root view is also the drawer, so it is passed twice.
                binding = new DashboardBinding(drawer, drawer, dashNav, navView);
                setContentView(drawer);

                Context applicationContext = this.getApplicationContext();
                String packageName = this.packageName;
                SharedPreferences sp = applicationContext.getSharedPreferences(packageName, Context.MODE_PRIVATE);

                Intrinsics.checkNotNullExpressionValue(sp, "getSharedPreferences(...)");
                // Kept for the logout item in onOptionsItemSelected, which throws if this is
                // unset.
                this.preferences = sp;

                View findView = this.findViewById(2131362018);
                Intrinsics.checkNotNullExpressionValue(findView, "findViewById(...)");
                AppBarLayout appBarLayout = (AppBarLayout) findView;
                View findViewById = appBarLayout.findViewById(2131362563);
                Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");

                toolbar = (Toolbar) findViewById;
                v(toolbar);

                // Same file name as above, so this reads the same stored values as preferences.
                SharedPreferences sharedPreferences = this.getApplicationContext().getSharedPreferences(packageName, Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");

                sharedPreferences.getString(this.sessionKey, "none");
                Boolean.valueOf(sharedPreferences.getBoolean("login", false)).equals(Boolean.TRUE);

                e_2 fragments = r;
                Intrinsics.checkNotNullExpressionValue(fragments.C(), "getSupportFragmentManager(...)");
                K_2 fragmentManager = fragments.C();
                fragmentManager.getClass();

                // The dashboard is added with addToBackStack. That single entry is what
                // onBackPressed checks for: at a size of 1 it finishes the activity.
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                transaction.f(2131361993, new DashboardFragment(), null, 1);
                transaction.c(null);
                transaction.e(false);

                DashboardBinding drawerBinding = binding;
                if (drawerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                DrawerLayout dDrawer = (DrawerLayout) drawerBinding.drawerLayout;
                Toolbar ctoolbar = this.toolbar;
                if (ctoolbar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("toolbar");
                    throw null;
                }
                f_2 toggle = new f_2(this, dDrawer, ctoolbar);
                DashboardBinding listenerBinding = binding;
                if (listenerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                DrawerLayout listenerDrawer = (DrawerLayout) listenerBinding.drawerLayout;
                Intrinsics.checkNotNull(listenerDrawer);
                listenerDrawer.a(toggle);
                DrawerLayout drwLayout = toggle.b;
                // 8388611 is Gravity.START; the toggle tracks the start-side drawer.
                View startDrawer = drwLayout.f(8388611);
                // Sets the icon to the drawer's current state, 1.0 when open and 0.0 when closed,
                // so it matches after the activity is recreated.
                toggle.d(startDrawer != null && DrawerLayout.o(startDrawer) ? 1.0F : 0.0F);
                View startDrawerAgain = drwLayout.f(8388611);
                int quantity = startDrawerAgain != null && DrawerLayout.o(startDrawerAgain) ? toggle.e : toggle.d;
                boolean warned = toggle.f;
                d_2 delegate = toggle.a;

                // The warning is logged at most once; setting toggle.f stops later syncs from
                // repeating it.
                if (!warned && !delegate.k()) {
                    Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                    toggle.f = true;
                }

                delegate.r(toggle.c, quantity); // update the delegate UI

                DashboardBinding navBinding = binding;
                if (navBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((NavigationView) navBinding.navigationView).setNavigationItemSelectedListener(this);
                navBinding = binding;
                if (navBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((NavigationView) navBinding.navigationView).setNavigationItemSelectedListener(this);
                navBinding = binding;
                if (navBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((NavigationView) navBinding.navigationView).getMenu().getItem(0).setChecked(true);
                AnimationUtils.loadAnimation(this.getApplicationContext(), 2130772016);
                navBinding = binding;
                if (navBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((Button) navBinding.navButton).setOnClickListener(new DashboardClickListener(sharedPreferences, 0, this));
                navBinding = binding;
                if (navBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Adds the navigation header and clears the menu's top padding
                Y0.r_2 presenter = ((NavigationView) navBinding.navigationView).i;
                View header = presenter.f.inflate(2131558573, presenter.b, false);
                presenter.b.addView(header);
                View menuView = presenter.a;
                // Left and right padding are also set to 0; only the bottom padding is kept.
                menuView.setPadding(0, 0, 0, menuView.getPaddingBottom());
                View toolbarView = this.toolbar;
                if (toolbarView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("toolbar");
                    throw null;
                }
                // The search starts from the window's root view, so the image does not have to be
                // inside the toolbar.
                CircleImageView biw = (CircleImageView) toolbarView.getRootView().findViewById(2131362565);
                // The image name is the stored studentID plus ".jpg". If no ID is stored, the
                // request is for "none.jpg".
                C_2 request = w_2.d().e("https://campus-portal.example/student/img/" + sharedPreferences.getString("studentID", "none") + ".jpg");
                request.c = 2131230944;
                request.a(biw);
                biw.setOnClickListener(new n_2(7, this));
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
        this.getMenuInflater().inflate(2131689477, menu);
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
        ((NavigationView) navBinding.navigationView).getMenu().getItem(0).setChecked(true);
    }

    @Override
    public final void onBackPressed() {
        DashboardBinding drawerBinding = binding;
        if (drawerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Back closes an open start drawer first, without touching the fragments.
        View navigationView = ((DrawerLayout) drawerBinding.drawerLayout).f(8388611);
        if (navigationView != null && DrawerLayout.o(navigationView)) {
            DashboardBinding closeBinding = binding;
            if (closeBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            DrawerLayout drawer = (DrawerLayout) closeBinding.drawerLayout;
            drawer.d();
        } else {
            ArrayList backStack = pool.C().d;
            int size = backStack != null ? backStack.size() : 0;
            // A size of 1 means only the initial dashboard entry is left. Popping it would remove
            // the dashboard and leave the container empty, so the activity finishes instead.
            if (size == 1) {
                finish();
            } else if (this.getFragmentManager().getBackStackEntryCount() > 1) {
                this.getFragmentManager().popBackStack();
            } else {
                super.onBackPressed();
            }
        }

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        e_2 fragments = r;
        boolean handled = true;
        switch (item.getItemId()) {
            case 2131361863: {
                K_2 fragmentManager = fragments.C();
                fragmentManager.getClass();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                // Any fragment tagged "dialog" is removed in the same transaction that is passed
                // to U.
                s_2 previous = fragments.C().B("dialog");
                if (previous != null) {
                    transaction.h(previous);
                }
                transaction.c(null);
                new EmergencyContactsFragment().U(transaction, "Emergency Contacts");
                break;
            }
            case 2131361858:
                this.startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case 2131361868: {
                SharedPreferences sharedPreferences = this.preferences;
                if (sharedPreferences != null) {
                    // Only the login flag is cleared; the session and studentID stay stored. apply
                    // writes in the background.
                    sharedPreferences.edit().putBoolean("login", false).apply();
                    Toast.makeText(this, "Logout", Toast.LENGTH_SHORT).show();
                    this.startActivity(new Intent(this, LoginActivity.class));
                    // Finishing keeps Back on the login screen from returning here.
                    this.finish();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                break;
            }
            case 2131361865: {
                K_2 fragmentManager = fragments.C();
                fragmentManager.getClass();
                androidx.fragment.app.a_2 tx = new androidx.fragment.app.a_2(fragmentManager);
                s_2 prev1 = fragments.C().B("dialog");
                if (prev1 != null) {
                    tx.h(prev1);
                }
                tx.c(null);
                new FeedbackFragment().U(tx, "Feedback");
                break;
            }
            default:
                // Unknown items go to the superclass, whose result is returned.
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    public DashboardBinding binding;
}
