/*
 * Builds the dashboard screen. onAttach keeps the host as a Dashboard_Activity. onCreateView then
 * inflates R.layout.dashboard and checks that nineteen required child views exist. It wraps the
 * root and the eight RelativeLayout buttons in a DashboardBinding and gives each button a
 * MenuItemClickListener that carries this fragment and its own code from 0 to 7. The binding field
 * is the state these steps share: listeners are attached only after it is set, and the returned
 * view is read back from it. If the layout lacks any required child, onCreateView throws a
 * NullPointerException naming that child and attaches no listener.
 */
package app.dashboard;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import databinding.DashboardBinding;
import androidx.viewbinding.ViewBindings;
import lorlera.tuf.edu.pk.Activities.Dashboard_Activity;
import lorlera.tuf.edu.pk.R;
import kotlin.jvm.internal.Intrinsics;

/**
 * The host activity must be a Dashboard_Activity, because onAttach casts to that type; the
 * fragment lifecycle calls onAttach before onCreateView.
 */
public final class DashboardFragment extends Fragment {
    public static final int $stable = 0;
    /**
     * Set only in onCreateView, and only after every required view is found. It stays null if onCreateView throws.
     */
    public DashboardBinding binding;
    /**
     * Set in onAttach from the activity passed in.
     */
    public Dashboard_Activity activity;

    /**
     * The cast comes before super.onAttach, so a host of any other type throws ClassCastException
     * before the superclass sees the attach.
     */
    @Override
    public final void onAttach(Activity activity) {
        this.activity = (Dashboard_Activity) activity;
        super.onAttach(activity);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // A null inflater throws here, before any layout is inflated.
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; viewGroup is used only to give the inflated root its layout
        // parameters, and it may be null.
        View rootView = layoutInflater.inflate(R.layout.dashboard, viewGroup, false);
        // Holds the id of the first required child that could not be found. Only the failure
        // branches assign it, and only the final throw reads it.
        int missingId;
        // Required children are checked in a fixed order: the eight buttons, then img_1 to img_8,
        // then txt_1 to txt_3. The first null stops the chain, and the else branches below record
        // that id in missingId for the error message.
        RelativeLayout aAttendanceBtn = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.a_attendance_btn);
        // findChildViewById returns null when rootView has no descendant with the id, which sends
        // control to the matching else branch. If a view with the id exists but has another class,
        // the cast throws ClassCastException instead of the missing-view message.
        if (aAttendanceBtn != null) {
            RelativeLayout afAttendanceBtn = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.af_attendance_btn);
            if (afAttendanceBtn != null) {
                RelativeLayout bisAttendanceBtn = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.bis_attendance_btn);
                if (bisAttendanceBtn != null) {
                    RelativeLayout bisResultBtn = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.bis_result_btn);
                    if (bisResultBtn != null) {
                        RelativeLayout creditHoursCompletionBtn = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.credit_hours_completion_btn);
                        if (creditHoursCompletionBtn != null) {
                            RelativeLayout dirResBtn = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.dir_res_btn);
                            if (dirResBtn != null) {
                                RelativeLayout gradingPolicyBtn = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.grading_policy_btn);
                                if (gradingPolicyBtn != null) {
                                    RelativeLayout helpDeskBtn = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.helpDesk_btn);
                                    if (helpDeskBtn != null) {
                                        // The eight image views and three text views are only
                                        // checked for presence. None of them is passed to
                                        // DashboardBinding below, yet a layout that lacks one
                                        // still makes this method throw.
                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_1);
                                        if (imageView != null) {
                                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_2);
                                            if (imageView2 != null) {
                                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_3);
                                                if (imageView3 != null) {
                                                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_4);
                                                    if (imageView4 != null) {
                                                        ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_5);
                                                        if (imageView5 != null) {
                                                            ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_6);
                                                            if (imageView6 != null) {
                                                                ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_7);
                                                                if (imageView7 != null) {
                                                                    ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_8);
                                                                    if (imageView8 != null) {
                                                                        // The three text views are the last checks, so a
                                                                        // layout that lacks only one of them fails after all
                                                                        // sixteen earlier lookups have succeeded.
                                                                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_1);
                                                                        if (textView != null) {
                                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_2);
                                                                            if (textView2 != null) {
                                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_3);
                                                                                if (textView3 != null) {
                                                                                    // The root is cast to LinearLayout, so
                                                                                    // R.layout.dashboard must have a LinearLayout root
                                                                                    // or this line throws ClassCastException. The eight
                                                                                    // buttons are passed positionally and all share one
                                                                                    // type. Swapping two of them would still compile but
                                                                                    // would attach the click codes below to the wrong
                                                                                    // buttons.
                                                                                    this.binding = new DashboardBinding((LinearLayout) rootView, aAttendanceBtn, afAttendanceBtn, bisAttendanceBtn, bisResultBtn, creditHoursCompletionBtn, dirResBtn, gradingPolicyBtn, helpDeskBtn);
                                                                                    // Action codes are written as offsets from 5. Here 5
                                                                                    // - 5 = 0, and the calls below give 1, 2, 3, 4, 5, 6
                                                                                    // and 7. This first listener is set on the local
                                                                                    // helpDesk_btn view rather than through the binding.
                                                                                    helpDeskBtn.setOnClickListener(new MenuItemClickListener(this, 5 - 5));
                                                                                    DashboardBinding dashboardBinding = this.binding;
                                                                                    if (dashboardBinding != null) {
                                                                                        // The field was assigned just above, so on this path
                                                                                        // every re-read of binding is non-null. The
                                                                                        // Intrinsics.throwUninitializedPropertyAccessException("binding") fallbacks are reached only if it
                                                                                        // is cleared in between.
                                                                                        dashboardBinding.gradingPolicyBtn.setOnClickListener(new MenuItemClickListener(this, 5 - 4));
                                                                                        dashboardBinding = this.binding;
                                                                                        if (dashboardBinding != null) {
                                                                                            // dir_res_btn gets code 5 - 3 = 2.
                                                                                            dashboardBinding.dirResBtn.setOnClickListener(new MenuItemClickListener(this, 5 - 3));
                                                                                            dashboardBinding = this.binding;
                                                                                            if (dashboardBinding != null) {
                                                                                                // bis_attendance_btn gets code 5 - 2 = 3.
                                                                                                dashboardBinding.bisAttendanceBtn.setOnClickListener(new MenuItemClickListener(this, 5 - 2));
                                                                                                dashboardBinding = this.binding;
                                                                                                if (dashboardBinding != null) {
                                                                                                    // a_attendance_btn gets code 5 - 1 = 4.
                                                                                                    dashboardBinding.aAttendanceBtn.setOnClickListener(new MenuItemClickListener(this, 5 - 1));
                                                                                                    dashboardBinding = this.binding;
                                                                                                    if (dashboardBinding != null) {
                                                                                                        // af_attendance_btn gets code 5, written without an
                                                                                                        // offset.
                                                                                                        dashboardBinding.afAttendanceBtn.setOnClickListener(new MenuItemClickListener(this, 5));
                                                                                                        dashboardBinding = this.binding;
                                                                                                        if (dashboardBinding != null) {
                                                                                                            // credit_hours_completion_btn gets code 5 + 1 = 6.
                                                                                                            dashboardBinding.creditHoursCompletionBtn.setOnClickListener(new MenuItemClickListener(this, 5 + 1));
                                                                                                            dashboardBinding = this.binding;
                                                                                                            if (dashboardBinding != null) {
                                                                                                                // bis_result_btn gets code 5 + 2 = 7. With
                                                                                                                // helpDesk_btn at 0 and grading_policy_btn at 1, the
                                                                                                                // eight buttons now hold the eight distinct codes 0
                                                                                                                // to 7.
                                                                                                                dashboardBinding.bisResultBtn.setOnClickListener(new MenuItemClickListener(this, 5 + 2));
                                                                                                                dashboardBinding = this.binding;
                                                                                                                if (dashboardBinding != null) {
                                                                                                                    // Success path: the view handed back to the fragment
                                                                                                                    // manager comes from the binding just built, not
                                                                                                                    // from the local rootView variable.
                                                                                                                    return dashboardBinding.rootView;
                                                                                                                }
                                                                                                                // Intrinsics.throwUninitializedPropertyAccessException
                                                                                                                // always throws. The throw null after each call only
                                                                                                                // tells Java's flow analysis that the branch ends,
                                                                                                                // because that method's declared return type does
                                                                                                                // not show it.
                                                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                throw null;
                                                                                                            }
                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                            throw null;
                                                                                                        }
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                    throw null;
                                                                                                }
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                throw null;
                                                                                            }
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                        throw null;
                                                                                    }
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                    throw null;
                                                                                }
                                                                                // Reached when only txt_3 is missing and all
                                                                                // eighteen earlier lookups succeeded. Each else
                                                                                // below records the id whose lookup returned null at
                                                                                // that depth.
                                                                                missingId = R.id.txt_3;
                                                                            } else {
                                                                                missingId = R.id.txt_2;
                                                                            }
                                                                        } else {
                                                                            missingId = R.id.txt_1;
                                                                        }
                                                                    } else {
                                                                        // img_8 missing: all eight buttons and img_1 to
                                                                        // img_7 were found.
                                                                        missingId = R.id.img_8;
                                                                    }
                                                                } else {
                                                                    missingId = R.id.img_7;
                                                                }
                                                            } else {
                                                                missingId = R.id.img_6;
                                                            }
                                                        } else {
                                                            missingId = R.id.img_5;
                                                        }
                                                    } else {
                                                        missingId = R.id.img_4;
                                                    }
                                                } else {
                                                    missingId = R.id.img_3;
                                                }
                                            } else {
                                                missingId = R.id.img_2;
                                            }
                                        } else {
                                            missingId = R.id.img_1;
                                        }
                                    } else {
                                        missingId = R.id.helpDesk_btn;
                                    }
                                } else {
                                    missingId = R.id.grading_policy_btn;
                                }
                            } else {
                                missingId = R.id.dir_res_btn;
                            }
                        } else {
                            missingId = R.id.credit_hours_completion_btn;
                        }
                    } else {
                        missingId = R.id.bis_result_btn;
                    }
                } else {
                    missingId = R.id.bis_attendance_btn;
                }
            } else {
                missingId = R.id.af_attendance_btn;
            }
        } else {
            // The very first lookup failed, so no other child was looked up.
            missingId = R.id.a_attendance_btn;
        }
        // Common exit for every missing-view branch. getResourceName returns the full
        // package:type/entry form, so a layout without img_4 gives a message ending in ":id/img_4"
        // after the app's package name. On this path binding is never assigned and no listener is
        // set.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
