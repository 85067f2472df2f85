/*
 * Inflates the course layout and looks up each of its views once by id, keeping them as public
 * final fields for the screen to fill. Callers go through inflate, which builds the view tree and
 * then the binding; the private constructor only runs the lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.facebook.shimmer.ShimmerFrameLayout;

import lorlera.tuf.edu.pk.R;

/**
 * View binding of course (the info tab of the course screen).
 */
public final class CourseBinding {
    public final NestedScrollView root;
    public final View notiLayout;
    public final ShimmerFrameLayout shimmerLayout;
    public final TextView subjectName;
    public final TextView subjectCode;
    public final TextView creditHours;
    public final TextView sessionName;
    public final TextView degree;
    public final TextView semester;
    public final TextView totalMarks;
    public final TextView gpa;
    public final TextView percentage;
    public final TextView grade;
    public final TextView midMarks;
    public final TextView finalMarks;
    public final TextView practicalMarks;
    public final TextView assignmentMarks;
    public final ImageView teacherImage;
    public final TextView teacherName;
    public final TextView teacherEmail;
    public final TextView teacherQualification;

    /**
     * The lookups use plain findViewById with no null check, so an id missing from the layout
     * leaves its field null rather than failing here.
     */
    private CourseBinding(NestedScrollView root) {
        this.root = root;
        notiLayout = root.findViewById(R.id.noti_layout);
        shimmerLayout = root.findViewById(R.id.shimmer_layout);
        subjectName = root.findViewById(R.id.subject_name);
        subjectCode = root.findViewById(R.id.subject_code);
        creditHours = root.findViewById(R.id.credit_hours);
        sessionName = root.findViewById(R.id.session_name);
        degree = root.findViewById(R.id.degree);
        semester = root.findViewById(R.id.semester);
        totalMarks = root.findViewById(R.id.total_marks);
        gpa = root.findViewById(R.id.gpa);
        percentage = root.findViewById(R.id.percentage);
        grade = root.findViewById(R.id.grade);
        midMarks = root.findViewById(R.id.mid_marks);
        finalMarks = root.findViewById(R.id.final_marks);
        practicalMarks = root.findViewById(R.id.practical_marks);
        assignmentMarks = root.findViewById(R.id.assignment_marks);
        teacherImage = root.findViewById(R.id.teacher_image);
        teacherName = root.findViewById(R.id.teacher_name);
        teacherEmail = root.findViewById(R.id.teacher_email);
        teacherQualification = root.findViewById(R.id.teacher_qualification);
    }

    public static CourseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached and added by hand afterwards. With attachToParent
        // true, parent must be non-null, or addView throws NullPointerException.
        View view = inflater.inflate(R.layout.course, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The layout's root must be a NestedScrollView, or this cast throws ClassCastException.
        return new CourseBinding((NestedScrollView) view);
    }

    public NestedScrollView getRoot() {
        return root;
    }
}
