package androidx.fragment.app;

import android.view.View;

/**
 * View binding of course_attendance: a the root (NestedScrollView), b the list (RecyclerView),
 * c the empty view (RelativeLayout), d the shimmer, e the empty view's image.
 */
public final class f_2 {
    public final View a;
    public final View b;
    public final View c;
    public final View d;
    public final View e;

    public f_2(View a, View b, View c, View d, View e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
