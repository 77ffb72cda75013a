package cn.ellazo.gjhealth.cstore.view.widget.jswebview.jsbridge;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * X5 web view carrying the JS bridge.
 * <p>
 * Page to native: the page queues its messages and navigates to {@link #QUEUE_MESSAGE}; native
 * then runs {@link #JS_FETCH_QUEUE} and the page hands the queue back as
 * {@code yy://return/_fetchQueue/<url-encoded JSON array>}. Native to page: each message is
 * delivered with {@code WebViewJavascriptBridge._handleMessageFromNative('<json>')}. Calls that
 * wait for an answer carry a callbackId; the answer comes back as responseId + responseData.
 */
public class BridgeWebView extends WebView {
    static final String SCHEMA = "yy://";
    static final String QUEUE_MESSAGE = SCHEMA + "__QUEUE_MESSAGE__/";
    static final String RETURN_DATA = SCHEMA + "return/";
    static final String FETCH_QUEUE = "_fetchQueue";
    static final String JS_FETCH_QUEUE = "javascript:WebViewJavascriptBridge._fetchQueue();";
    static final String JS_HANDLE_MESSAGE = "javascript:WebViewJavascriptBridge._handleMessageFromNative('%s');";
    /** The page-side script in assets, injected into every page when it finishes loading. */
    static final String BRIDGE_JS = "WebViewJavascriptBridge.js";

    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    /** Messages sent before the first page has the bridge; null once it has. */
    private List<Message> startupMessages = new ArrayList<>();
    private long uniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /**
     * Registers the native handler the page calls by this name.
     */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    /**
     * Calls the page's handler by name; its answer goes to the callback.
     */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        Message m = new Message();
        m.handlerName = handlerName;
        m.data = data;
        if (callBack != null) {
            String callbackId = "JAVA_CB_" + (++uniqueId) + "_" + System.currentTimeMillis();
            responseCallbacks.put(callbackId, callBack);
            m.callbackId = callbackId;
        }
        queueMessage(m);
    }

    private void queueMessage(Message m) {
        if (startupMessages != null) {
            startupMessages.add(m);
        } else {
            dispatchMessage(m);
        }
    }

    void dispatchMessage(Message m) {
        loadUrl(String.format(JS_HANDLE_MESSAGE, escapeForJs(m.toJson())));
    }

    /**
     * Makes the JSON text a single-quoted JS string literal inside a javascript: URL (which the
     * web view percent-decodes before running it).
     */
    static String escapeForJs(String json) {
        return json.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029")
                .replace("%", "%25");
    }

    /**
     * Called when a page finished loading and has the bridge script: sends what waited for it.
     */
    void onBridgeReady() {
        if (startupMessages != null) {
            List<Message> pending = startupMessages;
            startupMessages = null;
            for (Message m : pending) {
                dispatchMessage(m);
            }
        }
    }

    /**
     * The page signalled queued messages: ask it for them.
     */
    void flushMessageQueue() {
        responseCallbacks.put(FETCH_QUEUE, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                for (Message m : Message.toArrayList(data)) {
                    handlePageMessage(m);
                }
            }
        });
        loadUrl(JS_FETCH_QUEUE);
    }

    /**
     * {@code yy://return/<function>/<url-encoded data>}: the page's answer to a native request.
     */
    void handlerReturnData(String url) {
        String rest = url.substring(RETURN_DATA.length());
        int slash = rest.indexOf('/');
        String functionName = slash < 0 ? rest : rest.substring(0, slash);
        String data = slash < 0 ? "" : Uri.decode(rest.substring(slash + 1));
        CallBackFunction f = responseCallbacks.remove(functionName);
        if (f != null) {
            f.onCallBack(data);
        }
    }

    private void handlePageMessage(Message m) {
        if (!TextUtils.isEmpty(m.responseId)) {
            // The page answers a call native made.
            CallBackFunction f = responseCallbacks.remove(m.responseId);
            if (f != null) {
                f.onCallBack(m.responseData);
            }
            return;
        }
        final String callbackId = m.callbackId;
        CallBackFunction responseFunction = new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                if (TextUtils.isEmpty(callbackId)) {
                    return;
                }
                Message response = new Message();
                response.responseId = callbackId;
                response.responseData = data;
                queueMessage(response);
            }
        };
        BridgeHandler handler = m.handlerName == null ? null : messageHandlers.get(m.handlerName);
        if (handler != null) {
            handler.handler(m.data, responseFunction);
        }
    }
}
