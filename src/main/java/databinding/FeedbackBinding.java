/*
 * Holds the feedback dialog's views as final public fields, set once by a constructor that takes
 * them already found. The class does no lookup, validation or wiring.
 */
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
    public final SegmentedGroup categoryGroup;
    public final SegmentedGroup ratingGroup;
    public final Toolbar toolbar;

    /**
     * Parameters map to fields by position. Swapping two EditText arguments would compile and
     * silently swap which input each field names.
     */
    public FeedbackBinding(RelativeLayout root, EditText descriptionInput, EditText emailInput, EditText phoneInput, Button submitButton, SegmentedGroup categoryGroup, SegmentedGroup ratingGroup, Toolbar toolbar) {
        this.root = root;
        this.descriptionInput = descriptionInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.submitButton = submitButton;
        this.categoryGroup = categoryGroup;
        this.ratingGroup = ratingGroup;
        this.toolbar = toolbar;
    }
}
