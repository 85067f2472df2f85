package androidx.activity.result;

import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * The views of the sign-in screen (layout activity_login): c is the tab strip, d the pager.
 */
public final class c_2 {
    public final LinearLayout root;
    public final TabLayout c;
    public final ViewPager d;

    public c_2(LinearLayout root, TabLayout c, ViewPager d, int variant, int flags) {
        this.root = root;
        this.c = c;
        this.d = d;
    }
}
