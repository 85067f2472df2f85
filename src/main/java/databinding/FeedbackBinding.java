package databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * View binding of the feedback dialog. The three inputs are, in order, the description, the
 * e-mail and the phone; FeedbackClickListener reads them under those names.
 */
public final class FeedbackBinding {
    public final RelativeLayout root;
    public final EditText descriptionInput;
    public final EditText emailInput;
    public final EditText phoneInput;
    public final Button submitButton;
    public final SegmentedGroup firstGroup;
    public final SegmentedGroup secondGroup;
    public final Toolbar toolbar;

    public FeedbackBinding(RelativeLayout root, EditText firstInput, EditText secondInput, EditText thirdInput, Button submitButton, SegmentedGroup firstGroup, SegmentedGroup secondGroup, Toolbar toolbar) {
        this.root = root;
        this.descriptionInput = firstInput;
        this.emailInput = secondInput;
        this.phoneInput = thirdInput;
        this.submitButton = submitButton;
        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;
        this.toolbar = toolbar;
    }
}
