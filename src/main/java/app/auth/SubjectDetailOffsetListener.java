package app.auth;

import com.google.android.material.appbar.AppBarLayout;

import bindings.SubjectDetailBinding;

import lorlera.tuf.edu.pk.Activities.Subject_Detail_Activity;

/**
 * Switches the collapsing toolbar title of the subject detail screen on or off as its app bar
 * scrolls.
 */
public final class SubjectDetailOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final Subject_Detail_Activity activity;

    public SubjectDetailOffsetListener(Subject_Detail_Activity activity) {
        this.activity = activity;
    }

    // Shows the toolbar title only once the app bar has scrolled more than 200 px.
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int marker = Subject_Detail_Activity.DEFAULT_CODE;
        Subject_Detail_Activity detailActivity = this.activity;
        // The app bar reports zero when fully expanded and negative values as it collapses, so the
        // absolute value gives the scroll distance.
        int distance = Math.abs(verticalOffset);
        // Runs on every offset change, so the options menu is rebuilt on each scroll step.
        detailActivity.invalidateOptionsMenu();
        if (distance > 200) {
            SubjectDetailBinding binding = detailActivity.binding;
            binding.collapsingToolbar.setTitleEnabled(true);
            return;
        }
        SubjectDetailBinding binding = detailActivity.binding;
        binding.collapsingToolbar.setTitleEnabled(false);
    }
}
