package lorlera.tuf.edu.pk.Activities;

import palette.PaletteCallback;

import api.ResponseListener;

import app.auth.FragmentTabAdapter;
import app.auth.SubjectDetailOffsetListener;

import app.dashboard.CourseAttendanceFragment;
import app.dashboard.CourseFragment;
import app.dashboard.LessonsFragment;
import app.dashboard.QuizzesFragment;
import dashboard.AssignmentsFragment;

import androidx.palette.graphics.Palette;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;

import bindings.SubjectDetailBinding;

import tabs.TabListener;

import androidx.viewbinding.ViewBindings;

import org.json.JSONObject;

import lorlera.tuf.edu.pk.R;
import lorlera.tuf.edu.pk.LORLERA;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;

/**
 * Course detail screen with a collapsing header and five tabbed fragments, all wired in onCreate.
 */
public final class Subject_Detail_Activity extends AppCompatActivity implements ResponseListener {
    public static final int DEFAULT_CODE = 0;
    public SubjectDetailBinding binding;

    public final String packageName = "lorlera.tuf.edu.pk";

    public ProgressDialog progressDialog;

    @Override
    public final void onFailure(String error) {
    }

    /**
     * A response only closes the progress dialog. checkNotNull throws if this runs before onCreate
     * has created it.
     */
    @Override
    public final void onResponse(String response, String tag) {
        Dialog dialog = this.progressDialog;
        Intrinsics.checkNotNull(dialog);
        dialog.dismiss();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Every view below is required. id tracks the current lookup, so the error names the
        // missing one.
        View view = getLayoutInflater().inflate(R.layout.activity_subject_detail, null, false);
        int id = R.id.htab_appbar;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.htab_appbar);
        if (appBarLayout != null) {
            id = R.id.htab_collapse_toolbar;
            CollapsingToolbarLayout collapsingToolbarLayout =
                    (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, R.id.htab_collapse_toolbar);
            if (collapsingToolbarLayout != null) {
                // The root is cast to CoordinatorLayout and passed to the binding twice, both as
                // its root and as a child view.
                CoordinatorLayout rootLayout = (CoordinatorLayout) view;
                id = R.id.htab_tabs;
                TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.htab_tabs);
                if (tabLayout != null) {
                    id = R.id.htab_toolbar;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.htab_toolbar);
                    if (toolbar != null) {
                        id = R.id.htab_viewpager;
                        ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, R.id.htab_viewpager);
                        if (viewPager != null) {
                            id = R.id.header_image;
                            ImageView headerImage = (ImageView) ViewBindings.findChildViewById(view, R.id.header_image);
                            if (headerImage != null) {
                                id = R.id.header_layout;
                                RelativeLayout headerLayout =
                                        (RelativeLayout) ViewBindings.findChildViewById(view, R.id.header_layout);
                                if (headerLayout != null) {
                                    id = R.id.subject_title_text;
                                    TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.subject_title_text);
                                    if (titleView != null) {
                                        this.binding = new SubjectDetailBinding(rootLayout, appBarLayout,
                                                collapsingToolbarLayout, rootLayout, tabLayout, toolbar, viewPager,
                                                headerImage, headerLayout, titleView);
                                        LORLERA.apiClient.getInstance().currentActivity = this;
                                        SubjectDetailBinding rootBinding = this.binding;
                                        if (rootBinding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        setContentView(rootBinding.root);
                                        this.progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
                                        SubjectDetailBinding tabsBinding = this.binding;
                                        if (tabsBinding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        tabsBinding.tabLayout.setupWithViewPager(
                                                tabsBinding.viewPager);
                                        Window window = getWindow();
                                        // This bit is 0x04000000. The mask 0xfbffffff near the end
                                        // of onCreate is its complement.
                                        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                        // The up arrow is enabled only when an action bar exists.
                                        if (getSupportActionBar() != null) {
                                            ActionBar actionBar = getSupportActionBar();
                                            Intrinsics.checkNotNull(actionBar);
                                            actionBar.setDisplayHomeAsUpEnabled(true);
                                        }
                                        SubjectDetailBinding titleBinding = this.binding;
                                        if (titleBinding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        titleBinding.collapsingToolbar
                                                .setTitle(getIntent().getStringExtra("title"));
                                        SubjectDetailBinding titleTextBinding = this.binding;
                                        if (titleTextBinding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        String title = getIntent().getStringExtra("title");
                                        titleTextBinding.titleText.setText(title);
                                        SubjectDetailBinding animationBinding = this.binding;
                                        if (animationBinding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        Animation animation = AnimationUtils.loadAnimation(this,
                                                R.anim.move_left_to_right_animation_for_dashboard);
                                        animationBinding.animatedView.setAnimation(animation);
                                        SubjectDetailBinding appBarBinding = this.binding;
                                        if (appBarBinding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        appBarBinding.appBar.addOnOffsetChangedListener(
                                                new SubjectDetailOffsetListener(this));
                                        // If any exception occurs while decoding the header image
                                        // or starting the palette task, fixed scrim colours from
                                        // resources are used instead.
                                        try {
                                            Bitmap headerBitmap = BitmapFactory.decodeResource(getResources(),
                                                    R.drawable.enterprise_path_background);
                                            Palette.Builder paletteBuilder = Palette.from(headerBitmap);
                                            PaletteCallback callback = new PaletteCallback(this);
                                            // The palette work runs on the shared thread pool, so
                                            // it does not queue behind other AsyncTasks.
                                            paletteBuilder.generate(callback);
                                        } catch (Exception e) {
                                            SubjectDetailBinding contentScrimBinding = this.binding;
                                            if (contentScrimBinding == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            contentScrimBinding.collapsingToolbar
                                                    .setContentScrimColor(ContextCompat.getColor(this, R.color.colorPrimary));
                                            SubjectDetailBinding statusScrimBinding = this.binding;
                                            if (statusScrimBinding == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            statusScrimBinding.collapsingToolbar
                                                    .setStatusBarScrimColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
                                        }
                                        SubjectDetailBinding tabListenerBinding = this.binding;
                                        if (tabListenerBinding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        tabListenerBinding.tabLayout
                                                .addOnTabSelectedListener(new TabListener(this, DEFAULT_CODE+1));
                                        SubjectDetailBinding pagerBinding = this.binding;
                                        if (pagerBinding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        ViewPager htabViewpager = pagerBinding.viewPager;
                                        Intrinsics.checkNotNullExpressionValue(htabViewpager, "htabViewpager");
                                        FragmentManager supportFragmentManager = getSupportFragmentManager();
                                        Intrinsics.checkNotNullExpressionValue(supportFragmentManager,
                                                "getSupportFragmentManager(...)");
                                        FragmentTabAdapter viewPagerAdapter = new FragmentTabAdapter(supportFragmentManager);
                                        CourseFragment courseFragment = new CourseFragment();
                                        // Tab order follows insertion order: info, Attendance,
                                        // Lessons, Quizz, Assignments.
                                        viewPagerAdapter.addFragment(courseFragment, "info");
                                        CourseAttendanceFragment attendanceFragment = new CourseAttendanceFragment();
                                        viewPagerAdapter.addFragment(attendanceFragment, "Attendance");
                                        LessonsFragment lessonsFragment = new LessonsFragment();
                                        viewPagerAdapter.addFragment(lessonsFragment, "Lessons");
                                        QuizzesFragment quizzesFragment = new QuizzesFragment();
                                        viewPagerAdapter.addFragment(quizzesFragment, "Quizz");
                                        AssignmentsFragment assignmentsFragment = new AssignmentsFragment();
                                        viewPagerAdapter.addFragment(assignmentsFragment, "Assignments");
                                        // Once the adapter is set here, the TabLayout linked above
                                        // fills its tabs from the added titles.
                                        htabViewpager.setAdapter(viewPagerAdapter);
                                        // All five pages are kept, so each tab is attached before it
                                        // is first shown and sends its request with the stored ids.
                                        htabViewpager.setOffscreenPageLimit(4);
                                        SharedPreferences sharedPreferences =
                                                getSharedPreferences(this.packageName, DEFAULT_CODE);
                                        Intrinsics.checkNotNullExpressionValue(sharedPreferences,
                                                "getSharedPreferences(...)");
                                        // clears the translucent status flag set above
                                        Window currentWindow = getWindow();
                                        WindowManager.LayoutParams attributes = currentWindow.getAttributes();
                                        attributes.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                                        currentWindow.setAttributes(attributes);
                                        // A colour value of 0 is fully transparent ARGB.
                                        window.setStatusBarColor(Color.TRANSPARENT);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    public Subject_Detail_Activity() {
        new JSONObject();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        getMenuInflater().inflate(R.menu.menu_subject_detail, menu);
        return onPrepareOptionsMenu(null);
    }

    /**
     * Only the navigation_expence item is handled here. Every other item goes to the superclass.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        Intrinsics.checkNotNullParameter(item, "item");
        int id = item.getItemId();
        if (id == R.id.navigation_expence) {
            try {
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("text/plain");
                shareIntent.putExtra("android.intent.extra.SUBJECT", "Campus LMS APP");
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("\nLet me recommend you Lorlera Application\n\n");
                // The store link ends with the value of packageName, so changing that field
                // changes the shared link.
                stringBuilder.append("https://play.google.com/store/apps/details?id=" + this.packageName);
                stringBuilder.append("\n\n");
                shareIntent.putExtra("android.intent.extra.TEXT", stringBuilder.toString());
                // Any exception, such as one from a missing chooser target, is swallowed, and the
                // item still counts as handled.
                startActivity(Intent.createChooser(shareIntent, "choose one"));
            } catch (Exception e) {
            }
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
}
