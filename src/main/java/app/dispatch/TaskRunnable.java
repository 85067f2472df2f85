/*
 * Packs one deferred action as a kind code plus two untyped objects; run() picks the action by
 * kind, casts the objects and performs it. Kind 0 is how SerialExecutor chains its queue: the
 * wrapped task runs, then scheduleNext starts the next one even if the task threw. The other kinds
 * deliver a font, log and throw a fragment strict-mode violation, post a delayed profile-install
 * step, show server-error dialogs or signup toasts, fill the profile screen from JSON, bind
 * timetable lists, or pass an I/O failure to a listener. Every throwable escapes run unchanged,
 * checked ones included.
 */
package app.dispatch;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.os.HandlerCompat;
import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONObject;

import app.adapter.ItemAdapter;
import app.auth.DialogDismissListener;
import app.auth.JsonUtils;
import databinding.ProfileBinding;
import binding.TimetableBinding;
import collection.Message;
import app.dashboard.TuesdayTimetableFragment;
import app.dashboard.FridayTimetableFragment;
import app.dashboard.TimetableFragment4;
import api.ResponseListener;
import androidx.recyclerview.widget.DefaultItemAnimator;
import app.fragment.strict.FragmentStateException;
import app.fragment.strict.FragmentStrictPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import kotlin.jvm.internal.Intrinsics;

import lorlera.tuf.edu.pk.R;
import lorlera.tuf.edu.pk.Activities.AttendanceActivity;
import lorlera.tuf.edu.pk.Activities.ELearningActivity;
import lorlera.tuf.edu.pk.Activities.ProfileActivity;
import lorlera.tuf.edu.pk.Activities.Signup_Module.SignupActivity;
import lorlera.tuf.edu.pk.Activities.Signup_Module.SignupThirdActivity;

public final class TaskRunnable implements Runnable {
    /**
     * kind selects the branch in run, and target and payload are cast there to the types that
     * branch expects. A mismatched pair is accepted by the constructor and fails with
     * ClassCastException only when run executes.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * The argument order is target, kind, payload. SerialExecutor passes itself as target, 0 as
     * kind and the submitted task as payload.
     */
    public TaskRunnable(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Every branch ends in a return or a throw, so no case falls through into the next.
        try {
            switch (kind) {
                case 0:
                    SerialExecutor serialExecutor = (SerialExecutor) target;
                    Runnable runnable = (Runnable) payload;
                    // getClass() is called only so that a null target fails here, before the task
                    // runs.
                    serialExecutor.getClass();
                    // The finally calls scheduleNext whether the task returns or throws, so one
                    // failing task does not stall the queue. If the task throws, the throwable
                    // still reaches the outer catch and is rethrown.
                    try {
                        runnable.run();
                        return;
                    } finally {
                        serialExecutor.scheduleNext();
                    }
                case 1:
                    ((ResourcesCompat.FontCallback) target).onFontRetrieved((Typeface) payload);
                    return;
                case 3:
                    FragmentStrictPolicy strictPolicy = FragmentStrictPolicy.instance;
                    // Here target carries the text that names where the violation came from, and
                    // it only goes into the log line.
                    String violationSource = (String) target;
                    FragmentStateException violation = (FragmentStateException) payload;
                    // A null violation fails this check, so nothing is logged in that case.
                    Intrinsics.checkNotNullParameter(violation, "$violation");
                    Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + violationSource, violation);
                    // Throwing is the penalty itself: the violation is logged first and then
                    // leaves run unchanged through the outer catch.
                    throw violation;
                case 4:
                    ProfileInstallerInitializer profileInstallerInitializer = (ProfileInstallerInitializer) target;
                    Context context = (Context) payload;
                    // getClass() serves only to fail fast on a null initializer.
                    profileInstallerInitializer.getClass();
                    Handler handler;
                    // On API 28 (P) and later the handler comes from HandlerCompat.createAsync;
                    // older versions get a plain Handler. Both post to the main looper.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        Looper mainLooper = Looper.getMainLooper();
                        handler = HandlerCompat.createAsync(mainLooper);
                    } else {
                        Looper mainLooper = Looper.getMainLooper();
                        handler = new Handler(mainLooper);
                    }
                    // Math.max(1000, 1) is 1000, so nextInt returns 0 to 999 and the post fires
                    // 5000 to 5999 ms later. For example, a draw of 250 delays it 5250 ms.
                    int extraDelay = new Random().nextInt(Math.max(1000, 1));
                    handler.postDelayed(new ProfileInstallRunnable(context, 1), extraDelay + 5000);
                    return;
                case 5:
                    AttendanceActivity attendanceActivity = (AttendanceActivity) target;
                    String attendanceError = (String) payload;
                    int attendanceDefaultIndex = AttendanceActivity.ZERO;
                    Intrinsics.checkNotNullParameter(attendanceActivity, "this$0");
                    AlertDialog.Builder attendanceAlert = new AlertDialog.Builder(attendanceActivity);
                    attendanceAlert.setTitle("Alert");
                    // The message is built by JsonUtils.concat from the fixed prefix, the error text
                    // and the fixed suffix.
                    String attendanceMessage = JsonUtils.concat("Server ", attendanceError, " please try after sometime");
                    attendanceAlert.setMessage(attendanceMessage);
                    // With setCancelable(false), back presses and outside taps do not close the
                    // dialog, so the Back button is the only way out.
                    attendanceAlert.setCancelable(false);
                    DialogDismissListener attendanceDismissListener = new DialogDismissListener(0);
                    attendanceAlert.setNegativeButton("Back", attendanceDismissListener);
                    attendanceAlert.create().show();
                    return;
                case 6:
                    // Kind 6 builds the same dialog as kind 5, but on the e-learning activity and
                    // with DialogDismissListener(3) on its button.
                    ELearningActivity eLearningActivity = (ELearningActivity) target;
                    String eLearningError = (String) payload;
                    int eLearningDefaultIndex = ELearningActivity.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(eLearningActivity, "this$0");
                    AlertDialog.Builder eLearningAlert = new AlertDialog.Builder(eLearningActivity);
                    eLearningAlert.setTitle("Alert");
                    String eLearningMessage = JsonUtils.concat("Server ", eLearningError, " please try after sometime");
                    eLearningAlert.setMessage(eLearningMessage);
                    eLearningAlert.setCancelable(false);
                    DialogDismissListener eLearningDismissListener = new DialogDismissListener(3);
                    eLearningAlert.setNegativeButton("Back", eLearningDismissListener);
                    eLearningAlert.create().show();
                    return;
                case 7:
                    ProfileActivity profileActivity = (ProfileActivity) target;
                    JSONObject profileJson = (JSONObject) payload;
                    int profileDefaultStatus = ProfileActivity.defaultStatus;
                    Intrinsics.checkNotNullParameter(profileActivity, "this$0");
                    // binding is read again and checked before every use. An unset binding makes
                    // the Intrinsics call throw an uninitialized-property exception, so the throw
                    // null after it is never reached.
                    ProfileBinding profileBinding = profileActivity.binding;
                    if (profileBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // getString throws JSONException when a key is missing, and sneakyThrow lets
                    // it out of run. Views set before that key keep their new text, and the later
                    // ones stay as they were.
                    String name = profileJson.getString("NAME");
                    profileBinding.nameTop.setText(name);
                    profileBinding = profileActivity.binding;
                    if (profileBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    profileBinding.nameMain.setText(profileJson.getString("NAME"));
                    profileBinding = profileActivity.binding;
                    if (profileBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String studentId = profileJson.getString("STUDENT_ID");
                    profileBinding.studentIdText.setText(studentId);
                    String gender;
                    int avatarRes;
                    // GENDER "0" gives Male with the male avatar. "1" gives Female with the female
                    // avatar through the override below. Any other value, for example "2", leaves
                    // the label empty and uses the robot avatar.
                    if (profileJson.getString("GENDER").equals("0")) {
                        gender = "Male";
                        avatarRes = R.drawable.carton_male_face;
                    } else {
                        gender = "";
                        avatarRes = R.drawable.carton_robot_face;
                    }
                    if (profileJson.getString("GENDER").equals("1")) {
                        avatarRes = R.drawable.carton_feale_face;
                        gender = "Female";
                    }
                    String campusId = profileJson.getString("CAMPUS_ID");
                    Intrinsics.checkNotNullExpressionValue(campusId, "getString(...)");
                    // campusId and email are stored on the activity, not just shown. The wing
                    // lookup below reads campusId from the activity, and emailText is filled from
                    // the stored email.
                    profileActivity.campusId = campusId;
                    String email = profileJson.getString("TUF_EMAIL");
                    Intrinsics.checkNotNullExpressionValue(email, "getString(...)");
                    profileActivity.email = email;
                    String wing;
                    // Campus ids "2", "1", "15" and "3" each map to a fixed wing label. Each check
                    // compares against a different value, so at most one matches. Any other id,
                    // for example "7", leaves the label empty.
                    if (profileActivity.campusId.equals("2")) {
                        wing = "Engineering Wing";
                    } else {
                        wing = "";
                    }
                    if (profileActivity.campusId.equals("1")) {
                        wing = "Health Sciences Wing";
                    }
                    if (profileActivity.campusId.equals("15")) {
                        wing = "Alam Tower (Sub-Campus)";
                    }
                    if (profileActivity.campusId.equals("3")) {
                        wing = "UMDC";
                    }
                    // Picasso loads the image at pic_url into avatarImage, and the avatar chosen
                    // from GENDER is shown as the placeholder while it loads.
                    RequestCreator imageRequest = Picasso.get().load(profileJson.getString("pic_url"));
                    if (avatarRes == 0) {
                        throw new IllegalArgumentException("Placeholder image resource invalid.");
                    }
                    imageRequest.placeholder(avatarRes);
                    profileBinding = profileActivity.binding;
                    if (profileBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    imageRequest.into(profileBinding.avatarImage);
                    profileBinding = profileActivity.binding;
                    if (profileBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String degree = profileJson.getString("DEGREE_DESCRIPTION");
                    profileBinding.degreeText.setText(degree);
                    profileBinding = profileActivity.binding;
                    if (profileBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String regNo = profileJson.getString("REG#");
                    profileBinding.regNoText.setText(regNo);
                    profileBinding = profileActivity.binding;
                    if (profileBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // This uses the email stored on the activity, not a second read of the JSON.
                    profileBinding.emailText.setText(profileActivity.email);
                    profileBinding = profileActivity.binding;
                    if (profileBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // wing is the label worked out from campusId above, so an unmatched id shows
                    // as blank text.
                    profileBinding.wingText.setText(wing);
                    profileBinding = profileActivity.binding;
                    if (profileBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String maxSem = profileJson.getString("MAX_SEM");
                    profileBinding.maxSemText.setText(maxSem);
                    profileBinding = profileActivity.binding;
                    if (profileBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    profileBinding.nameText.setText(profileJson.getString("NAME"));
                    profileBinding = profileActivity.binding;
                    if (profileBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String fatherName = profileJson.getString("FATHER_NAME");
                    profileBinding.fatherNameText.setText(fatherName);
                    profileBinding = profileActivity.binding;
                    if (profileBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // gender is the label worked out above, so an unexpected GENDER value shows as
                    // blank text.
                    profileBinding.genderText.setText(gender);
                    profileBinding = profileActivity.binding;
                    if (profileBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String birthDate = profileJson.getString("BIRTH_DATE");
                    profileBinding.birthDateText.setText(birthDate);
                    profileBinding = profileActivity.binding;
                    if (profileBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String cell = profileJson.getString("CELL");
                    profileBinding.cellText.setText(cell);
                    profileBinding = profileActivity.binding;
                    if (profileBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String address = profileJson.getString("ADR");
                    profileBinding.addressText.setText(address);
                    return;
                // Cases 8 and 9 show the message text as a long toast.
                case 8:
                    SignupActivity signupActivity = (SignupActivity) target;
                    Message signupMessage = (Message) payload;
                    int signupDefaultIndex = SignupActivity.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(signupActivity, "this$0");
                    // A null message fails this check before the toast is made.
                    Intrinsics.checkNotNullParameter(signupMessage, "$message");
                    Toast.makeText(signupActivity, signupMessage.text, Toast.LENGTH_LONG).show();
                    return;
                case 9:
                    SignupThirdActivity signupThirdActivity = (SignupThirdActivity) target;
                    Message signupThirdMessage = (Message) payload;
                    int signupThirdDefaultIndex = SignupThirdActivity.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(signupThirdActivity, "this$0");
                    Intrinsics.checkNotNullParameter(signupThirdMessage, "$message");
                    Toast.makeText(signupThirdActivity, signupThirdMessage.text, Toast.LENGTH_LONG).show();
                    return;
                // Cases 10 to 12 differ only in the fragment and its list.
                case 10:
                    FridayTimetableFragment timetableFragment = (FridayTimetableFragment) target;
                    int timetableDefaultValue = FridayTimetableFragment.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(timetableFragment, "this$0");
                    // checkNotNull throws if the list is null, before any view is touched. When
                    // the list is present, each run builds a new ItemAdapter over it and replaces
                    // the adapter stored on the fragment.
                    ArrayList items = timetableFragment.items;
                    Intrinsics.checkNotNull(items);
                    timetableFragment.adapter = new ItemAdapter(8, items);
                    TimetableBinding timetableBinding = timetableFragment.binding;
                    if (timetableBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RecyclerView recyclerView = timetableBinding.recyclerView;
                    Intrinsics.checkNotNull(recyclerView);
                    // A RecyclerView lays out no items without a layout manager. This one is a
                    // vertical LinearLayoutManager built on the fragment's context.
                    recyclerView.setLayoutManager(new LinearLayoutManager(timetableFragment.getContext()));
                    timetableBinding = timetableFragment.binding;
                    if (timetableBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    recyclerView = timetableBinding.recyclerView;
                    Intrinsics.checkNotNull(recyclerView);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    timetableBinding = timetableFragment.binding;
                    if (timetableBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    recyclerView = timetableBinding.recyclerView;
                    Intrinsics.checkNotNull(recyclerView);
                    // The adapter attached here is the one just stored on the fragment, so the
                    // fragment and the list share a single adapter.
                    recyclerView.setAdapter(timetableFragment.adapter);
                    return;
                case 11:
                    TimetableFragment4 timetableFragment4 = (TimetableFragment4) target;
                    int timetable4DefaultIndex = TimetableFragment4.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(timetableFragment4, "this$0");
                    // Kind 11 does what kind 10 does, but reads timetableList instead of items.
                    ArrayList timetableList = timetableFragment4.timetableList;
                    Intrinsics.checkNotNull(timetableList);
                    timetableFragment4.adapter = new ItemAdapter(8, timetableList);
                    TimetableBinding lastPageBinding = timetableFragment4.binding;
                    if (lastPageBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RecyclerView lastPageList = lastPageBinding.recyclerView;
                    Intrinsics.checkNotNull(lastPageList);
                    // The layout manager is created from the fragment's context at the moment this
                    // runs.
                    lastPageList.setLayoutManager(new LinearLayoutManager(timetableFragment4.getContext()));
                    lastPageBinding = timetableFragment4.binding;
                    if (lastPageBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    lastPageList = lastPageBinding.recyclerView;
                    Intrinsics.checkNotNull(lastPageList);
                    lastPageList.setItemAnimator(new DefaultItemAnimator());
                    lastPageBinding = timetableFragment4.binding;
                    if (lastPageBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    lastPageList = lastPageBinding.recyclerView;
                    Intrinsics.checkNotNull(lastPageList);
                    lastPageList.setAdapter(timetableFragment4.adapter);
                    return;
                case 12:
                    TuesdayTimetableFragment tuesdayFragment = (TuesdayTimetableFragment) target;
                    int tuesdayDefaultIndex = TuesdayTimetableFragment.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(tuesdayFragment, "this$0");
                    // Kind 12 also reads timetableList, this time from the Tuesday fragment.
                    ArrayList tuesdayItems = tuesdayFragment.timetableList;
                    Intrinsics.checkNotNull(tuesdayItems);
                    tuesdayFragment.adapter = new ItemAdapter(8, tuesdayItems);
                    TimetableBinding tuesdayBinding = tuesdayFragment.binding;
                    if (tuesdayBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RecyclerView tuesdayList = tuesdayBinding.recyclerView;
                    Intrinsics.checkNotNull(tuesdayList);
                    // Same setup order as the other timetable kinds: layout manager, then
                    // animator, then adapter.
                    tuesdayList.setLayoutManager(new LinearLayoutManager(tuesdayFragment.getContext()));
                    tuesdayBinding = tuesdayFragment.binding;
                    if (tuesdayBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    tuesdayList = tuesdayBinding.recyclerView;
                    Intrinsics.checkNotNull(tuesdayList);
                    tuesdayList.setItemAnimator(new DefaultItemAnimator());
                    tuesdayBinding = tuesdayFragment.binding;
                    if (tuesdayBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    tuesdayList = tuesdayBinding.recyclerView;
                    Intrinsics.checkNotNull(tuesdayList);
                    tuesdayList.setAdapter(tuesdayFragment.adapter);
                    return;
                default:
                    // Every kind not matched above ends up here. payload must be an IOException,
                    // and its message is passed to onFailure; that message can be null when the
                    // exception was built without one.
                    ResponseListener responseListener = (ResponseListener) target;
                    Throwable error = (IOException) payload;
                    Intrinsics.checkNotNullParameter(responseListener, "$listener");
                    Intrinsics.checkNotNullParameter(error, "$e");
                    responseListener.onFailure(error.getMessage());
                    return;
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so control never comes back here. The outer throw only
            // satisfies Java's flow rules, and the original throwable, checked or not, leaves run
            // without a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones such as JSONException included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast to T performs no check, so the same object is thrown as it
        // is.
        throw (T) thrown;
    }
}
