package lorlera.tuf.edu.pk.Activities;

import app.auth.ScreenPagerAdapter;
import ui.StepBarListener;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.badoualy.stepperindicator.StepperIndicator;

import androidx.appcompat.app.AppCompatActivity;

import lorlera.tuf.edu.pk.R;

/**
 * Hosts the stepper screens: a ViewPager whose pages are mirrored by a StepperIndicator.
 */
public class MainActivity extends AppCompatActivity {
    public StepperIndicator stepperIndicator;
    public ViewPager viewPager;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.screen_stepper_activity);
        this.stepperIndicator = (StepperIndicator) findViewById(R.id.stepper);
        this.viewPager = (ViewPager) findViewById(R.id.view_pager);
        // The adapter must be set before the indicator is attached, because the count below is
        // read from it.
        this.viewPager.setAdapter(new ScreenPagerAdapter(this, getSupportFragmentManager(), 1));
        this.stepperIndicator.setViewPager(this.viewPager);
        StepperIndicator stepperIndicator = this.stepperIndicator;
        ViewPager viewPager = this.viewPager;
        stepperIndicator.getClass();
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // The indicator is attached a second time, now with the page count minus one. A three-page
        // adapter, for example, gives 2.
        stepperIndicator.setViewPager(viewPager, viewPager.getAdapter().getCount() - 1);
        // The listener goes into the indicator's list of step listeners, so it is added on every
        // onCreate of a new instance.
        stepperIndicator.addOnStepClickListener(new StepBarListener(this));
    }
}
