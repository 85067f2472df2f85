/*
 * Holds the course detail screen's collapsing header, tabs and pager as given by the caller;
 * nothing here looks up views or checks them.
 */
package bindings;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of activity_subject_detail. The root is also the main content; animatedView is the
 * header block over the image.
 */
public final class SubjectDetailBinding {
    public final CoordinatorLayout root;
    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final CoordinatorLayout mainContent;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    public final ViewPager viewPager;
    public final ImageView headerImage;
    public final RelativeLayout animatedView;
    public final TextView titleText;

    /**
     * root and mainContent share the type CoordinatorLayout and sit first and fourth, so an
     * argument order mistake between them still compiles. The same holds for animatedView and the
     * other typed views only where their types match.
     */
    public SubjectDetailBinding(CoordinatorLayout root, AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar,
            CoordinatorLayout mainContent, TabLayout tabLayout, Toolbar toolbar, ViewPager viewPager,
            ImageView headerImage, RelativeLayout animatedView, TextView titleText) {
        this.root = root;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.mainContent = mainContent;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
        this.headerImage = headerImage;
        this.animatedView = animatedView;
        this.titleText = titleText;
    }
}
