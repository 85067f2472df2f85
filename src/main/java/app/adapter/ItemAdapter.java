package app.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.cardview.widget.CardView;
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

/**
 * Adapter whose row layout, binding and item class are fixed for its lifetime by viewType. All
 * rows in one instance share one layout, so mixed item classes in one list are not supported.
 */
public final class ItemAdapter extends AdapterBase {
    /**
     * Chooses the item class: 0 ResultItem, 1 AttendanceItem, 2 SubjectItem, 3 TextItem, 4
     * QuizItem, 5 AttendanceSubject, 6 AttendanceRecord, 7 GradeItem, 9 GradingItem, and any
     * other value TimetableEntry.
     */
    public final int viewType;
    /**
     * Must be non-null before the RecyclerView asks for a count. Every element must be of the
     * class viewType expects, or onBindViewHolder throws ClassCastException.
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
                return createTwoLineViewHolder(parent);
            case 5:
                return createAttendanceListViewHolder(parent);
            case 6:
                return createExamListViewHolder(parent);
            case 7:
                return createDetailsViewHolder2(parent);
            case 9:
                return createThreeLineViewHolder(parent);
            default:
                return createTimeTableViewHolder(parent);
        }
    }


    /**
     * Each builder inflates with the parent but attachToRoot false. The layout params from XML
     * still apply, and the RecyclerView attaches the row itself.
     */
    private ResultViewHolder createResultViewHolder(RecyclerView parent) {
        // Inflate the layout for each item in the RecyclerView
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558524, parent, false);

        // Create and return the ViewHolder instance with the inflated view
        ResultViewHolder holder = new ResultViewHolder(view);
        holder.firstLabel = view.findViewById(2131362604);
        holder.secondLabel = view.findViewById(2131362605);
        holder.fourthLabel = view.findViewById(2131362610);
        holder.thirdLabel = view.findViewById(2131362608);
        holder.fifthLabel = view.findViewById(2131362609);
        holder.sixthLabel = view.findViewById(2131362606);
        CardView card_holder = view.findViewById(2131361992);
        return holder;
    }

    private ExamViewHolder createExamListViewHolder(RecyclerView parent) {
        // Inflate the layout for each item in the RecyclerView
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558528, parent, false);

        // Create and return the ViewHolder instance with the inflated view
        ExamViewHolder holder = new ExamViewHolder(view);
        holder.statusText = view.findViewById(2131362611);
        holder.nameText = view.findViewById(2131362698);
        holder.semesterText = view.findViewById(2131362691);
        holder.lectureText = view.findViewById(2131362657);
        holder.codeText = view.findViewById(2131362631);
        holder.typeText = view.findViewById(2131362658);
        holder.statusLayout = view.findViewById(2131361908);
        holder.card = view.findViewById(2131361909);
        return holder;
    }

    private SemesterViewHolder createSemesterListViewHolder(RecyclerView parent) {
        // Inflate the layout for each item in the RecyclerView
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558526, parent, false);

        // Create and return the ViewHolder instance with the inflated view
        SemesterViewHolder holder = new SemesterViewHolder(view);
        holder.titleText = view.findViewById(2131362624);
        holder.subtitleText = view.findViewById(2131362619);
        holder.totalText = view.findViewById(2131362701);
        holder.presentText = view.findViewById(2131362678);
        holder.absentText = view.findViewById(2131362600);
        holder.percentText = view.findViewById(2131362671);
        holder.container = view.findViewById(2131361911);



        return holder;
    }


    private SubjectViewHolder createSubjectsViewHolder(RecyclerView parent) {
        // Inflate the layout for each item in the RecyclerView
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558530, parent, false);

        // Create and return the ViewHolder instance with the inflated view
        SubjectViewHolder holder = new SubjectViewHolder(view);
        holder.nameText = view.findViewById(2131362621);
        holder.codeText = view.findViewById(2131362626);
        holder.creditText = view.findViewById(2131362630);
        holder.hoursText = view.findViewById(2131362640);
        holder.teacherText = view.findViewById(2131362639);
        holder.mainCard = view.findViewById(2131361990);
        holder.detailCard = view.findViewById(2131362004);
        holder.statusLayout= view.findViewById(2131362006);
        holder.statusIcon = view.findViewById(2131361940);


        return holder;
    }


    private TextHolder createThreeLineViewHolder(RecyclerView parent) {
        // Inflate the layout for each item in the RecyclerView
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558534, parent, false);


        TextHolder holder = new TextHolder(view);
        // Initialize any other views or data in the ViewHolder as needed
        holder.titleText = view.findViewById(2131362651);
        holder.subtitleText = view.findViewById(2131362649);
        holder.detailText = view.findViewById(2131362673);
        holder.card = view.findViewById(2131362136);
        return holder;
    }

    private TwoLineHolder createTwoLineViewHolder(RecyclerView parent) {
        // Inflate the layout for each item in the RecyclerView
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558537, parent, false);

        // Create and return the ViewHolder instance with the inflated view
        TwoLineHolder holder = new TwoLineHolder(view);
        holder.titleText = view.findViewById(2131362684);
        holder.subtitleText = view.findViewById(2131362685);
        holder.detailText = view.findViewById(2131362687);
        holder.countText = view.findViewById(2131362686);
        holder.card = view.findViewById(2131361992);
        return holder;

    }

    private PracticalViewHolder createAttendanceListViewHolder(RecyclerView parent) {
        // Inflate the layout for each item in the RecyclerView
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558525, parent, false);

        // Create and return the ViewHolder instance with the inflated view
        PracticalViewHolder holder = new PracticalViewHolder(view);
        holder.titleText = view.findViewById(2131362623);
        holder.codeText= view.findViewById(2131362618);
        holder.totalText = view.findViewById(2131362700);
        holder.presentText = view.findViewById(2131362677);
        holder.absentText = view.findViewById(2131362599);
        holder.percentText = view.findViewById(2131362670);
        holder.container = view.findViewById(2131361975);
        // This ID matches the exam rows' typeText, but lookups are scoped to this inflated view,
        // so the two layouts don't clash.
        holder.typeText = view.findViewById(2131362658);


        return holder;
    }


    /**
     * Builder for the default type. Its container background is later cast to GradientDrawable, so
     * the layout must keep a shape drawable there.
     */
    private SummaryViewHolder createTimeTableViewHolder(RecyclerView parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558540, parent, false);
        SummaryViewHolder holder = new SummaryViewHolder(view);
        holder.titleText = view.findViewById(2131362533);
        holder.semesterText = view.findViewById(2131362003);
        holder.codeText = view.findViewById(2131362553);
        holder.creditText = view.findViewById(2131362201);
        holder.container = view.findViewById(2131362215);
        holder.gradeText= view.findViewById(2131362001);
        // The rows share one background state until it is made their own; else one row's fill
        // colours them all.
        holder.container.getBackground().mutate();
        return holder;
    }
    private DetailViewHolder2 createDetailsViewHolder2(RecyclerView parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558538, parent, false);
        DetailViewHolder2 holder = new DetailViewHolder2(view);
        holder.titleText = view.findViewById(2131362617);
        holder.codeText = view.findViewById(2131362622);
        holder.semesterText = view.findViewById(2131362702);
        holder.creditText = view.findViewById(2131362668);
       holder.gradeText = view.findViewById(2131362628);
        holder.scoreText = view.findViewById(2131362650);
        holder.statusText = view.findViewById(2131362647);
        holder.extraText = view.findViewById(2131362669);


        return holder;
    }


/**
 * Returns the count of items in the list to be displayed.
 *
 * @return An integer value representing the count of items in the list.
 */
@Override
public int getItemCount() {

    // Every branch returns the full list size, so a new type needs no separate entry here.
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

/**
 * Casts the holder and item to the classes for viewType. Listeners are rebuilt on every bind, so a
 * recycled row reports the item it now shows.
 */
@Override
public void onBindViewHolder(BaseViewHolder holder, int position) {

    switch (viewType) {
        case 0:
            ResultViewHolder currentHolder = (ResultViewHolder) holder;

            // Get the current item and bind its data to the ViewHolder
            ResultItem currentItem = (ResultItem) items.get(position);
            int itemCount = items.size();

            // Bind your data to the ViewHolder by setting the text of the TextViews
            currentHolder.firstLabel.setText(currentItem.serialNo.toString());
            currentHolder.secondLabel.setText(currentItem.subject);
            currentHolder.fourthLabel.setText(currentItem.totalMarks);
            currentHolder.thirdLabel.setText(currentItem.obtained);
            currentHolder.fifthLabel.setText(currentItem.grade);
            currentHolder.sixthLabel.setText(currentItem.remarks);
            ClickActionListener actionListener = new ClickActionListener(this, currentHolder, currentItem, 0);

            // Add the click listener to the item view
            currentHolder.itemView.setOnClickListener(actionListener);
            break;
        case 1:
            SemesterViewHolder currentHolder1 = (SemesterViewHolder) holder;
            AttendanceItem currentItem0 = (AttendanceItem) items.get(position);


            // The animation is loaded fresh on each bind and runs when the row is next drawn, so
            // rows animate as they scroll in.
            Animation animation = AnimationUtils.loadAnimation(currentHolder1.itemView.getContext(), R.anim.row_enter);

            currentHolder1.container.setAnimation(animation);
            currentHolder1.titleText.setText(currentItem0.title);
            currentHolder1.subtitleText.setText("Semester No. | " + currentItem0.semester);
            currentHolder1.totalText.setText(currentItem0.total + " Total");
            // total and present must be integer strings, or Integer.valueOf throws
            // NumberFormatException. For example, total "40" and present "30" give 10 absents.
            int ross = Integer.valueOf(currentItem0.total) - (Integer.valueOf(currentItem0.present));
            currentHolder1.presentText.setText(currentItem0.present + " Present");
            currentHolder1.absentText.setText("" + ross + " Absents");
            // Float percentage: 30*100/40 = 75.0 shows "75.0 %", and 2 of 3 gives 66.666… shown as
            // "66.7 %". A total of "0" yields NaN or Infinity rather than an exception.
            float totalUnits = Float.parseFloat(currentItem0.total);
            float unitsPresent = Float.parseFloat(currentItem0.present);
            float percentPresent = (unitsPresent * 100) / (totalUnits);
            // "0.0" always shows exactly one decimal and at least one integer digit.
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            String formattedPercentage = decimalFormat.format(percentPresent);
            currentHolder1.percentText.setText(formattedPercentage + " " + "%");

            break;
        case 2:
            SubjectViewHolder currentHolder2 = (SubjectViewHolder) holder;

            SubjectItem currentItem2 = (SubjectItem) items.get(position);
            int sas = items.size();
            currentHolder2.mainCard.setAnimation(AnimationUtils.loadAnimation(currentHolder2.itemView.getContext(), R.anim.row_enter));
            // A recycled row starts from the layout's default look, so no earlier row's colour
            // stays.
            currentHolder2.detailCard.getBackground().setTintList(null);
            currentHolder2.statusLayout.setBackground(null);
            currentHolder2.statusIcon.setBackground(null);
            // Colouring is applied only when notiSign is "1". Both it and status must be
            // non-null, since equals is called on them.
            if (currentItem2.notiSign.equals("1"))
            {


                // Status "2" keeps the layout's default look, "1" gets the green tint and any
                // other value gets red. The 4D prefix on the strip colours is the alpha byte,
                // about 30% opacity.
                if (currentItem2.status.equals("2") ) {
                    // status "2" keeps the default look

                } else if (currentItem2.status.equals("1") && currentItem2.notiSign.equals("1")) {
                    // setTint needs the card to have a background drawable; a null background
                    // throws here.
                    currentHolder2.detailCard.getBackground().setTint(Color.parseColor("#2C7010"));
                    currentHolder2.statusLayout.setBackgroundColor(Color.parseColor("#4D2C7010"));
                    currentHolder2.statusIcon.setBackground(ContextCompat.getDrawable(currentHolder2.itemView.getContext(), 2131231052));
                } else {
                    currentHolder2.detailCard.getBackground().setTint(Color.parseColor("#FF0000"));

                    currentHolder2.statusLayout.setBackgroundColor(Color.parseColor("#4DFF0000"));
                    currentHolder2.statusIcon.setBackground(ContextCompat.getDrawable(currentHolder2.itemView.getContext(), 2131230894));
                }


            }



            currentHolder2.nameText.setText(currentItem2.name);
            currentHolder2.codeText.setText(currentItem2.code);
            // statusValue stores the item's code, not its status.
            currentHolder2.statusValue = currentItem2.code;
            currentHolder2.creditText.setText(currentItem2.credit);
            currentHolder2.hoursText.setText(currentItem2.hours);
            currentHolder2.teacherText.setText(currentItem2.teacher);

            ClickActionListener actionListener2 = new ClickActionListener(this, currentHolder2, currentItem2, 1);

            // Subject rows react only to taps on the status icon; the card body gets no listener
            // here.
            currentHolder2.statusIcon.setOnClickListener(actionListener2);


            break;
        case 3:
            TextHolder currentHolder3 = (TextHolder) holder;
            TextItem currentItem3 = (TextItem) items.get(position);
            int ds =items.size();
            currentHolder3.card.setAnimation(AnimationUtils.loadAnimation(currentHolder3.itemView.getContext(), R.anim.row_card_enter));
            // Bind your data to the ViewHolder by setting the text of the TextViews
            currentHolder3.titleText.setText(currentItem3.title);
            currentHolder3.subtitleText.setText(currentItem3.subtitle);
            currentHolder3.detailText.setText(currentItem3.detail);
            // Row taps go to a ClickDispatcher holding this adapter. The integer differs per row
            // type (7, 8, 9).
            currentHolder3.itemView.setOnClickListener(new ClickDispatcher(7,this));




            break;

        case 4:
            TwoLineHolder currentHolder43 = (TwoLineHolder) holder;
            QuizItem currentItem4 = (QuizItem) items.get(position);
            int dsw =items.size();
            currentHolder43.card.setAnimation(AnimationUtils.loadAnimation(currentHolder43.itemView.getContext(), R.anim.row_card_enter));
            // Bind your data to the ViewHolder by setting the text of the TextViews
            currentHolder43.titleText.setText(currentItem4.date);
            currentHolder43.subtitleText.setText(currentItem4.time);
            currentHolder43.countText.setText(currentItem4.type);
            currentHolder43.detailText.setText(currentItem4.topic);
            currentHolder43.itemView.setOnClickListener(new ClickDispatcher(8,this));
            break;
        case 5:
            PracticalViewHolder currentHolder4 = (PracticalViewHolder) holder;
            AttendanceSubject currentItem7 = (AttendanceSubject) items.get(position);



            currentHolder4.titleText.setText(currentItem7.title);
            currentHolder4.codeText.setText("Course Code | "+currentItem7.code);
            currentHolder4.totalText.setText("Total "+currentItem7.total);

            currentHolder4.presentText.setText("Present "+currentItem7.present);


            // Only "P" or "p" show Practical; any other value, including empty, shows Theory. A
            // null type throws.
            if (currentItem7.type.equals("P") || currentItem7.type.equals("p")) {
                currentHolder4.typeText.setText("Practical");
            } else {
                currentHolder4.typeText.setText("Theory");
            }
            // Same percentage rule as type 1. For example, present "9" of total "12" gives "75.0
            // %".
            float totalValue = Float.parseFloat(currentItem7.total);
            float presentValue = Float.parseFloat(currentItem7.present);
            float percentValue = presentValue * 100 / totalValue;
            DecimalFormat decimalFormat56 = new DecimalFormat("0.0");
            String formattedPercentage8 = decimalFormat56.format(percentValue);
            currentHolder4.percentText.setText(formattedPercentage8 + " " + "%");

            // Absents are computed with integer parsing: "12" minus "9" shows "Absent 3". A value
            // that Float accepted, such as "12.0", throws NumberFormatException here.
            String temp = String.valueOf((Integer.valueOf(currentItem7.total)) - (Integer.valueOf(currentItem7.present)));
            currentHolder4.absentText.setText("Absent " + temp);

            ClickActionListener actionListener9 = new ClickActionListener(this, currentHolder4, currentItem7, 2);

            // Add the click listener to the item's container
            currentHolder4.container.setOnClickListener(actionListener9);
            break;
        case 6:
            ExamViewHolder currentHolder5 = (ExamViewHolder) holder;
            AttendanceRecord currentItem5 = (AttendanceRecord) items.get(position);

            // Each view gets its own Animation instance, so the status strip and the card run
            // independently.
            currentHolder5.statusLayout.setAnimation(AnimationUtils.loadAnimation(currentHolder5.itemView.getContext(), R.anim.row_strip_enter));
            Animation animation2 = AnimationUtils.loadAnimation(currentHolder5.itemView.getContext(), R.anim.row_enter);
            currentHolder5.card.setAnimation(animation2);

            currentHolder5.nameText.setText(currentItem5.date);
            currentHolder5.semesterText.setText("Semester# | "+currentItem5.semester);
            currentHolder5.lectureText.setText("Lecture# | "+currentItem5.lecture);
            currentHolder5.codeText.setText(currentItem5.teacher);
            // The match is case-insensitive; any value other than "p" shows Theory.
            if (currentItem5.type.toLowerCase().equals("p")) {
               currentHolder5.typeText.setText("Practical");
            } else {
                currentHolder5.typeText.setText("Theory");
            }
            // Only exactly "0" means absent; any other value, including empty, shows Present.
            if (currentItem5.attendanceId.equals("0")) {
                currentHolder5.statusText.setText("Absent");
                currentHolder5.statusLayout.setBackground(ContextCompat.getDrawable(currentHolder5.itemView.getContext(), 2131230840));
           }
            else {
               currentHolder5.statusText.setText("Present");
               currentHolder5.statusLayout.setBackground(ContextCompat.getDrawable(currentHolder5.itemView.getContext(), 2131231053));

           }
            break;
        case 7:
            DetailViewHolder2 currentHolder6= (DetailViewHolder2) holder;
            GradeItem currentItem6 = (GradeItem) items.get(position);
            int count6 = items.size();
            currentHolder6.titleText.setText(currentItem6.semester);
            currentHolder6.codeText.setText(currentItem6.subject);
            currentHolder6.semesterText.setText(currentItem6.theoryMarks);
            currentHolder6.creditText.setText(currentItem6.practicalMarks);
            currentHolder6.gradeText.setText(currentItem6.creditHours);
            currentHolder6.scoreText.setText(currentItem6.gsw);
            currentHolder6.statusText.setText(currentItem6.grade);
            currentHolder6.extraText.setText(currentItem6.percentage);

            currentHolder6.itemView.setOnClickListener(new ClickDispatcher(9,this));

            break;
        case 9:
            TextHolder gradingHolder = (TextHolder) holder;
            GradingItem gradingItem = (GradingItem) items.get(position);
            gradingHolder.titleText.setText(gradingItem.grade);
            gradingHolder.subtitleText.setText(gradingItem.maxMarks);
            gradingHolder.detailText.setText(gradingItem.range);
            break;



        // Handles every viewType outside 0–7 and 9.
        default:
            SummaryViewHolder currentHolder7 = (SummaryViewHolder) holder;
            TimetableEntry currentItem8 = (TimetableEntry) items.get(position);
            currentHolder7.titleText.setText(currentItem8.teacher);
            currentHolder7.semesterText.setText(currentItem8.subject);
            currentHolder7.codeText.setText(currentItem8.time);
            // The container background must be a GradientDrawable or the cast throws. Practical
            // and theory get different fills, and creditText is reused for the type label.
            if (currentItem8.type.toLowerCase().equals("p")) {
                ((GradientDrawable)currentHolder7.container.getBackground()).setColor(Color.parseColor("#FD7272"));
                currentHolder7.creditText.setText("Practical");
            } else {
                ((GradientDrawable) currentHolder7.container.getBackground()).setColor(Color.parseColor("#55E6C1"));
                currentHolder7.creditText.setText("Theory");
            }
            // The grade text is cleared on every bind, so a recycled row never keeps earlier text.
            currentHolder7.gradeText.setText("");

            break;

    }
}


}
