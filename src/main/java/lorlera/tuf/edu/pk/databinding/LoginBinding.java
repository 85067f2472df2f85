/*
 * Carries the sign-in screen's root LinearLayout, TabLayout and ViewPager as public final fields;
 * the constructor receives views already found, and nothing here inflates a layout or looks an id
 * up.
 */
package lorlera.tuf.edu.pk.databinding;

import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * The views of the sign-in screen (layout activity_login): the tab strip and the pager.
 */
public final class LoginBinding {
    public final LinearLayout root;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    public LoginBinding(LinearLayout root, TabLayout tabLayout, ViewPager viewPager, int variant, int flags) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
