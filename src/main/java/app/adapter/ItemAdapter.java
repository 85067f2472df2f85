/*
 * One adapter class serves several lists, chosen by the viewType fixed in the constructor. That
 * number picks both the row layout in onCreateViewHolder and the item class cast in
 * onBindViewHolder, so the list must hold only that type's class or binding throws
 * ClassCastException. Each create method inflates one layout and assigns its views to a holder's
 * public fields. Binding then fills them, parses numeric strings for the attendance types, and
 * attaches click listeners that receive this adapter. Types 3 and 9 share the three-line layout,
 * and any unlisted number, including 8, gets the timetable layout.
 */
package app.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.ClickDispatcher;
import androidx.core.content.ContextCompat;
import model.AttendanceItem;
import model.AttendanceRecord;
import model.GradeItem;
import model.GradingItem;
import model.AttendanceSubject;
import model.QuizItem;
import model.ResultItem;
import model.SubjectItem;
import model.TextItem;
import model.TimetableEntry;
import recycler.AdapterBase;
import recycler.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

import lorlera.tuf.edu.pk.R;

public final class ItemAdapter extends AdapterBase {
    /**
     * Chooses the item class: 0 ResultItem, 1 AttendanceItem, 2 SubjectItem, 3 TextItem, 4
     * QuizItem, 5 AttendanceSubject, 6 AttendanceRecord, 7 GradeItem, 9 GradingItem, and any
     * other value TimetableEntry.
     */
    public final int viewType;
    /**
     * The constructor stores this list without copying it, and both counting and binding read it
     * directly, so it must not be null.
     */
    public List items;

    /**
     * Creates the adapter for one kind of list.
     *
     * @param type  Selects the layout and the binding used for the items.
     * @param obj   The items to be displayed.
     */
    public ItemAdapter(int type, List obj) {
        viewType = type;
        items = obj;
    }

    /** called to inflate a new view and return a ViewHolder instance to hold it.
     *
     * @param parent The parent ViewGroup into which the new view will be added.
     * @param viewType Not used; the layout is chosen by the adapter's own type.
     * @return A new ViewHolder instance that holds the view for an item in the RecyclerView.
     */

    @Override
    public BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {

        // The parameter is ignored and the field decides, so every holder comes from the same
        // builder. Values outside 0–7 and 9 fall through to the timetable layout.
        switch (this.viewType) {
            case 0:
                return createResultViewHolder(parent);
            case 1:
                return createSemesterListViewHolder(parent);
            case 2:
                return createSubjectsViewHolder(parent);
            case 3:
                return createThreeLineViewHolder(parent);
            case 4:
                return createQuizViewHolder(parent);
            case 5:
                return createAttendanceListViewHolder(parent);
            case 6:
                return createExamListViewHolder(parent);
            case 7:
                return createGradeViewHolder(parent);
            case 9:
                return createThreeLineViewHolder(parent);
            default:
                return createTimeTableViewHolder(parent);
        }
    }


    /**
     * Type 0 builder. The fourth label is looked up before the third, but lookup order has no
     * effect: binding puts obtained marks in the third label and total marks in the fourth.
     */
    private ResultViewHolder createResultViewHolder(RecyclerView parent) {
        // Inflate the layout for each item in the RecyclerView
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_result, parent, false);

        // Create and return the ViewHolder instance with the inflated view
        ResultViewHolder holder = new ResultViewHolder(view);
        holder.firstLabel = view.findViewById(R.id.row_result_first);
        holder.secondLabel = view.findViewById(R.id.row_result_second);
        holder.fourthLabel = view.findViewById(R.id.row_result_fourth);
        holder.thirdLabel = view.findViewById(R.id.row_result_third);
        holder.fifthLabel = view.findViewById(R.id.row_result_fifth);
        holder.sixthLabel = view.findViewById(R.id.row_result_sixth);
        return holder;
    }

    /**
     * Type 6 builder. typeText uses R.id.row_type, the same id the type 5 layout uses; this works
     * because each lookup searches only the view just inflated. The status strip and the card are
     * kept as separate animation targets.
     */
    private ExamViewHolder createExamListViewHolder(RecyclerView parent) {
        // Inflate the layout for each item in the RecyclerView
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lecture_attendance, parent, false);

        // Create and return the ViewHolder instance with the inflated view
        ExamViewHolder holder = new ExamViewHolder(view);
        holder.statusText = view.findViewById(R.id.row_lecture_status_text);
        holder.nameText = view.findViewById(R.id.row_lecture_name);
        holder.semesterText = view.findViewById(R.id.row_lecture_semester);
        holder.lectureText = view.findViewById(R.id.row_lecture_number);
        holder.codeText = view.findViewById(R.id.row_lecture_code);
        holder.typeText = view.findViewById(R.id.row_type);
        holder.statusLayout = view.findViewById(R.id.row_lecture_status);
        holder.card = view.findViewById(R.id.row_lecture_card);
        return holder;
    }

    /**
     * Type 1 builder. The container is kept because binding animates it rather than the whole row;
     * this type gets no click listener.
     */
    private SemesterViewHolder createSemesterListViewHolder(RecyclerView parent) {
        // Inflate the layout for each item in the RecyclerView
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_semester_attendance, parent, false);

        // Create and return the ViewHolder instance with the inflated view
        SemesterViewHolder holder = new SemesterViewHolder(view);
        holder.titleText = view.findViewById(R.id.row_semester_title);
        holder.subtitleText = view.findViewById(R.id.row_semester_subtitle);
        holder.totalText = view.findViewById(R.id.row_semester_total);
        holder.presentText = view.findViewById(R.id.row_semester_present);
        holder.absentText = view.findViewById(R.id.row_semester_absent);
        holder.percentText = view.findViewById(R.id.row_semester_percent);
        holder.container = view.findViewById(R.id.row_semester_container);



        return holder;
    }


    /**
     * Type 2 builder. detailCard, statusLayout and statusIcon are kept because binding recolours
     * them by status. statusIcon, although a TextView, serves as both the coloured badge and the
     * row's only click target.
     */
    private SubjectViewHolder createSubjectsViewHolder(RecyclerView parent) {
        // Inflate the layout for each item in the RecyclerView
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subject, parent, false);

        // Create and return the ViewHolder instance with the inflated view
        SubjectViewHolder holder = new SubjectViewHolder(view);
        holder.nameText = view.findViewById(R.id.row_subject_name);
        holder.codeText = view.findViewById(R.id.row_subject_code);
        holder.creditText = view.findViewById(R.id.row_subject_credit);
        holder.hoursText = view.findViewById(R.id.row_subject_hours);
        holder.teacherText = view.findViewById(R.id.row_subject_teacher);
        holder.mainCard = view.findViewById(R.id.row_subject_card);
        holder.detailCard = view.findViewById(R.id.row_subject_detail_card);
        holder.statusLayout= view.findViewById(R.id.row_subject_status);
        holder.statusIcon = view.findViewById(R.id.row_subject_status_icon);


        return holder;
    }


    /**
     * Serves both type 3 and type 9, so its three text fields must fit TextItem binding (title,
     * subtitle, detail) and GradingItem binding (grade, maxMarks, range).
     */
    private TextHolder createThreeLineViewHolder(RecyclerView parent) {
        // Inflate the layout for each item in the RecyclerView
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_three_line, parent, false);


        TextHolder holder = new TextHolder(view);
        // Initialize any other views or data in the ViewHolder as needed
        holder.titleText = view.findViewById(R.id.row_text_title);
        holder.subtitleText = view.findViewById(R.id.row_text_subtitle);
        holder.detailText = view.findViewById(R.id.row_text_detail);
        holder.card = view.findViewById(R.id.row_text_card);
        return holder;
    }

    /**
     * Type 4 builder. countText later receives the quiz type and detailText the topic, so the
     * names don't describe the shown values.
     */
    private QuizViewHolder createQuizViewHolder(RecyclerView parent) {
        // Inflate the layout for each item in the RecyclerView
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quiz, parent, false);

        // Create and return the ViewHolder instance with the inflated view
        QuizViewHolder holder = new QuizViewHolder(view);
        holder.titleText = view.findViewById(R.id.row_quiz_title);
        holder.subtitleText = view.findViewById(R.id.row_quiz_subtitle);
        holder.detailText = view.findViewById(R.id.row_quiz_detail);
        holder.countText = view.findViewById(R.id.row_quiz_count);
        holder.card = view.findViewById(R.id.row_card);
        return holder;

    }

    /**
     * Type 5 builder. It inflates the subject-attendance layout into a PracticalViewHolder, and
     * binding puts the click listener on its container.
     */
    private PracticalViewHolder createAttendanceListViewHolder(RecyclerView parent) {
        // Inflate the layout for each item in the RecyclerView
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subject_attendance, parent, false);

        // Create and return the ViewHolder instance with the inflated view
        PracticalViewHolder holder = new PracticalViewHolder(view);
        holder.titleText = view.findViewById(R.id.row_practical_title);
        holder.codeText= view.findViewById(R.id.row_practical_code);
        holder.totalText = view.findViewById(R.id.row_practical_total);
        holder.presentText = view.findViewById(R.id.row_practical_present);
        holder.absentText = view.findViewById(R.id.row_practical_absent);
        holder.percentText = view.findViewById(R.id.row_practical_percent);
        holder.container = view.findViewById(R.id.row_practical_container);
        holder.typeText = view.findViewById(R.id.row_type);


        return holder;
    }


    /**
     * Builder for every type not listed in the switch. Binding casts the container's background to
     * GradientDrawable, so this layout must supply one.
     */
    private SummaryViewHolder createTimeTableViewHolder(RecyclerView parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timetable, parent, false);
        SummaryViewHolder holder = new SummaryViewHolder(view);
        holder.titleText = view.findViewById(R.id.row_timetable_title);
        holder.semesterText = view.findViewById(R.id.row_timetable_semester);
        holder.codeText = view.findViewById(R.id.row_timetable_code);
        holder.creditText = view.findViewById(R.id.row_timetable_credit);
        holder.container = view.findViewById(R.id.row_timetable_container);
        holder.gradeText= view.findViewById(R.id.row_timetable_grade);
        // The rows share one background state until it is made their own; else one row's fill
        // colours them all.
        holder.container.getBackground().mutate();
        return holder;
    }
    /**
     * Type 7 builder. The field names don't match what binding puts in them: semesterText shows
     * theory marks, creditText practical marks, gradeText credit hours, scoreText gsw, statusText
     * the grade and extraText the percentage.
     */
    private GradeViewHolder createGradeViewHolder(RecyclerView parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_result_detail, parent, false);
        GradeViewHolder holder = new GradeViewHolder(view);
        holder.titleText = view.findViewById(R.id.row_grade_title);
        holder.codeText = view.findViewById(R.id.row_grade_code);
        holder.semesterText = view.findViewById(R.id.row_grade_semester);
        holder.creditText = view.findViewById(R.id.row_grade_credit);
       holder.gradeText = view.findViewById(R.id.row_grade_grade);
        holder.scoreText = view.findViewById(R.id.row_grade_score);
        holder.statusText = view.findViewById(R.id.row_grade_status);
        holder.extraText = view.findViewById(R.id.row_grade_extra);


        return holder;
    }


/**
 * Returns the count of items in the list to be displayed.
 *
 * @return An integer value representing the count of items in the list.
 */
@Override
public int getItemCount() {

    // Every branch returns the same size, so the count never depends on viewType.
    switch (viewType) {
        case 0:
            return items.size();
        case 1:
            return items.size();
        case 2:
            return items.size();
        case 3:
            return items.size();
        case 4:
            return items.size();
        case 5:
            return items.size();
        case 6:
            return items.size();
        case 7:
            return items.size();

        default:
            return items.size();
    }


}

@Override
public void onBindViewHolder(BaseViewHolder holder, int position) {

    // The cast in each case must match the holder built for the same viewType in
    // onCreateViewHolder. Both switches read the field, so they agree as long as their case lists
    // stay in step.
    switch (viewType) {
        case 0:
            // Type 0. serialNo is turned into text with toString, so a null serial number throws;
            // the other fields go to setText as they are.
            ResultViewHolder currentHolder = (ResultViewHolder) holder;

            // Get the current item and bind its data to the ViewHolder
            ResultItem currentItem = (ResultItem) items.get(position);

            // Bind your data to the ViewHolder by setting the text of the TextViews
            currentHolder.firstLabel.setText(currentItem.serialNo.toString());
            currentHolder.secondLabel.setText(currentItem.subject);
            currentHolder.fourthLabel.setText(currentItem.totalMarks);
            currentHolder.thirdLabel.setText(currentItem.obtained);
            currentHolder.fifthLabel.setText(currentItem.grade);
            currentHolder.sixthLabel.setText(currentItem.remarks);
            // The last argument (0 here, 1 for subjects, 2 for subject attendance) tells the
            // listener which list it serves. A new listener per bind keeps it tied to this row's
            // item and holder.
            ClickActionListener actionListener = new ClickActionListener(this, currentHolder, currentItem, 0);

            // Add the click listener to the item view
            currentHolder.itemView.setOnClickListener(actionListener);
            break;
        case 1:
            SemesterViewHolder semesterHolder = (SemesterViewHolder) holder;
            AttendanceItem attendanceItem = (AttendanceItem) items.get(position);


            // Loaded fresh on every bind, so the container replays its entry animation whenever a
            // row is rebound.
            Animation animation = AnimationUtils.loadAnimation(semesterHolder.itemView.getContext(), R.anim.row_enter);

            semesterHolder.container.setAnimation(animation);
            semesterHolder.titleText.setText(attendanceItem.title);
            semesterHolder.subtitleText.setText("Semester No. | " + attendanceItem.semester);
            semesterHolder.totalText.setText(attendanceItem.total + " Total");
            // total and present must both be integer strings, or Integer.valueOf throws
            // NumberFormatException. Absents are total minus present; for example, "40" and "34"
            // give 6.
            int absents = Integer.valueOf(attendanceItem.total) - (Integer.valueOf(attendanceItem.present));
            semesterHolder.presentText.setText(attendanceItem.present + " Present");
            semesterHolder.absentText.setText("" + absents + " Absents");
            float totalUnits = Float.parseFloat(attendanceItem.total);
            float unitsPresent = Float.parseFloat(attendanceItem.present);
            // The percentage is present × 100 / total in float: 34 of 40 gives 85.0. A total of
            // "0" throws no exception and yields an infinite or NaN value instead of a number.
            float percentPresent = (unitsPresent * 100) / (totalUnits);
            // The "0.0" pattern keeps one decimal with at least one integer digit, rounding
            // half-even: two of three is 66.66…, shown as 66.7.
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            String formattedPercentage = decimalFormat.format(percentPresent);
            semesterHolder.percentText.setText(formattedPercentage + " " + "%");

            break;
        case 2:
            SubjectViewHolder subjectHolder = (SubjectViewHolder) holder;

            SubjectItem subjectItem = (SubjectItem) items.get(position);
            // Only the main card is animated; the detail card is recoloured below.
            subjectHolder.mainCard.setAnimation(AnimationUtils.loadAnimation(subjectHolder.itemView.getContext(), R.anim.row_enter));
            // A recycled row starts from the layout's default look, so no earlier row's colour
            // stays.
            subjectHolder.detailCard.getBackground().setTintList(null);
            subjectHolder.statusLayout.setBackground(null);
            subjectHolder.statusIcon.setBackground(null);
            // Colouring is applied only when notiSign is "1". Both it and status must be
            // non-null, since equals is called on them.
            if (subjectItem.notiSign.equals("1"))
            {


                if (subjectItem.status.equals("2") ) {
                    // status "2" keeps the default look

                } else if (subjectItem.status.equals("1") && subjectItem.notiSign.equals("1")) {
                    subjectHolder.detailCard.getBackground().setTint(Color.parseColor("#2C7010"));
                    subjectHolder.statusLayout.setBackgroundColor(Color.parseColor("#4D2C7010"));
                    subjectHolder.statusIcon.setBackground(ContextCompat.getDrawable(subjectHolder.itemView.getContext(), R.drawable.row_status_green));
                } else {
                    // Any status other than "1" or "2", such as "0" or an empty string, lands here
                    // and is shown in red.
                    subjectHolder.detailCard.getBackground().setTint(Color.parseColor("#FF0000"));

                    subjectHolder.statusLayout.setBackgroundColor(Color.parseColor("#4DFF0000"));
                    subjectHolder.statusIcon.setBackground(ContextCompat.getDrawable(subjectHolder.itemView.getContext(), R.drawable.row_status_red));
                }


            }



            subjectHolder.nameText.setText(subjectItem.name);
            subjectHolder.codeText.setText(subjectItem.code);
            // Stores the subject code on the holder, so anything given the holder can read it
            // without the item.
            subjectHolder.statusValue = subjectItem.code;
            subjectHolder.creditText.setText(subjectItem.credit);
            subjectHolder.hoursText.setText(subjectItem.hours);
            subjectHolder.teacherText.setText(subjectItem.teacher);

            // Only the status icon gets a click listener; it carries list code 1 and this row's
            // item.
            ClickActionListener subjectListener = new ClickActionListener(this, subjectHolder, subjectItem, 1);

            subjectHolder.statusIcon.setOnClickListener(subjectListener);


            break;
        case 3:
            TextHolder textHolder = (TextHolder) holder;
            TextItem textItem = (TextItem) items.get(position);
            textHolder.card.setAnimation(AnimationUtils.loadAnimation(textHolder.itemView.getContext(), R.anim.row_card_enter));
            // Bind your data to the ViewHolder by setting the text of the TextViews
            textHolder.titleText.setText(textItem.title);
            textHolder.subtitleText.setText(textItem.subtitle);
            textHolder.detailText.setText(textItem.detail);
            // ClickDispatcher receives only code 7 and this adapter; nothing from this row's item
            // or position is passed to it.
            textHolder.itemView.setOnClickListener(new ClickDispatcher(7,this));




            break;

        case 4:
            QuizViewHolder quizHolder = (QuizViewHolder) holder;
            QuizItem quizItem = (QuizItem) items.get(position);
            quizHolder.card.setAnimation(AnimationUtils.loadAnimation(quizHolder.itemView.getContext(), R.anim.row_card_enter));
            // Bind your data to the ViewHolder by setting the text of the TextViews
            quizHolder.titleText.setText(quizItem.date);
            quizHolder.subtitleText.setText(quizItem.time);
            quizHolder.countText.setText(quizItem.type);
            quizHolder.detailText.setText(quizItem.topic);
            // Code 8 with the adapter only, as for type 3.
            quizHolder.itemView.setOnClickListener(new ClickDispatcher(8,this));
            break;
        case 5:
            PracticalViewHolder practicalHolder = (PracticalViewHolder) holder;
            AttendanceSubject subjectAttendance = (AttendanceSubject) items.get(position);



            practicalHolder.titleText.setText(subjectAttendance.title);
            practicalHolder.codeText.setText("Course Code | "+subjectAttendance.code);
            practicalHolder.totalText.setText("Total "+subjectAttendance.total);

            practicalHolder.presentText.setText("Present "+subjectAttendance.present);


            // Only "P" or "p" shows Practical; any other value, including an empty string, shows
            // Theory, and a null type throws.
            if (subjectAttendance.type.equals("P") || subjectAttendance.type.equals("p")) {
                practicalHolder.typeText.setText("Practical");
            } else {
                practicalHolder.typeText.setText("Theory");
            }
            float totalValue = Float.parseFloat(subjectAttendance.total);
            float presentValue = Float.parseFloat(subjectAttendance.present);
            // A float percentage: 18 of 20 gives 90.0. A total of "0" gives a non-numeric value
            // instead of an exception.
            float percentValue = presentValue * 100 / totalValue;
            DecimalFormat practicalFormat = new DecimalFormat("0.0");
            String practicalPercentage = practicalFormat.format(percentValue);
            practicalHolder.percentText.setText(practicalPercentage + " " + "%");

            // This integer parse is stricter than the float parse above: "20" and "18" give "2",
            // but a decimal string such as "20.0" passes Float.parseFloat and throws here.
            String absentCount = String.valueOf((Integer.valueOf(subjectAttendance.total)) - (Integer.valueOf(subjectAttendance.present)));
            practicalHolder.absentText.setText("Absent " + absentCount);

            ClickActionListener attendanceListener = new ClickActionListener(this, practicalHolder, subjectAttendance, 2);

            // Add the click listener to the item's container
            practicalHolder.container.setOnClickListener(attendanceListener);
            break;
        case 6:
            ExamViewHolder recordHolder = (ExamViewHolder) holder;
            AttendanceRecord record = (AttendanceRecord) items.get(position);

            // The status strip and the card get separate animations, so they can enter with
            // different effects.
            recordHolder.statusLayout.setAnimation(AnimationUtils.loadAnimation(recordHolder.itemView.getContext(), R.anim.row_strip_enter));
            Animation cardAnimation = AnimationUtils.loadAnimation(recordHolder.itemView.getContext(), R.anim.row_enter);
            recordHolder.card.setAnimation(cardAnimation);

            // The record's date goes in nameText and the teacher in codeText.
            recordHolder.nameText.setText(record.date);
            recordHolder.semesterText.setText("Semester# | "+record.semester);
            recordHolder.lectureText.setText("Lecture# | "+record.lecture);
            recordHolder.codeText.setText(record.teacher);
            // type is lower-cased first, so "P" and "p" both count as practical.
            if (record.type.toLowerCase().equals("p")) {
               recordHolder.typeText.setText("Practical");
            } else {
                recordHolder.typeText.setText("Theory");
            }
            // Only exactly "0" means absent; any other attendanceId, including an empty string,
            // shows Present. The strip drawable is set in both branches, so a recycled row never
            // keeps the previous row's colour.
            if (record.attendanceId.equals("0")) {
                recordHolder.statusText.setText("Absent");
                recordHolder.statusLayout.setBackground(ContextCompat.getDrawable(recordHolder.itemView.getContext(), R.drawable.row_absent_strip));
           }
            else {
               recordHolder.statusText.setText("Present");
               recordHolder.statusLayout.setBackground(ContextCompat.getDrawable(recordHolder.itemView.getContext(), R.drawable.row_present_strip));

           }
            break;
        case 7:
            GradeViewHolder gradeHolder= (GradeViewHolder) holder;
            GradeItem gradeItem = (GradeItem) items.get(position);
            // Fills the type 7 fields in the mapping given at createGradeViewHolder.
            gradeHolder.titleText.setText(gradeItem.semester);
            gradeHolder.codeText.setText(gradeItem.subject);
            gradeHolder.semesterText.setText(gradeItem.theoryMarks);
            gradeHolder.creditText.setText(gradeItem.practicalMarks);
            gradeHolder.gradeText.setText(gradeItem.creditHours);
            gradeHolder.scoreText.setText(gradeItem.gsw);
            gradeHolder.statusText.setText(gradeItem.grade);
            gradeHolder.extraText.setText(gradeItem.percentage);

            // Code 9 with the adapter only; no item is passed.
            gradeHolder.itemView.setOnClickListener(new ClickDispatcher(9,this));

            break;
        case 9:
            TextHolder gradingHolder = (TextHolder) holder;
            GradingItem gradingItem = (GradingItem) items.get(position);
            // Type 9 fills TextHolder from GradingItem: grade, maxMarks and range go to title,
            // subtitle and detail, and no animation or click listener is set.
            gradingHolder.titleText.setText(gradingItem.grade);
            gradingHolder.subtitleText.setText(gradingItem.maxMarks);
            gradingHolder.detailText.setText(gradingItem.range);
            break;



        // Handles every viewType outside 0–7 and 9.
        default:
            SummaryViewHolder timetableHolder = (SummaryViewHolder) holder;
            TimetableEntry timetableEntry = (TimetableEntry) items.get(position);
            timetableHolder.titleText.setText(timetableEntry.teacher);
            timetableHolder.semesterText.setText(timetableEntry.subject);
            timetableHolder.codeText.setText(timetableEntry.time);
            // Practical rows get a red fill and all others green. The background was mutated when
            // the holder was built, so setColor changes only this row.
            if (timetableEntry.type.toLowerCase().equals("p")) {
                ((GradientDrawable)timetableHolder.container.getBackground()).setColor(Color.parseColor("#FD7272"));
                timetableHolder.creditText.setText("Practical");
            } else {
                ((GradientDrawable) timetableHolder.container.getBackground()).setColor(Color.parseColor("#55E6C1"));
                timetableHolder.creditText.setText("Theory");
            }
            // gradeText is always cleared for timetable rows, so a recycled holder never shows old
            // text there.
            timetableHolder.gradeText.setText("");

            break;

    }
}


}
