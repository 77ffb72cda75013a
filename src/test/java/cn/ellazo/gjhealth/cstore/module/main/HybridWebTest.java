package cn.ellazo.gjhealth.cstore.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.ellazo.gjhealth.cstore.R;
import cn.ellazo.gjhealth.cstore.app.ApiManager;
import cn.ellazo.gjhealth.cstore.view.widget.jswebview.ProgressBarWebView;
import cn.ellazo.gjhealth.cstore.view.widget.jswebview.jsbridge.BridgeWebView;
import cn.ellazo.gjhealth.cstore.view.widget.jswebview.jsbridge.BridgeWebViewClient;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicReference;

/** The JS bridge protocol, the title bar, WebActivity and IntegralMallWebActivity. */
@RunWith(RobolectricTestRunner.class)
public class HybridWebTest {
    /**
     * Prefix of each script the bridge loads to hand a message to the page; toPage strips it
     * together with the closing "');".
     */
    private static final String TO_PAGE = "javascript:WebViewJavascriptBridge._handleMessageFromNative('";
    private static final String PAGE = "file:///android_asset/index.html";
    /**
     * Source of callback ids. JUnit makes a new instance for each test, so ids start again at cb_1
     * in every test.
     */
    private int ids;

    /** The page's message, sent as the page-side script sends it. */
    private void send(BridgeWebView wv, String handler, String data) throws Exception {
        BridgeWebViewClient client = (BridgeWebViewClient) wv.getWebViewClient();
        // The queue signal must be taken over, and it must make the bridge load the _fetchQueue
        // script, which asks the page to return its queue.
        assertTrue(client.shouldOverrideUrlLoading(wv, "yy://__QUEUE_MESSAGE__/"));
        assertEquals("javascript:WebViewJavascriptBridge._fetchQueue();", lastUrl(wv));
        JSONObject m = new JSONObject().put("handlerName", handler).put("data", data).put("callbackId", "cb_" + ++ids);
        assertTrue(client.shouldOverrideUrlLoading(wv, "yy://return/_fetchQueue/" + Uri.encode(new JSONArray().put(m).toString())));
    }

    private static String lastUrl(BridgeWebView wv) {
        return shadowOf((android.webkit.WebView) wv.getView()).getLastLoadedUrl();
    }

    /** The last message native sent to the page. */
    private static JSONObject toPage(BridgeWebView wv) throws Exception {
        String url = lastUrl(wv);
        assertTrue(url, url.startsWith(TO_PAGE) && url.endsWith("');"));
        // Drops the prefix and the last three characters, then undoes the escapes in this order:
        // %25 to %, \' to ', and a doubled backslash to one. A payload ending in 100%25, for
        // example, reads back as 100%.
        return new JSONObject(url.substring(TO_PAGE.length(), url.length() - 3)
                .replace("%25", "%").replace("\\'", "'").replace("\\\\", "\\"));
    }

    /** Also lets Butter Knife's click debouncing re-enable clicks before the test ends. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bridgeCarriesCallsAndAnswersBothWays() throws Exception {
        BridgeWebView wv = new ProgressBarWebView(RuntimeEnvironment.getApplication()).getWebView();
        // The echo handler answers with its input plus " 100%", so the answer has to carry a
        // percent sign through the %25 escaping.
        wv.registerHandler("echo", (data, function) -> function.onCallBack(data + " 100%"));
        AtomicReference<String> answer = new AtomicReference<>();
        // Native's call carries a quote in its data to test escaping.
        wv.callHandler("pageHandler", "it's", answer::set);
        assertNull("held until the page has the bridge", lastUrl(wv));
        wv.getWebViewClient().onPageFinished(wv, PAGE);
        JSONObject call = toPage(wv);
        assertEquals("pageHandler", call.getString("handlerName"));
        assertEquals("it's", call.getString("data"));

        send(wv, "echo", "{\"a\":1}");
        JSONObject response = toPage(wv);
        // The answer to a page message carries the page's callbackId as responseId, here the id
        // send just made.
        assertEquals("cb_" + ids, response.getString("responseId"));
        assertEquals("{\"a\":1} 100%", response.getString("responseData"));

        BridgeWebViewClient client = (BridgeWebViewClient) wv.getWebViewClient();
        client.shouldOverrideUrlLoading(wv, "yy://__QUEUE_MESSAGE__/");
        // The page answers native's call by echoing that call's callbackId as responseId; the
        // bridge then runs the callback given to callHandler, which stores "done".
        JSONObject pageAnswer = new JSONObject().put("responseId", call.getString("callbackId")).put("responseData", "done");
        client.shouldOverrideUrlLoading(wv, "yy://return/_fetchQueue/" + Uri.encode("[" + pageAnswer + "]"));
        assertEquals("done", answer.get());
    }

    @Test
    public void titleBarFollowsThePageAndCallsItBack() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicking the web tab adds MainWebFragment under the tag "web", and idling lets that
        // transaction run.
        activity.findViewById(R.id.tv_tab_web).performClick();
        idle();
        MainWebFragment f = (MainWebFragment) activity.getSupportFragmentManager().findFragmentByTag("web");
        BridgeWebView wv = f.mWebView.getWebView();
        assertTrue(lastUrl(wv).startsWith(PAGE));
        wv.getWebViewClient().onPageFinished(wv, PAGE);

        // Each page message sets one part of the title bar: the title text, a centre button with a
        // down arrow, hiding that arrow, and a right button.
        send(wv, "getTitleJSBridge", "{\"titleString\":\"工作台\"}");
        assertEquals("工作台", f.indexAppName.getText().toString());
        send(wv, "navCenterButtonJSBridge", "{\"navCenterButtonTitle\":\"全部门店\"}");
        assertEquals("全部门店", f.indexAppName.getText().toString());
        assertEquals(View.VISIBLE, f.ivDownarrow.getVisibility());
        send(wv, "navCenterButtonHidenJSBridge", "{\"navCenterButtonHidenJSBridge\":\"hiden\"}");
        assertEquals(View.GONE, f.ivDownarrow.getVisibility());
        send(wv, "navRightButtonJSBridge", "{\"navRightButtonTitle\":\"保存\"}");
        assertEquals("保存", f.tvTitleRight.getText().toString());
        assertEquals(View.VISIBLE, f.tvTitleRight.getVisibility());

        // Tapping the centre title sends navCenterButtonActionJSBridge to the page with the
        // current title as JSON data.
        f.indexAppName.performClick();
        assertEquals("navCenterButtonActionJSBridge", toPage(wv).getString("handlerName"));
        assertEquals("{\"title\":\"全部门店\"}", toPage(wv).getString("data"));
        // Idling between clicks lets Butter Knife's debounce re-enable clicks; without it the
        // second click would be dropped.
        idle();
        f.tvTitleRight.performClick();
        idle();
        assertEquals("{\"title\":\"保存\"}", toPage(wv).getString("data"));
        send(wv, "navRightButtonHidenJSBridge", "{\"message\":\"rightButtonHidenClick\"}");
        assertEquals(View.GONE, f.tvTitleRight.getVisibility());

        BridgeWebViewClient client = (BridgeWebViewClient) wv.getWebViewClient();
        // A load error swaps the web view for errorLayout and shows the error description after
        // the "页面加载失败：" prefix.
        client.onReceivedError(wv, -2, "net::ERR_NAME_NOT_RESOLVED", "http://h5.invalid/");
        assertEquals(View.VISIBLE, f.errorLayout.getVisibility());
        assertEquals(View.GONE, f.mWebView.getVisibility());
        assertEquals("页面加载失败：net::ERR_NAME_NOT_RESOLVED", f.errorStr.getText().toString());
        // A later full load of the page hides the error layout again, while about:blank finishing
        // brings it back.
        client.onPageStarted(wv, PAGE, null);
        client.onPageFinished(wv, PAGE);
        assertEquals(View.GONE, f.errorLayout.getVisibility());
        client.onPageStarted(wv, "about:blank", null);
        client.onPageFinished(wv, "about:blank");
        assertEquals(View.VISIBLE, f.errorLayout.getVisibility());

        // At this point img_back finishes the host activity.
        activity.findViewById(R.id.img_back).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webActivitySharesAndSendsOneReceipt() throws Exception {
        // The page URL carries the push record as Uri-encoded JSON in the RNRouterModule query
        // parameter. shareFlag 1 brings up the share button, and receiptFlag 1 the "want to use"
        // control labelled with receiptButtonTypeDesc.
        String bean = "{\"id\":7001,\"shareFlag\":1,\"receiptFlag\":1,\"imgTextTitle\":\"秋季健康节\",\"shareText\":\"到店有礼\","
                + "\"shareImgUrl\":\"http://img.invalid/a.png\",\"shareDetailsUrl\":\"http://h5.invalid/a\",\"receiptButtonTypeDesc\":\"我想用\"}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", PAGE + "?RNRouterModule=" + Uri.encode(bean));
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        TextView share = activity.findViewById(R.id.tv_title_right);
        assertEquals(View.VISIBLE, share.getVisibility());
        assertEquals("分享", share.getText().toString());
        share.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        assertEquals(View.VISIBLE, activity.dfWantUse.getVisibility());
        assertEquals("我想用", activity.tvWantUse.getText().toString());
        assertEquals("♡", activity.icWantUse.getText().toString());
        activity.dfWantUse.performClick();
        // The loop sleeps 20 ms and drains the main looper, up to 250 times or about 5 seconds,
        // until the filled heart appears.
        for (int i = 0; i < 250 && !"♥".contentEquals(activity.icWantUse.getText()); i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals("♥", activity.icWantUse.getText().toString());
        // The receipt reached the stand-in: a second user's receipt is the second one.
        URL url = new URL(ApiManager.getInstance().getBaseUrl() + "/digitalstore/api/push/receipt?pushId=7001&userId=5002");
        // The delimiter \A matches only at the start of input, so next() returns the whole
        // response body.
        try (Scanner in = new Scanner(((HttpURLConnection) url.openConnection()).getInputStream(), "UTF-8")) {
            assertEquals(2, new JSONObject(in.useDelimiter("\\A").next()).getJSONObject("data").getInt("receiptCount"));
        }
    }

    @Test
    public void integralMallBackGoesToThePageUnlessThePageFailed() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntegralMallWebActivity.class).putExtra("url", PAGE);
        IntegralMallWebActivity activity = Robolectric.buildActivity(IntegralMallWebActivity.class, intent).setup().get();
        BridgeWebView wv = ((ProgressBarWebView) activity.findViewById(R.id.web_view)).getWebView();
        wv.getWebViewClient().onPageFinished(wv, PAGE);
        // With the page loaded, back is first offered to the page as navLeftButtonActionJSBridge,
        // and the screen stays open.
        activity.onBackPressed();
        JSONObject call = toPage(wv);
        assertEquals("navLeftButtonActionJSBridge", call.getString("handlerName"));
        assertFalse(activity.isFinishing());
        // A page without a back handler answers empty: the screen goes back itself.
        BridgeWebViewClient client = (BridgeWebViewClient) wv.getWebViewClient();
        client.shouldOverrideUrlLoading(wv, "yy://__QUEUE_MESSAGE__/");
        // An empty responseData answer under that call's callbackId finishes the activity.
        JSONObject answer = new JSONObject().put("responseId", call.getString("callbackId")).put("responseData", "");
        client.shouldOverrideUrlLoading(wv, "yy://return/_fetchQueue/" + Uri.encode("[" + answer + "]"));
        assertTrue(activity.isFinishing());

        activity = Robolectric.buildActivity(IntegralMallWebActivity.class, intent).setup().get();
        wv = ((ProgressBarWebView) activity.findViewById(R.id.web_view)).getWebView();
        // After a load error the page is not asked, and img_back finishes the screen directly.
        wv.getWebViewClient().onReceivedError(wv, -6, "net::ERR_CONNECTION_REFUSED", PAGE);
        activity.findViewById(R.id.img_back).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }
}
