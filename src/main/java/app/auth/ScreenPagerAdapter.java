package app.auth;

import app.dashboard.TuesdayTimetableFragment;
import app.dashboard.WednesdayTimetableFragment;
import app.dashboard.FridayTimetableFragment;
import app.dashboard.MondayTimetableFragment;
import app.dashboard.TimetableFragment3;
import app.dashboard.TimetableFragment4;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The page count, titles and fragments all branch on type. The three switches must agree on how
 * many positions exist.
 */
public final class ScreenPagerAdapter extends FragmentPagerAdapter {

    // 0 selects the six-tab layout, any other value the four-tab one.
    public final int type;
    public final Context context;

    public ScreenPagerAdapter(Context context, FragmentManager fragmentManager, int i) {
        super(fragmentManager);
        this.type = i;
        this.context = context;
    }

    @Override
    public final int getCount() {
        switch (type) {
            case 0:
                return 6;
            default:
                return 4;
        }
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        // Titles are string resources chosen by position, and any position without a case returns
        // null. Positions 0–3 get the same strings in both layouts, and 1 and 3 share one.
        switch (type) {
        case 0:
            if (i != 0) {
                if (i != 1) {
                    return i != 2 ? i != 3 ? i != 4 ? i != 5 ? null : this.context.getString(2131886082) : this.context.getString(2131886080) : this.context.getString(2131886083) : this.context.getString(2131886084);
                }
                return this.context.getString(2131886083);
            } else {
                return this.context.getString(2131886081);
            }
        default:
            if (i != 0) {
                return i == 2 ? this.context.getString(2131886084) : (i == 1 || i == 3) ? this.context.getString(2131886083) : null;
            } else {
                return this.context.getString(2131886081);
            }
        }
    }

    @Override
    public final Fragment getItem(int i) {
        // Every call builds a new fragment instance. In the six-tab layout, any position from 5 up
        // yields TimetableFragment4.
        switch (type) {
        case 0:
            if (i == 0) {return new MondayTimetableFragment();} else if (i == 1) {return new TuesdayTimetableFragment();} else if (i == 2) {return new WednesdayTimetableFragment();} else if (i == 3) {return new TimetableFragment3();} else if (i == 4) {return new FridayTimetableFragment();} else {return new TimetableFragment4();}
        default:
            if (i == 3) {return new FridayTimetableFragment();} else if (i == 2) {return new FridayTimetableFragment();} else if (i == 1) {return new FridayTimetableFragment();} else {return new FridayTimetableFragment();}
        }
    }
}
