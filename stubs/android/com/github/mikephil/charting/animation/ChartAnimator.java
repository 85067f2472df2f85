// Stand-in for MPAndroidChart (not served): ChartAnimator, animates the x/y phases (0..1) the charts draw with.
package com.github.mikephil.charting.animation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;

public class ChartAnimator {
    private AnimatorUpdateListener mListener;
    protected float mPhaseY = 1f;
    protected float mPhaseX = 1f;

    public ChartAnimator() {
    }

    public ChartAnimator(AnimatorUpdateListener listener) {
        mListener = listener;
    }

    private ObjectAnimator phaseAnimator(String phase, int duration, Easing.EasingFunction easing) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, phase, 0f, 1f);
        animator.setInterpolator(easing);
        animator.setDuration(duration);
        return animator;
    }

    public void animateY(int durationMillis) {
        animateY(durationMillis, Easing.Linear);
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        ObjectAnimator animatorY = phaseAnimator("phaseY", durationMillis, easing);
        if (mListener != null) animatorY.addUpdateListener(mListener);
        animatorY.start();
    }

    public void animateXY(int durationMillisX, int durationMillisY, Easing.EasingFunction easing) {
        ObjectAnimator animatorX = phaseAnimator("phaseX", durationMillisX, easing);
        ObjectAnimator animatorY = phaseAnimator("phaseY", durationMillisY, easing);
        // the longer of the two redraws the chart
        if (mListener != null) (durationMillisX > durationMillisY ? animatorX : animatorY).addUpdateListener(mListener);
        animatorX.start();
        animatorY.start();
    }

    public float getPhaseY() {
        return mPhaseY;
    }

    public void setPhaseY(float phase) {
        mPhaseY = Math.max(0f, Math.min(1f, phase));
    }

    public float getPhaseX() {
        return mPhaseX;
    }

    public void setPhaseX(float phase) {
        mPhaseX = Math.max(0f, Math.min(1f, phase));
    }
}
