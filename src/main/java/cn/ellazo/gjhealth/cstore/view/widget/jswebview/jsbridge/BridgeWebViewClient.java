package cn.ellazo.gjhealth.cstore.view.widget.jswebview.jsbridge;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Web view client of {@link BridgeWebView}: takes the bridge's yy:// URLs, injects the page-side
 * script when a page finishes, and reports the page's state to a {@link BridgeCallBack}.
 */
public class BridgeWebViewClient extends WebViewClient {
    private final BridgeWebView webView;
    private BridgeCallBack bridgeCallBack;
    /** Set when the page being loaded failed; a failed page is not reported as a success. */
    private boolean loadFailed;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    public void setBridgeCallBack(BridgeCallBack bridgeCallBack) {
        this.bridgeCallBack = bridgeCallBack;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null) {
            return false;
        }
        if (url.startsWith(BridgeWebView.RETURN_DATA)) {
            webView.handlerReturnData(url);
            return true;
        }
        if (url.startsWith(BridgeWebView.SCHEMA)) {
            webView.flushMessageQueue();
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        loadFailed = false;
        if (bridgeCallBack != null) {
            bridgeCallBack.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        String script = readAsset(BridgeWebView.BRIDGE_JS);
        if (script != null) {
            view.evaluateJavascript(script, null);
        }
        webView.onBridgeReady();
        if (bridgeCallBack != null) {
            bridgeCallBack.onPageFinished(view, url);
            if (!loadFailed) {
                bridgeCallBack.onSuccess(view, url);
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        loadFailed = true;
        if (bridgeCallBack != null) {
            bridgeCallBack.onFail(view, errorCode, description, failingUrl);
        }
    }

    private String readAsset(String name) {
        try (InputStream in = webView.getContext().getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Page state reported to the screen that shows the web view.
     */
    public interface BridgeCallBack {
        /** The page failed to load: code and description as the web view gives them. */
        void onFail(WebView webView, int errorCode, String description, String failingUrl);

        void onPageFinished(WebView webView, String url);

        void onPageStarted(WebView webView, String url, Bitmap favicon);

        /** A page finished without an error (it may still be about:blank). */
        void onSuccess(WebView webView, String url);
    }
}
