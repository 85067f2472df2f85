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

/**
 * Runs one of several callbacks, chosen by kind. Each case casts target and payload to its own
 * types, so a pairing that does not match its kind throws ClassCastException. Kind 2 and any kind
 * not listed fall through to the default case.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public TaskRunnable(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Every exception is rethrown unchanged through sneakyThrow. That includes the checked
        // JSONException from getString in case 7 and the PolicyViolation thrown in case 3.
        try {
            switch (kind) {
                // Runs a task queued by SerialExecutor. The finally block starts the next queued
                // task even if this one throws. Without it, active would stay set and the queue
                // would never advance.
                case 0:
                    SerialExecutor serialExecutor = (SerialExecutor) target;
                    Runnable runnable = (Runnable) payload;
                    // Throws NullPointerException before the task runs if target is null.
                    serialExecutor.getClass();
                    try {
                        runnable.run();
                        return;
                    } finally {
                        serialExecutor.scheduleNext();
                    }
                case 1:
                    ((ResourcesCompat.FontCallback) target).onFontRetrieved((Typeface) payload);
                    return;
                // Logs the violation, then throws it on this thread, so a PENALTY_DEATH violation
                // ends the thread rather than being swallowed.
                case 3:
                    FragmentStrictPolicy strictPolicy = FragmentStrictPolicy.instance;
                    String violationSource = (String) target;
                    FragmentStateException violation = (FragmentStateException) payload;
                    Intrinsics.checkNotNullParameter(violation, "$violation");
                    Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + violationSource, violation);
                    throw violation;
                // Posts the profile install runnable to the main looper. On API 28 and later the
                // handler comes from AsyncHandlerFactory.createAsync; earlier versions use a plain
                // Handler.
                case 4:
                    ProfileInstallerInitializer profileInstallerInitializer = (ProfileInstallerInitializer) target;
                    Context context = (Context) payload;
                    profileInstallerInitializer.getClass();
                    Handler handler;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        Looper mainLooper = Looper.getMainLooper();
                        handler = HandlerCompat.createAsync(mainLooper);
                    } else {
                        Looper mainLooper = Looper.getMainLooper();
                        handler = new Handler(mainLooper);
                    }
                    // nextInt(1000) yields 0 to 999, so the total delay is 5000 to 5999 ms. For
                    // example, a draw of 250 gives a delay of 5250 ms.
                    int extraDelay = new Random().nextInt(Math.max(1000, 1));
                    handler.postDelayed(new ProfileInstallRunnable(context, 1), extraDelay + 5000);
                    return;
                // Cases 5 and 6 build the same server-error alert and differ only in the activity
                // and the DialogDismissListener argument. With cancelable set to false, only the
                // Back button closes the dialog.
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
                    attendanceAlert.setCancelable(false);
                    DialogDismissListener attendanceDismissListener = new DialogDismissListener(0);
                    attendanceAlert.setNegativeButton("Back", attendanceDismissListener);
                    attendanceAlert.create().show();
                    return;
                case 6:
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
                // Fills the profile screen from the JSON object. getString throws JSONException
                // when a key is absent. That stops the case partway, so fields bound before the
                // missing key keep their new values and later ones are left unchanged.
                case 7:
                    ProfileActivity profileActivity = (ProfileActivity) target;
                    JSONObject profileJson = (JSONObject) payload;
                    int profileDefaultStatus = ProfileActivity.defaultStatus;
                    Intrinsics.checkNotNullParameter(profileActivity, "this$0");
                    ProfileBinding profileBinding = profileActivity.binding;
                    // Each access to binding repeats this check. A null binding throws
                    // UninitializedPropertyAccessException instead of a NullPointerException.
                    if (profileBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String name = profileJson.getString("NAME");
                    profileBinding.nameTop.setText(name);
                    ProfileBinding profileBinding2 = profileActivity.binding;
                    if (profileBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    profileBinding2.nameMain.setText(profileJson.getString("NAME"));
                    ProfileBinding profileBinding3 = profileActivity.binding;
                    if (profileBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String studentId = profileJson.getString("STUDENT_ID");
                    profileBinding3.studentIdText.setText(studentId);
                    // A GENDER of "0" selects the male label and avatar, and "1" selects the
                    // female ones. Any other value leaves the label empty and uses the robot
                    // avatar. The second check overrides the fallback set in the first check's
                    // else branch.
                    String gender;
                    int avatarRes;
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
                    // The campus id and email are stored on the activity before the views are
                    // filled, so they remain even if a later getString throws.
                    String campusId = profileJson.getString("CAMPUS_ID");
                    Intrinsics.checkNotNullExpressionValue(campusId, "getString(...)");
                    profileActivity.campusId = campusId;
                    String email = profileJson.getString("TUF_EMAIL");
                    Intrinsics.checkNotNullExpressionValue(email, "getString(...)");
                    profileActivity.email = email;
                    // Each of the four campus ids maps to its own wing label. Any other id,
                    // including an empty one, shows an empty wing.
                    String wing;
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
                    RequestCreator imageRequest = Picasso.get().load(profileJson.getString("pic_url"));
                    // The placeholder must be a nonzero resource id before it is attached to the
                    // request.
                    if (avatarRes == 0) {
                        throw new IllegalArgumentException("Placeholder image resource invalid.");
                    }
                    imageRequest.placeholder(avatarRes);
                    ProfileBinding profileBinding4 = profileActivity.binding;
                    if (profileBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The chosen avatar is the placeholder for the picture loaded from pic_url.
                    imageRequest.into(profileBinding4.avatarImage);
                    ProfileBinding profileBinding5 = profileActivity.binding;
                    if (profileBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String degree = profileJson.getString("DEGREE_DESCRIPTION");
                    profileBinding5.degreeText.setText(degree);
                    ProfileBinding profileBinding6 = profileActivity.binding;
                    if (profileBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String regNo = profileJson.getString("REG#");
                    profileBinding6.regNoText.setText(regNo);
                    ProfileBinding profileBinding7 = profileActivity.binding;
                    if (profileBinding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    profileBinding7.emailText.setText(profileActivity.email);
                    ProfileBinding profileBinding8 = profileActivity.binding;
                    if (profileBinding8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    profileBinding8.wingText.setText(wing);
                    ProfileBinding profileBinding9 = profileActivity.binding;
                    if (profileBinding9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String maxSem = profileJson.getString("MAX_SEM");
                    profileBinding9.maxSemText.setText(maxSem);
                    ProfileBinding profileBinding10 = profileActivity.binding;
                    if (profileBinding10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    profileBinding10.nameText.setText(profileJson.getString("NAME"));
                    ProfileBinding profileBinding11 = profileActivity.binding;
                    if (profileBinding11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String fatherName = profileJson.getString("FATHER_NAME");
                    profileBinding11.fatherNameText.setText(fatherName);
                    ProfileBinding profileBinding12 = profileActivity.binding;
                    if (profileBinding12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    profileBinding12.genderText.setText(gender);
                    ProfileBinding profileBinding13 = profileActivity.binding;
                    if (profileBinding13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String birthDate = profileJson.getString("BIRTH_DATE");
                    profileBinding13.birthDateText.setText(birthDate);
                    ProfileBinding profileBinding14 = profileActivity.binding;
                    if (profileBinding14 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String cell = profileJson.getString("CELL");
                    profileBinding14.cellText.setText(cell);
                    ProfileBinding profileBinding15 = profileActivity.binding;
                    if (profileBinding15 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String address = profileJson.getString("ADR");
                    profileBinding15.addressText.setText(address);
                    return;
                // Cases 8 and 9 show the message text as a long toast.
                case 8:
                    SignupActivity signupActivity = (SignupActivity) target;
                    Message signupMessage = (Message) payload;
                    int signupDefaultIndex = SignupActivity.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(signupActivity, "this$0");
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
                // Cases 10 to 12 differ only in the fragment and its list. The list is sorted in
                // place before the adapter wraps it, so the fragment's own list ends up in the
                // same sorted order the adapter shows.
                case 10:
                    FridayTimetableFragment timetableFragment = (FridayTimetableFragment) target;
                    int timetableDefaultValue = FridayTimetableFragment.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(timetableFragment, "this$0");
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
                    // The layout manager and item animator are set before the adapter, so the
                    // adapter is attached to an already configured RecyclerView.
                    recyclerView.setLayoutManager(new LinearLayoutManager(timetableFragment.getContext()));
                    TimetableBinding timetableBinding2 = timetableFragment.binding;
                    if (timetableBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RecyclerView recyclerView2 = timetableBinding2.recyclerView;
                    Intrinsics.checkNotNull(recyclerView2);
                    recyclerView2.setItemAnimator(new DefaultItemAnimator());
                    TimetableBinding timetableBinding3 = timetableFragment.binding;
                    if (timetableBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RecyclerView recyclerView3 = timetableBinding3.recyclerView;
                    Intrinsics.checkNotNull(recyclerView3);
                    recyclerView3.setAdapter(timetableFragment.adapter);
                    return;
                case 11:
                    TimetableFragment4 timetableFragment4 = (TimetableFragment4) target;
                    int timetable4DefaultIndex = TimetableFragment4.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(timetableFragment4, "this$0");
                    ArrayList timetableList = timetableFragment4.timetableList;
                    Intrinsics.checkNotNull(timetableList);
                    timetableFragment4.adapter = new ItemAdapter(8, timetableList);
                    TimetableBinding timetableBinding4 = timetableFragment4.binding;
                    if (timetableBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RecyclerView recyclerView4 = timetableBinding4.recyclerView;
                    Intrinsics.checkNotNull(recyclerView4);
                    recyclerView4.setLayoutManager(new LinearLayoutManager(timetableFragment4.getContext()));
                    TimetableBinding timetableBinding5 = timetableFragment4.binding;
                    if (timetableBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RecyclerView recyclerView5 = timetableBinding5.recyclerView;
                    Intrinsics.checkNotNull(recyclerView5);
                    recyclerView5.setItemAnimator(new DefaultItemAnimator());
                    TimetableBinding timetableBinding6 = timetableFragment4.binding;
                    if (timetableBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RecyclerView recyclerView6 = timetableBinding6.recyclerView;
                    Intrinsics.checkNotNull(recyclerView6);
                    recyclerView6.setAdapter(timetableFragment4.adapter);
                    return;
                case 12:
                    TuesdayTimetableFragment secondTimetableFragment = (TuesdayTimetableFragment) target;
                    int secondTimetableDefaultIndex = TuesdayTimetableFragment.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(secondTimetableFragment, "this$0");
                    ArrayList secondTimetableList = secondTimetableFragment.timetableList;
                    Intrinsics.checkNotNull(secondTimetableList);
                    secondTimetableFragment.adapter = new ItemAdapter(8, secondTimetableList);
                    TimetableBinding timetableBinding7 = secondTimetableFragment.binding;
                    if (timetableBinding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RecyclerView recyclerView7 = timetableBinding7.recyclerView;
                    Intrinsics.checkNotNull(recyclerView7);
                    recyclerView7.setLayoutManager(new LinearLayoutManager(secondTimetableFragment.getContext()));
                    TimetableBinding timetableBinding8 = secondTimetableFragment.binding;
                    if (timetableBinding8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RecyclerView recyclerView8 = timetableBinding8.recyclerView;
                    Intrinsics.checkNotNull(recyclerView8);
                    recyclerView8.setItemAnimator(new DefaultItemAnimator());
                    TimetableBinding timetableBinding9 = secondTimetableFragment.binding;
                    if (timetableBinding9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RecyclerView recyclerView9 = timetableBinding9.recyclerView;
                    Intrinsics.checkNotNull(recyclerView9);
                    recyclerView9.setAdapter(secondTimetableFragment.adapter);
                    return;
                // Reports a failed request by passing the IOException message to the listener.
                // getMessage can be null, and that null is passed on as it is.
                default:
                    ResponseListener responseListener = (ResponseListener) target;
                    Throwable error = (IOException) payload;
                    Intrinsics.checkNotNullParameter(responseListener, "$listener");
                    Intrinsics.checkNotNullParameter(error, "$e");
                    responseListener.onFailure(error.getMessage());
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones such as JSONException included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // This never returns normally. The RuntimeException return type only lets callers write
        // throw sneakyThrow(...) so the compiler sees the path end.
        throw (T) thrown;
    }
}
