/*
 * Shows a web page full screen inside a dialog. onCreate sets the full-screen style; onCreateView
 * then inflates the layout, sets the toolbar's close icon and title, and reads the required "link"
 * argument. It wires the AdvancedWebView with a WebChromeHandler that is given this fragment as
 * its ProgressListener, a plain WebViewClient and JavaScript enabled, and only then loads the
 * link. showProgress makes the progress bar visible.
 */
package app.dashboard;

import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import im.delight.android.webview.AdvancedWebView;

import kotlin.jvm.internal.Intrinsics;
import web.ProgressListener;
import web.WebChromeHandler;

import lorlera.tuf.edu.pk.R;

public final class WebViewFragment extends DialogFragment implements ProgressListener {
    public static final int DEFAULT_INDEX;
    /**
     * Assigned in onCreateView; showProgress depends on it being set first.
     */
    public ProgressBar progressBar;
    public AdvancedWebView webView;

    static {
        DEFAULT_INDEX = 0;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
    }

    /**
     * Throws if called before onCreateView has assigned progressBar.
     */
    @Override
    public final void showProgress() {
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mProgressBar");
            throw null;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only when called before the dialog is created, which is why it
        // sits in onCreate rather than onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View rootView = inflater.inflate(R.layout.dialog_webview, container, false);
        Intrinsics.checkNotNullExpressionValue(rootView, "inflate(...)");
        // The dialog is read once here, and the listener keeps that value.
        Dialog dialog = getDialog();
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.baseline_close_black_24dp);
        toolbar.setNavigationOnClickListener(new DialogDismissClickListener(dialog, 2));
        toolbar.setTitle("TUFIANS");
        BaseBundle bundle = getArguments();
        // Without an arguments bundle the view cannot be built at all, while a bundle lacking
        // "link" only skips the page load.
        if (bundle == null) {
            throw new IllegalStateException("Fragment " + this + " does not have any arguments.");
        }
        String link = bundle.getString("link");
        View webViewView = rootView.findViewById(R.id.webView);
        Intrinsics.checkNotNullExpressionValue(webViewView, "findViewById(...)");
        this.webView = (AdvancedWebView) webViewView;
        View progressBarView = rootView.findViewById(R.id.progressBar);
        Intrinsics.checkNotNullExpressionValue(progressBarView, "findViewById(...)");
        this.progressBar = (ProgressBar) progressBarView;
        AdvancedWebView advancedWebView = this.webView;
        if (advancedWebView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mWebView");
            throw null;
        }
        // Each null check on the field passes once reached, since it was set just above from a
        // view already checked non-null.
        advancedWebView.setWebChromeClient(new WebChromeHandler(1, this));
        advancedWebView = this.webView;
        if (advancedWebView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mWebView");
            throw null;
        }
        // Setting any WebViewClient keeps link navigation inside this WebView instead of handing
        // the URL to another app.
        advancedWebView.setWebViewClient(new WebViewClient());
        advancedWebView = this.webView;
        if (advancedWebView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mWebView");
            throw null;
        }
        advancedWebView.getSettings().setJavaScriptEnabled(true);
        // A null link leaves the WebView empty; no default page is loaded.
        if (link != null) {
            advancedWebView = this.webView;
            if (advancedWebView != null) {
                advancedWebView.loadUrl(link);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mWebView");
                throw null;
            }
        }
        return rootView;
    }
}
