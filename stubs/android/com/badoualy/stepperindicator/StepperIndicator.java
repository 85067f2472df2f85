// Stand-in for badoualy StepperIndicator (not served): one circle per step (done and current filled), follows its ViewPager, reports taps to OnStepClickListener.
package com.badoualy.stepperindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class StepperIndicator extends View implements ViewPager.OnPageChangeListener {
    public interface OnStepClickListener {
        void onStepClicked(int step);
    }

    private final List<OnStepClickListener> onStepClickListeners = new ArrayList<>(0);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    private ViewPager pager;
    private int stepCount;
    private int currentStep;

    public StepperIndicator(Context context) {
        this(context, null);
    }

    /**
     * Only View reads the attributes; the library's own stepper styling attributes are ignored
     * here, and the circle colour and stroke width are fixed.
     */
    public StepperIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(0xFF3F51B5);
        circlePaint.setStrokeWidth(2f * density);
    }

    public void setViewPager(ViewPager pager) {
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        setViewPager(pager, pager.getAdapter().getCount());
    }

    public void setViewPager(ViewPager pager, int stepCount) {
        if (this.pager == pager) return;
        if (this.pager != null) this.pager.removeOnPageChangeListener(this);
        this.pager = pager;
        this.stepCount = stepCount;
        currentStep = 0;
        pager.addOnPageChangeListener(this);
        invalidate();
    }

    public void addOnStepClickListener(OnStepClickListener listener) {
        onStepClickListeners.add(listener);
    }

    public int getStepCount() {
        return stepCount;
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public void setCurrentStep(int currentStep) {
        if (currentStep < 0 || currentStep > stepCount) {
            throw new IllegalArgumentException("Invalid step value " + currentStep);
        }
        this.currentStep = currentStep;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentStep(Math.min(position, stepCount));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (40 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (stepCount == 0) return;
        float cell = (float) getWidth() / stepCount;
        float radius = Math.min(cell, getHeight()) / 2f - 4f * density;
        for (int step = 0; step < stepCount; step++) {
            circlePaint.setStyle(step <= currentStep ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(cell * (step + 0.5f), getHeight() / 2f, Math.max(radius, density), circlePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (stepCount == 0) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int step = (int) (event.getX() / ((float) getWidth() / stepCount));
            if (step >= 0 && step < stepCount) {
                for (OnStepClickListener listener : onStepClickListeners) listener.onStepClicked(step);
            }
            performClick();
        }
        return true;
    }
}
