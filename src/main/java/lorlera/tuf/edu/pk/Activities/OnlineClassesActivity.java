package lorlera.tuf.edu.pk.Activities;

import app.auth.OnlineClassesClickListener;

import kotlin.jvm.internal.Intrinsics;

import app.dashboard.WebViewFragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.appcompat.app.AppCompatActivity;

import database.DashboardBinding;

import androidx.viewbinding.ViewBindings;

import lorlera.tuf.edu.pk.R;

/**
 * Shows three cards, and each card opens its own target through the shared click listener.
 */
public final class OnlineClassesActivity extends AppCompatActivity {
    public static final int DEFAULT_CODE = 0;
    public DashboardBinding binding;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // id always holds the resource being looked up, so the exception below names the missing
        // view.
        View view = getLayoutInflater().inflate(R.layout.activity_online_classes, null, false);
        int id = R.id.online_first_card;
        RelativeLayout firstCard = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.online_first_card);
        if (firstCard != null) {
            id = R.id.online_second_card;
            RelativeLayout secondCard = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.online_second_card);
            if (secondCard != null) {
                id = R.id.online_third_card;
                RelativeLayout thirdCard = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.online_third_card);
                if (thirdCard != null) {
                    // The layout root must be a LinearLayout for this cast to succeed.
                    LinearLayout root = (LinearLayout) view;
                    this.binding = new DashboardBinding(root, firstCard, secondCard, thirdCard);
                    setContentView(root);
                    DashboardBinding firstCardBinding = this.binding;
                    if (firstCardBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((RelativeLayout) firstCardBinding.firstCard).setOnClickListener(new OnlineClassesClickListener(this, DEFAULT_CODE));
                    DashboardBinding secondCardBinding = this.binding;
                    if (secondCardBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((RelativeLayout) secondCardBinding.secondCard).setOnClickListener(new OnlineClassesClickListener(this, DEFAULT_CODE+1));
                    DashboardBinding thirdCardBinding = this.binding;
                    if (thirdCardBinding != null) {
                        ((RelativeLayout) thirdCardBinding.thirdCard).setOnClickListener(new OnlineClassesClickListener(this, DEFAULT_CODE+2));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Shows link inside a WebViewFragment dialog. The link reaches the fragment as the "link"
     * argument.
     */
    public final void openLinkInDialog(String link) {
        AppCompatActivity host = this;
        FragmentManager supportFragmentManager = host.getSupportFragmentManager();
        supportFragmentManager.getClass();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // Only a fragment tagged "dialog" is removed. The fragment shown below uses the tag
        // "TUFIANS Browser".
        Fragment fragment = host.getSupportFragmentManager().findFragmentByTag("dialog");
        if (fragment != null) {
            transaction.remove(fragment);
        }
        // Because the transaction is on the back stack, Back reverses it: the dialog closes and
        // any removed fragment comes back.
        transaction.addToBackStack(null);
        Bundle bundle = new Bundle();
        bundle.putString("link", link);
        WebViewFragment dialogFragment = new WebViewFragment();
        dialogFragment.setArguments(bundle);
        dialogFragment.show(transaction, "TUFIANS Browser");
    }
}
