/*
 * A mutable holder of public fields: four preference-related fields and a set of screen views, all
 * filled piecemeal. Each of the three four-argument constructors sets root plus three views for
 * one layout shape, and leaves every other field null. The no-argument constructor sets nothing.
 * inflate builds the timetable layout itself and fills only root, tabs and viewPager. Callers must
 * read only the fields that their construction path filled.
 */
package database;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import lorlera.tuf.edu.pk.R;

/**
 * One holder under several shapes: the application's preference names, and the views of the
 * dashboard, online-classes, grading and timetable screens.
 */
public final class DashboardBinding {
    public String prefsName;
    public SharedPreferences preferences;
    public String tokenKey;
    public String loggedInKey;

    /**
     * Typed as plain View, so the LinearLayout, DrawerLayout, CoordinatorLayout or inflated root
     * all fit here.
     */
    public View root;
    public View firstCard;
    public View secondCard;
    public View thirdCard;
    public DrawerLayout drawerLayout;
    public Button navButton;
    public NavigationView navigationView;
    public RecyclerView recyclerView;
    public ShimmerFrameLayout shimmerLayout;
    public Toolbar toolbar;
    public TabLayout tabs;
    public ViewPager viewPager;

    public DashboardBinding() {
    }

    /**
     * The cards arrive as RelativeLayouts but are stored in View fields, so callers must cast them
     * back to use layout-specific methods.
     */
    public DashboardBinding(LinearLayout root, RelativeLayout firstCard, RelativeLayout secondCard, RelativeLayout thirdCard) {
        this.root = root;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
    }

    public DashboardBinding(DrawerLayout root, DrawerLayout drawerLayout, Button navButton, NavigationView navigationView) {
        this.root = root;
        this.drawerLayout = drawerLayout;
        this.navButton = navButton;
        this.navigationView = navigationView;
    }

    public DashboardBinding(CoordinatorLayout root, RecyclerView recyclerView, ShimmerFrameLayout shimmerLayout, Toolbar toolbar) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.shimmerLayout = shimmerLayout;
        this.toolbar = toolbar;
    }

    public static DashboardBinding inflate(LayoutInflater inflater) {
        DashboardBinding binding = new DashboardBinding();
        // With a null parent and attachToRoot false, the inflated root is detached. The layout_
        // attributes on its top element are not applied until something adds it to a parent.
        binding.root = inflater.inflate(R.layout.activity_time_table, null, false);
        // findViewById returns null when the layout lacks the id, which leaves the field null.
        binding.tabs = binding.root.findViewById(R.id.tabs);
        binding.viewPager = binding.root.findViewById(R.id.viewPager);
        return binding;
    }
}
