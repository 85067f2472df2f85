/*
 * Takes a Palette generated off the main thread and applies two of its colours to the course
 * screen's collapsing toolbar, which it reads from the activity's binding when the callback runs.
 */
package palette;

import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import lorlera.tuf.edu.pk.R;
import lorlera.tuf.edu.pk.Activities.Subject_Detail_Activity;

/**
 * Colours the course screen's collapsing header from the header image: the muted swatch for the
 * content scrim, the dark muted one for the status bar, with the app colours where a swatch is
 * missing.
 */
public final class PaletteCallback implements Palette.PaletteAsyncListener {
    public final Subject_Detail_Activity activity;

    public PaletteCallback(Subject_Detail_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGenerated(Palette palette) {
        CollapsingToolbarLayout toolbarLayout = activity.binding.collapsingToolbar;
        // getMutedColor and getDarkMutedColor return the given default when the palette lacks that
        // swatch, which is how the app colours fill in.
        toolbarLayout.setContentScrimColor(palette.getMutedColor(ContextCompat.getColor(activity, R.color.colorPrimary)));
        toolbarLayout.setStatusBarScrimColor(palette.getDarkMutedColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark)));
    }
}
