package app.auth;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Serves tab pages from two parallel lists, one of fragments and one of titles, both kept in
 * insertion order.
 */
public final class FragmentTabAdapter extends FragmentPagerAdapter {

    public final ArrayList fragments = new ArrayList();
    public final ArrayList titles = new ArrayList();

    public FragmentTabAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    // androidx.viewpager.widget.PagerAdapter
    @Override
    public final int getCount() {
        return fragments.size();
    }

    // androidx.viewpager.widget.PagerAdapter
    @Override
    public final CharSequence getPageTitle(int position) {
        return (CharSequence) titles.get(position);
    }

    // androidx.fragment.app.FragmentPagerAdapter
    @Override
    public final Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    /**
     * Both lists grow together, so a fragment and its title always share the same index. The count
     * comes from the fragments list alone.
     */
    public final void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }
}
