/*
 * Applies each animated value as an equal horizontal and vertical scale to one text view, so the
 * text grows or shrinks about its pivot.
 */
package app.text;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

public final class ScaleAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public ScaleAnimationListener(Object target, TextView textView) {
        owner = target;
        view = textView;
    }

    public final Object owner;
    public final View view;

    @Override
    public final void onAnimationUpdate ( ValueAnimator animation){
        // The unboxing cast needs a float animator; a value of 1.5 makes the text half again as
        // large.
        float scale = (Float) animation.getAnimatedValue();
        TextView textView = (TextView) view;
        textView.setScaleX(scale);
        textView.setScaleY(scale);
    }
}
