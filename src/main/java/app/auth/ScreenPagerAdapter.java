/*
 * Supplies the pages of a timetable pager in one of two layouts, chosen by type.
 */
package app.auth;

import app.dashboard.TuesdayTimetableFragment;
import app.dashboard.WednesdayTimetableFragment;
import app.dashboard.FridayTimetableFragment;
import app.dashboard.MondayTimetableFragment;
import app.dashboard.TimetableFragment3;
import app.dashboard.TimetableFragment4;

import android.content.Context;

import lorlera.tuf.edu.pk.R;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public final class ScreenPagerAdapter extends FragmentPagerAdapter {

    // 0 selects the six-tab layout, any other value the four-tab one.
    public final int type;
    public final Context context;

    public ScreenPagerAdapter(Context context, FragmentManager fragmentManager, int type) {
        super(fragmentManager);
        this.type = type;
        this.context = context;
    }

    @Override
    public final int getCount() {
        // For example, type 0 gives 6 pages and any other type gives 4.
        switch (type) {
            case 0:
                return 6;
            default:
                return 4;
        }
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        switch (type) {
        case 0:
            if (position != 0) {
                if (position != 1) {
                    // Positions 2 to 5 map to Wednesday, Tuesday, Friday and Saturday; any
                    // position above 5 gets a null title.
                    return position != 2 ? position != 3 ? position != 4 ? position != 5 ? null : this.context.getString(R.string.saturday) : this.context.getString(R.string.friday) : this.context.getString(R.string.tuesday) : this.context.getString(R.string.wednesday);
                }
                return this.context.getString(R.string.tuesday);
            } else {
                return this.context.getString(R.string.monday);
            }
        default:
            if (position != 0) {
                // In the four-tab layout, position 2 is Wednesday, positions 1 and 3 are both
                // Tuesday, and any other nonzero position is null.
                return position == 2 ? this.context.getString(R.string.wednesday) : (position == 1 || position == 3) ? this.context.getString(R.string.tuesday) : null;
            } else {
                return this.context.getString(R.string.monday);
            }
        }
    }

    @Override
    public final Fragment getItem(int position) {
        switch (type) {
        case 0:
            // Position 3 uses TimetableFragment3, and any position from 5 up uses
            // TimetableFragment4.
            if (position == 0) {return new MondayTimetableFragment();} else if (position == 1) {return new TuesdayTimetableFragment();} else if (position == 2) {return new WednesdayTimetableFragment();} else if (position == 3) {return new TimetableFragment3();} else if (position == 4) {return new FridayTimetableFragment();} else {return new TimetableFragment4();}
        default:
            // Every position builds a FridayTimetableFragment, so all four tabs show the same
            // fragment type whatever their title.
            if (position == 3) {return new FridayTimetableFragment();} else if (position == 2) {return new FridayTimetableFragment();} else if (position == 1) {return new FridayTimetableFragment();} else {return new FridayTimetableFragment();}
        }
    }
}
