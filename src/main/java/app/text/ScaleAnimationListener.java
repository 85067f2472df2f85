package app.text;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

public final class ScaleAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public ScaleAnimationListener(Object selectedDate, TextView ref) {
        owner = selectedDate;
        view = ref;
    }

    public final Object owner;
    public final View view;

    @Override
    public final void onAnimationUpdate ( ValueAnimator animation){
        // The animated value must be a Float, as from ofFloat, and view must be a TextView, or the
        // casts throw.
        float f = (Float) animation.getAnimatedValue();
        TextView textView = (TextView) view;
        textView.setScaleX(f);
        textView.setScaleY(f);
    }
}
