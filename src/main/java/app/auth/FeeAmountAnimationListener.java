/*
 * Writes each animation frame's value, formatted by the given DecimalFormat, into one of two
 * labels on the fee record screen: mode 0 fills the receivable text and any other mode fills the
 * received text. The label, the formatted number and the PKR suffix are joined by
 * JsonUtils.concat.
 */
package app.auth;

import android.animation.ValueAnimator;

import java.text.DecimalFormat;
import java.text.Format;

import databinding.FeeRecordBinding;
import lorlera.tuf.edu.pk.Activities.Fee_Record_Activity;

public final class FeeAmountAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final Fee_Record_Activity activity;
    public final DecimalFormat format;
    public final int mode;


    public FeeAmountAnimationListener(Fee_Record_Activity activity, DecimalFormat decimalFormat, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.format = decimalFormat;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Format format = this.format;
        switch (mode) {
            case 0: {
                // static read kept for class initialization
                int marker = Fee_Record_Activity.classMarker;
                FeeRecordBinding binding = activity.binding;
                // getAnimatedValue returns an Object, so the animator must produce numbers that
                // DecimalFormat can format, such as Float or Integer values.
                String s = JsonUtils.concat("Receivable \n", format.format(valueAnimator.getAnimatedValue()), "PKR");
                binding.receivableText.setText(s);
                break;
            }
            default: {
                int marker = Fee_Record_Activity.classMarker;
                FeeRecordBinding binding = activity.binding;
                String s = JsonUtils.concat("Received \n", format.format(valueAnimator.getAnimatedValue()), "PKR");
                binding.receivedText.setText(s);
                break;
            }
        }

    }
}
