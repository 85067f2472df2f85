/*
 * Shows a fixed percentage on the attendance screen: it sets the circular bar's progress with a
 * maximum of 100, then writes the number, formatted by the given DecimalFormat with a % suffix,
 * into progressText.
 */
package app.auth;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.text.DecimalFormat;
import java.text.Format;

import binding.AttendanceBinding;
import lorlera.tuf.edu.pk.Activities.AttendanceActivity;

public final class ProgressUpdateRunnable implements Runnable {
    public final AttendanceActivity activity;
    /**
     * Read as a percent because the bar's maximum is set to 100; 87.5 fills seven eighths of the
     * ring.
     */
    public final float progress;

    public ProgressUpdateRunnable(AttendanceActivity activity, float progress, DecimalFormat decimalFormat) {
        this.activity = activity;
        this.progress = progress;
        this.format = decimalFormat;
    }
    public final DecimalFormat format;

    @Override
    public final void run() {
        // static read kept for class initialization
        int marker = AttendanceActivity.ZERO;
        AttendanceActivity activity = this.activity;
        Format format = this.format;
        CircularProgressBar bar = activity.progressBar;
        float progress = this.progress;
        bar.setProgress(progress);
        bar.setProgressMax(100.0F);
        AttendanceBinding binding = activity.binding;
        String s = JsonUtils.appendSuffix(format.format(Float.valueOf(progress)), "%");
        binding.progressText.setText(s);
    }
}
