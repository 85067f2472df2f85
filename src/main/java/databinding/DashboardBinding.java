/*
 * Holds the dashboard's root layout and its tile views as final public fields. The constructor
 * fills them once from views the caller has already found, and nothing here looks views up or
 * attaches listeners.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * View binding of the dashboard fragment: its root and the tiles that get a listener.
 */
public final class DashboardBinding {
    public final LinearLayout rootView;
    public final RelativeLayout aAttendanceBtn;
    public final RelativeLayout afAttendanceBtn;
    public final RelativeLayout bisAttendanceBtn;
    public final RelativeLayout bisResultBtn;
    public final RelativeLayout creditHoursCompletionBtn;
    public final RelativeLayout dirResBtn;
    public final RelativeLayout gradingPolicyBtn;

    /**
     * Arguments are assigned by position, so a caller must pass the tiles in exactly this order or
     * the fields will point at the wrong tiles.
     */
    public DashboardBinding(LinearLayout rootView, RelativeLayout aAttendanceBtn, RelativeLayout afAttendanceBtn, RelativeLayout bisAttendanceBtn, RelativeLayout bisResultBtn, RelativeLayout creditHoursCompletionBtn, RelativeLayout dirResBtn, RelativeLayout gradingPolicyBtn, RelativeLayout helpDeskBtn) {
        this.rootView = rootView;
        this.aAttendanceBtn = aAttendanceBtn;
        this.afAttendanceBtn = afAttendanceBtn;
        this.bisAttendanceBtn = bisAttendanceBtn;
        this.bisResultBtn = bisResultBtn;
        this.creditHoursCompletionBtn = creditHoursCompletionBtn;
        this.dirResBtn = dirResBtn;
        this.gradingPolicyBtn = gradingPolicyBtn;
    }
}
