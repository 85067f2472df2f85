/*
 * Turns a tapped step's index unchanged into the pager's page index and scrolls there smoothly, so
 * steps and pages must be in the same order.
 */
package ui;

import com.badoualy.stepperindicator.StepperIndicator;

import lorlera.tuf.edu.pk.Activities.MainActivity;

/**
 * A tap on a step of the stepper screen's indicator moves its pager to that page.
 */
public final class StepBarListener implements StepperIndicator.OnStepClickListener {
    public final MainActivity activity;

    public StepBarListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStepClicked(int step) {
        activity.viewPager.setCurrentItem(step, true);
    }
}
