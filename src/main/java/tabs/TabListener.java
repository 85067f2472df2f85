/*
 * Keeps the course screen's pager in step with its tabs, reading the pager through the activity's
 * binding on each selection.
 */
package tabs;

import com.google.android.material.tabs.TabLayout;

import lorlera.tuf.edu.pk.Activities.Subject_Detail_Activity;

/**
 * Tab listener of the course screen (kind 1): a picked tab shows its page.
 */
public final class TabListener implements TabLayout.OnTabSelectedListener {
    public final Subject_Detail_Activity activity;
    public final int kind;

    public TabListener(Subject_Detail_Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // The tab position is used unchanged as the page index, so tabs and pages must be in the
        // same order.
        activity.binding.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
