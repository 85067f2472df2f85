/*
 * Turns WebView load progress into progress-bar visibility for the screen given as the listener.
 */
package web;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.dashboard.WebViewFragment;

/**
 * Shows the browser dialog's progress bar while a page loads and hides it once the page is done.
 * Kind 1 is the browser dialog, the only kind there is.
 */
public final class WebChromeHandler extends WebChromeClient {
    public final int kind;
    public final ProgressListener listener;

    public WebChromeHandler(int kind, ProgressListener listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Every value below 100 shows the bar again; 100 hides it by treating the listener as a
        // WebViewFragment, which it must then be.
        if (newProgress < 100) {
            listener.showProgress();
        } else {
            ((WebViewFragment) listener).progressBar.setVisibility(View.GONE);
        }
    }
}
