/*
 * Handles clicks for FeedbackFragment. Code 0 dismisses the fragment's dialog, and any other code
 * validates and submits the feedback form. Submission reads the rating, the category and the input
 * fields from the fragment. It fills the fragment's params with these and with identifiers read
 * from SharedPreferences, sends a POST to the create_feed_back URL through the ApiClient instance
 * held by LORLERA, then shows the fragment's progress dialog. A validation failure shows one toast
 * and sends nothing. Any exception raised along the way, checked ones included, leaves onClick
 * unchanged through sneakyThrow.
 */
package app.dashboard;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import java.util.HashMap;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import network.ApiClient;
import databinding.FeedbackBinding;
import lorlera.tuf.edu.pk.LORLERA;

public final class FeedbackClickListener implements View.OnClickListener {
    public final int action;
    public final FeedbackFragment fragment;

    public FeedbackClickListener(FeedbackFragment feedbackFragment, int action) {
        this.action = action;
        this.fragment = feedbackFragment;
    }

    @Override
    public final void onClick(View view) {
        // The try lets JSONException, a checked exception from the org.json calls, leave onClick,
        // whose signature declares no checked exceptions.
        try {
            LORLERA app;
            String toast;
            int action = this.action;
            FeedbackFragment feedbackFragment = this.fragment;
            switch (action) {
                case 0: {
                    Intrinsics.checkNotNullParameter(feedbackFragment, "this$0");
                    // getDialog is read at click time. If it returns null, checkNotNull throws
                    // instead of dismissing.
                    Dialog dialog = feedbackFragment.getDialog();
                    Intrinsics.checkNotNull(dialog);
                    dialog.dismiss();
                    return;
                }
                default: {
                    Intrinsics.checkNotNullParameter(feedbackFragment, "this$0");
                    // The checks run in a fixed order and stop at the first failure: rating 0,
                    // then category 0, then an empty description. A failure only picks the toast
                    // text, and the toast is shown once after the if chain.
                    if (feedbackFragment.rating == 0) {
                        app = LORLERA.apiClient.getInstance();
                        toast = "Also Rate this App";
                    } else if (Integer.valueOf(feedbackFragment.category).equals(0)) {
                        app = LORLERA.apiClient.getInstance();
                        toast = "Please select type too";
                    } else {
                        FeedbackBinding feedbackBinding = feedbackFragment.binding;
                        String none = "none";
                        String bindingName = "binding";
                        if (feedbackBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException(bindingName);
                            throw null;
                        } else if (feedbackBinding.descriptionInput.getText().toString().length() == 0) {
                            app = LORLERA.apiClient.getInstance();
                            toast = "Please enter description";
                        } else {
                            // The session entry must hold a JSON object.
                            // If the key is absent, the "none" default is not valid JSON, so the
                            // JSONObject constructor throws and the exception leaves the click
                            // handler.
                            SharedPreferences sharedPreferences = feedbackFragment.requireContext().getSharedPreferences(feedbackFragment.prefsName, Context.MODE_PRIVATE);
                            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
                            sharedPreferences.getString(feedbackFragment.sessionKey, none);
                            JSONObject session = new JSONObject(sharedPreferences.getString(feedbackFragment.sessionKey, none));
                            // getString throws JSONException when the session object has no
                            // user_id, so such a session stops the submission before params is
                            // touched.
                            session.getString("user_id");
                            new HashMap().put("Content-Type", "application/x-www-form-urlencoded");
                            // params belongs to the fragment, so whatever it held before this
                            // click is still there when these entries are added.
                            feedbackFragment.params.put("rating", String.valueOf(feedbackFragment.rating));
                            feedbackFragment.params.put("type", String.valueOf(feedbackFragment.category));
                            feedbackBinding = feedbackFragment.binding;
                            if (feedbackBinding != null) {
                                feedbackFragment.params.put("description", feedbackBinding.descriptionInput.getText().toString());
                                feedbackBinding = feedbackFragment.binding;
                                if (feedbackBinding != null) {
                                    feedbackFragment.params.put("email", feedbackBinding.emailInput.getText().toString());
                                    // default_email comes from the stored session JSON, while
                                    // email is what the user typed. A session without an email key
                                    // makes getString throw here, after rating, type, description
                                    // and email were already added to params.
                                    feedbackFragment.params.put("default_email", session.getString("email"));
                                    feedbackBinding = feedbackFragment.binding;
                                    if (feedbackBinding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException(bindingName);
                                        throw null;
                                    }
                                    feedbackFragment.params.put("phone", feedbackBinding.phoneInput.getText().toString());
                                    // These three values come from top-level preference keys, not
                                    // from the session JSON. A missing key sends the literal text
                                    // "none".
                                    String studentId = sharedPreferences.getString("studentID", none);
                                    Intrinsics.checkNotNull(studentId);
                                    feedbackFragment.params.put("studentID", studentId);
                                    String userId = sharedPreferences.getString("user_id", none);
                                    Intrinsics.checkNotNull(userId);
                                    feedbackFragment.params.put("user_id", userId);
                                    String userToken = sharedPreferences.getString("user_token", none);
                                    Intrinsics.checkNotNull(userToken);
                                    feedbackFragment.params.put("user_token", userToken);
                                    feedbackFragment.params.put("token", "hello");
                                    ApiClient apiClient = LORLERA.apiClient;
                                    // The request is sent before the progress dialog below is
                                    // configured and shown.
                                    apiClient.getInstance().sendRequest("POST", feedbackFragment, feedbackFragment.params.toString(), apiClient.getInstance().getUrl("create_feed_back"), null);
                                    // progressDialog must already be set on the fragment. A null
                                    // one makes checkNotNull throw, and by then the request has
                                    // already been sent.
                                    Dialog dialog = feedbackFragment.progressDialog;
                                    Intrinsics.checkNotNull(dialog);
                                    dialog.setTitle("Feedback ");
                                    ProgressDialog progressDialog = feedbackFragment.progressDialog;
                                    Intrinsics.checkNotNull(progressDialog);
                                    progressDialog.setMessage("Please wait while submiting your feedback ...");
                                    dialog = feedbackFragment.progressDialog;
                                    Intrinsics.checkNotNull(dialog);
                                    // Only cancelling by a touch outside the dialog is turned off
                                    // here.
                                    dialog.setCanceledOnTouchOutside(false);
                                    dialog = feedbackFragment.progressDialog;
                                    Intrinsics.checkNotNull(dialog);
                                    dialog.show();
                                    return;
                                }
                            }
                            Intrinsics.throwUninitializedPropertyAccessException(bindingName);
                            throw null;
                        }
                    }
                    // Shared exit for the three validation failures. app and toast were both set
                    // by whichever check failed.
                    app.showToast(toast);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // The original exception is rethrown unchanged. The throw on the result only satisfies
            // Java's flow analysis, because sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the original exception (including checked JSON errors) without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is erased, so it checks nothing at run time and checked
        // exceptions pass through without being declared.
        throw (T) thrown;
    }
}
