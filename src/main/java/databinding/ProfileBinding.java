/*
 * Holds the profile screen's views as final public fields. The constructor takes twenty-two
 * arguments and stores most of them under field names unrelated to their parameter names. What a
 * field shows is therefore set by the slot a caller fills, not by the parameter's name. Only
 * secondNameText is looked up rather than passed.
 */
package databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import lorlera.tuf.edu.pk.R;

/**
 * View binding of the profile screen. ProfileActivity builds it and shows the marks and the
 * prior-education names; TaskRunnable kind 7 fills the student's record into the other views.
 */
public final class ProfileBinding {
    /**
     * Also used as the search root for the second name view, so it must already contain that view
     * when the constructor runs, or secondNameText is null.
     */
    public final CoordinatorLayout root;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final CircleImageView avatarImage;
    public final ShimmerFrameLayout shimmerLayout;
    public final TextView nameTop;
    public final TextView nameMain;
    public final TextView studentIdText;
    public final TextView degreeText;
    public final TextView regNoText;
    public final TextView emailText;
    public final TextView wingText;
    public final TextView maxSemText;
    public final TextView nameText;
    public final TextView fatherNameText;
    public final TextView genderText;
    public final TextView birthDateText;
    public final TextView cellText;
    public final TextView addressText;
    public final TextView firstNameText;
    public final TextView marksText;
    public final TextView secondNameText;
    public final TextView secondMarksText;

    /**
     * Callers must fill each slot by where it lands, as the assignments below show. The top name
     * goes in message, the main name in sectionTitle, the student id in shiftText, the degree in
     * subjectTitle and the birth date in shiftTitle.
     */
    public ProfileBinding(CoordinatorLayout root, CollapsingToolbarLayout collapsingToolbar, CircleImageView avatarImage, RelativeLayout firstSubject, ShimmerFrameLayout shimmerLayout, TextView emailTitle, TextView fatherNameId, TextView fatherNameTitle, TextView message, TextView nameText, TextView nationalityId, TextView phoneNo, TextView phoneTitle, TextView subject, TextView subjectTitle, TextView sessionTitle, AppCompatTextView sectionTitle, AppCompatTextView shiftText, TextView shiftTitle, TextView semesterTitle, TextView firstMarks, TextView secondMarks) {
        this.root = root;
        this.collapsingToolbar = collapsingToolbar;
        this.avatarImage = avatarImage;
        this.shimmerLayout = shimmerLayout;
        this.nameTop = message;
        // sectionTitle and shiftText are AppCompatTextViews, which are TextViews, so they fit
        // these TextView fields.
        this.nameMain = sectionTitle;
        this.studentIdText = shiftText;
        this.degreeText = subjectTitle;
        this.regNoText = sessionTitle;
        this.emailText = emailTitle;
        this.wingText = nationalityId;
        this.maxSemText = semesterTitle;
        this.nameText = nameText;
        this.fatherNameText = fatherNameId;
        this.genderText = fatherNameTitle;
        this.birthDateText = shiftTitle;
        this.cellText = phoneNo;
        this.addressText = phoneTitle;
        this.firstNameText = subject;
        this.marksText = firstMarks;
        // The second record's row is not passed in; its name view is found from the root.
        this.secondNameText = root.findViewById(R.id.second_name_text);
        this.secondMarksText = secondMarks;
    }
}
