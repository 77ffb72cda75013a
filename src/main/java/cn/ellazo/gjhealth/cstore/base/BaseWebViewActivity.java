package cn.ellazo.gjhealth.cstore.base;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ellazo.gjhealth.cstore.R;
import cn.ellazo.gjhealth.cstore.view.widget.NumberProgressBar;
import cn.ellazo.gjhealth.cstore.view.widget.jswebview.ProgressBarWebView;
import cn.ellazo.gjhealth.cstore.view.widget.jswebview.jsbridge.BridgeHandler;
import cn.ellazo.gjhealth.cstore.view.widget.jswebview.jsbridge.BridgeWebViewClient;
import cn.ellazo.gjhealth.cstore.view.widget.jswebview.jsbridge.CallBackFunction;

import com.gjhealth.library.utils.IntentUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Screen showing the web page whose address comes in the "url" extra, with a title bar (back,
 * close, page title, a right text) and an error page.
 */
public class BaseWebViewActivity extends BaseSwipeBackActivity {
    /** Extra holding the page address. */
    public static final String KEY_URL = "url";
    /** The page's handler for the title bar's back button. */
    private static final String JS_BACK_HANDLER = "navLeftButtonActionJSBridge";
    /** From this progress on the progress bar is hidden. */
    private static final int PROGRESS_DONE = 95;

    protected String url;
    /** True while the error page shows instead of the web page. */
    protected boolean isError = false;

    @BindView(R.id.web_view)
    protected ProgressBarWebView mWebView;
    @BindView(R.id.index_app_name)
    protected TextView indexAppName;
    @BindView(R.id.img_close)
    protected ImageView imgClose;
    @BindView(R.id.tv_title_right)
    protected TextView tvTitleRight;
    @BindView(R.id.error_layout)
    protected LinearLayout errorLayout;
    @BindView(R.id.error_str)
    protected TextView errorStr;
    @BindView(R.id.error_url)
    protected TextView errorUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview_layout;
    }

    @Override
    protected void onInitialization(Bundle extras) {
        super.onInitialization(extras);
        url = extras.getString(KEY_URL);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mWebView.getWebView().getSettings().setDomStorageEnabled(true);
        mWebView.getWebView().getSettings().setAllowFileAccess(true);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                NumberProgressBar progressBar = mWebView.getProgressBar();
                progressBar.setVisibility(newProgress >= PROGRESS_DONE ? View.GONE : View.VISIBLE);
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                indexAppName.setText(title);
            }
        });
        WebViewClient client = mWebView.getWebView().getWebViewClient();
        if (client instanceof BridgeWebViewClient) {
            ((BridgeWebViewClient) client).setBridgeCallBack(new PageCallBack());
        }
        // The page hands back to the screen once it has handled the back button itself.
        mWebView.getWebView().registerHandler("goBackJSBridge", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                goBack();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (TextUtils.isEmpty(url)) {
            showToast("链接出错了!");
            finish();
            return;
        }
        mWebView.loadUrl(url);
    }

    /**
     * Hands the back button to the page's script; a page without a handler for it answers empty,
     * and then the screen goes back itself.
     */
    protected void callJSBack() {
        mWebView.getWebView().callHandler(JS_BACK_HANDLER, "", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                if (TextUtils.isEmpty(data)) {
                    goBack();
                }
            }
        });
    }

    /**
     * Back in the page's history, or closes the screen at its first page.
     */
    protected void goBack() {
        if (mWebView.getWebView().canGoBack()) {
            mWebView.getWebView().goBack();
        } else {
            finish();
        }
    }

    @OnClick({R.id.img_back, R.id.img_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                goBack();
                break;
            case R.id.img_close:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * The value of a query parameter of the url, or null when the url has no query.
     */
    public String parseUrlForKey(String weburl, String key) {
        if (TextUtils.isEmpty(weburl)) {
            return null;
        }
        if (weburl.contains("?") && weburl.contains("=")) {
            return IntentUtils.getQueryParameter(Uri.parse(weburl), key);
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        // Before super, which unbinds the views.
        if (null != mWebView) {
            mWebView.getWebView().destroy();
        }
        super.onDestroy();
    }

    private class PageCallBack implements BridgeWebViewClient.BridgeCallBack {
        @Override
        public void onFail(WebView webView, int errorCode, String description, String failingUrl) {
            showError(getString(R.string.string_webview_error, TextUtils.isEmpty(description) ? "" : description),
                    failingUrl);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            imgClose.setVisibility(mWebView.getWebView().canGoBack() ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        }

        @Override
        public void onSuccess(WebView webView, String url) {
            if ("about:blank".equals(url)) {
                showError(getString(R.string.string_webview_error, ""), BaseWebViewActivity.this.url);
            } else {
                isError = false;
                errorLayout.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showError(String message, String failingUrl) {
        isError = true;
        errorStr.setText(message);
        errorUrl.setText(failingUrl);
        errorLayout.setVisibility(View.VISIBLE);
        mWebView.setVisibility(View.GONE);
    }
}
