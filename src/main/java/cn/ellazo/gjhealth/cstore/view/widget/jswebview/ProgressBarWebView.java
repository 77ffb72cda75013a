/*
 * Stacks a BridgeWebView and a NumberProgressBar in one FrameLayout: the web view fills the frame
 * and the bar lies over its top edge. Callers reach both children through the getters, and the
 * page load and chrome client are handed straight to the web view. Nothing here moves the bar
 * itself.
 */
package cn.ellazo.gjhealth.cstore.view.widget.jswebview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import cn.ellazo.gjhealth.cstore.view.widget.NumberProgressBar;
import cn.ellazo.gjhealth.cstore.view.widget.jswebview.jsbridge.BridgeWebView;

import com.tencent.smtt.sdk.WebChromeClient;

/**
 * The bridge web view with a loading progress bar along its top edge.
 */
public class ProgressBarWebView extends FrameLayout {
    private final BridgeWebView webView;
    private final NumberProgressBar progressBar;

    public ProgressBarWebView(Context context) {
        // Passes null attributes so that both constructors build the same two children.
        this(context, null);
    }

    public ProgressBarWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new BridgeWebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressBar = new NumberProgressBar(context);
        // The bar is added after the web view, so the frame draws it on top. WRAP_CONTENT height
        // with TOP gravity keeps it a strip at the top instead of covering the page.
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public BridgeWebView getWebView() {
        return webView;
    }

    public NumberProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * The client gets the page's progress and updates {@link #getProgressBar()}.
     */
    public void setWebChromeClient(WebChromeClient client) {
        // Only forwards the client; the bar changes only if the client drives it.
        webView.setWebChromeClient(client);
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }
}
