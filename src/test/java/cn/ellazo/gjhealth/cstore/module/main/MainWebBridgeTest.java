/*
 * Covers the handlers MainWebFragment registers on its bridge, grouped as navigation, pickers,
 * device features and apps, WeChat, and events with flags. In setUp each test builds MainActivity,
 * opens the web tab and finishes the page load. It then sends page messages with send and reads
 * what the page received from the scripts the PageCalls shadow recorded. Screens a handler starts
 * are taken from the host's shadow, their results are fed back with receiveResult or
 * callOnActivityResult, and the answer is looked up by callback id. The WeChat shadow replaces the
 * SDK factory, so SDK requests are kept in a list in the order they were sent.
 */
package cn.ellazo.gjhealth.cstore.module.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import cn.ellazo.gjhealth.cstore.AppTestSupport;
import cn.ellazo.gjhealth.cstore.OutsidePages;
import cn.ellazo.gjhealth.cstore.R;
import cn.ellazo.gjhealth.cstore.module.achievement.model.AchBean;
import cn.ellazo.gjhealth.cstore.module.achievement.model.AchCallBackParam;
import cn.ellazo.gjhealth.cstore.module.addressbook.PersonHomeTransActivity;
import cn.ellazo.gjhealth.cstore.module.chronic.model.ChronicItemBean;
import cn.ellazo.gjhealth.cstore.module.memberdev.bean.MapAddressInfo;
import cn.ellazo.gjhealth.cstore.plugin.face.FaceActivity;
import cn.ellazo.gjhealth.cstore.view.widget.jswebview.jsbridge.BridgeWebView;
import cn.ellazo.gjhealth.cstore.view.widget.jswebview.jsbridge.BridgeWebViewClient;
import cn.ellazo.gjhealth.cstore.wxapi.WXPayEntryActivity;

import com.gjhealth.library.utils.SharedUtil;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * MainWebFragment's bridge handlers: page messages go in by the bridge's yy:// protocol; the
 * page's answers are read from the bridge's javascript: calls.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MainWebBridgeTest.PageCalls.class, MainWebBridgeTest.WeChat.class, StoreSelectActivityTest.ShadowLocationManager.class})
public class MainWebBridgeTest {
    // Base64 text used as image data: the save and share handlers receive it bare or behind a
    // data: prefix, and the picker test decodes it into a file.
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==";
    /** Records the scripts the bridge runs in the page. */
    @Implements(android.webkit.WebView.class)
    public static class PageCalls extends ShadowWebView {
        /**
         * Static, so it outlives a single test; setUp clears it before each one.
         */
        static final List<String> urls = new ArrayList<>();

        @Implementation
        protected void loadUrl(String url) {
            // Each URL is recorded before the normal shadow behaviour runs, so getLastLoadedUrl
            // and the other shadow queries still work.
            urls.add(url);
            super.loadUrl(url);
        }
    }

    /** WeChat installed; the SDK requests are recorded. */
    @Implements(WXAPIFactory.class)
    public static class WeChat {
        static final List<BaseReq> sent = new ArrayList<>();

        @Implementation
        public static IWXAPI createWXAPI(Context c, String appId, boolean check) {
            // A dynamic proxy implements IWXAPI: sendReq calls are recorded, each method returning
            // boolean returns true, and any other method returns null.
            return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (p, m, a) -> {
                if (m.getName().equals("sendReq")) {
                    sent.add((BaseReq) a[0]);
                }
                return m.getReturnType() == boolean.class ? Boolean.TRUE : null;
            });
        }

        @Implementation
        public static IWXAPI createWXAPI(Context c, String appId) {
            // The two-argument factory goes through the same proxy, passing check as false.
            return createWXAPI(c, appId, false);
        }
    }

    // The MainActivity that hosts the fragment; its shadow records the screens handlers start and
    // takes their results back.
    private AppCompatActivity host;
    private MainWebFragment fragment;
    private BridgeWebView web;
    private int ids;

    // The static lists are cleared first because tests share them; onPageFinished readies the
    // bridge so page messages get through.
    @Before
    public void setUp() {
        PageCalls.urls.clear();
        WeChat.sent.clear();
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
        host.findViewById(R.id.tv_tab_web).performClick();
        idle();
        fragment = (MainWebFragment) host.getSupportFragmentManager().findFragmentByTag("web");
        web = fragment.mWebView.getWebView();
        ((BridgeWebViewClient) web.getWebViewClient()).onPageFinished(web, "file:///android_asset/index.html");
    }

    /** Sends a page message; returns its callback id. */
    private String send(String handler, String data) throws Exception {
        BridgeWebViewClient client = (BridgeWebViewClient) web.getWebViewClient();
        // ids is incremented before use, so the first id in a test is cb_1; the id is returned so
        // the caller can find the answer later.
        String id = "cb_" + (++ids);
        JSONObject m = new JSONObject().put("handlerName", handler).put("data", data).put("callbackId", id);
        client.shouldOverrideUrlLoading(web, "yy://__QUEUE_MESSAGE__/");
        client.shouldOverrideUrlLoading(web, "yy://return/_fetchQueue/" + Uri.encode("[" + m + "]"));
        // Idling runs the work a handler posted to the main thread before the caller checks
        // results.
        idle();
        return id;
    }

    /** The messages the page got, oldest first. */
    private List<JSONObject> toPage() throws Exception {
        var out = new ArrayList<JSONObject>();
        for (String url : PageCalls.urls) {
            // Only scripts that deliver a message count; other recorded loads, such as
            // _fetchQueue, are skipped.
            int at = url.indexOf("_handleMessageFromNative('");
            if (at < 0) {
                continue;
            }
            // 26 is the length of "_handleMessageFromNative('", and the last three characters
            // "');" are dropped; %25 is turned back into %.
            String s = url.substring(at + 26, url.length() - 3).replace("%25", "%");
            StringBuilder json = new StringBuilder();
            // Each backslash is removed and the character after it is kept as is, which undoes the
            // quote and backslash escaping.
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                json.append(c == '\\' ? s.charAt(++i) : c);
            }
            out.add(new JSONObject(json.toString()));
        }
        return out;
    }

    /** The page's answer for a callback id, as JSON. */
    private JSONObject answer(String id) throws Exception {
        for (JSONObject m : toPage()) {
            // Calls to the page have no responseId, so optString gives "" and they never match.
            // The first matching answer wins, and its responseData string is parsed as a JSON
            // object.
            if (id.equals(m.optString("responseId"))) {
                return new JSONObject(m.getString("responseData"));
            }
        }
        throw new AssertionError("no answer for " + id);
    }

    private JSONObject last() throws Exception {
        List<JSONObject> page = toPage();
        // Fails with an index error if the page has received nothing.
        return page.get(page.size() - 1);
    }

    private Intent started() {
        // Each call takes the next started intent off the shadow's queue and returns null when
        // none is left, so every launch must be consumed in order.
        return shadowOf(host).getNextStartedActivity();
    }

    /** The next started page, which must be {@code page}. */
    private Intent started(Class<?> page) {
        Intent intent = started();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void navigation() throws Exception {
        assertFalse(((android.webkit.WebView) web.getView()).getSettings().getAllowUniversalAccessFromFileURLs()); // the local page reaches no other origin
        send("openNewWindowJSBridge", "{\"url\":\"http://127.0.0.1/p\"}");
        // This launch is read from the application's shadow rather than the host's.
        assertEquals("http://127.0.0.1/p", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url"));

        send("H5PushNativeRoute", "{\"NativeRoute\":\"gjhealth://cstore/hybrid/index?url=http%3A%2F%2F127.0.0.1%2Fq\"}");
        Intent route = started();
        assertEquals(WebActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("http://127.0.0.1/q", route.getStringExtra("url"));

        send("H5PushNativeRoute", "{\"NativeRoute\":\"gjhealth://cstore/react/index?path=x&a=b\"}");
        // For the react route, path becomes gInitView and each other query parameter goes into the
        // params bundle.
        Intent rn = started(OutsidePages.ReactIndex.class);
        assertEquals("cstore cstore", rn.getStringExtra("hyBirdId") + " " + rn.getStringExtra("module"));
        Bundle props = rn.getBundleExtra("initProps");
        assertEquals("x", props.getString("gInitView"));
        assertEquals("b", props.getBundle("params").getString("a"));
        // A result from the started screen goes back to the page as a CloseListener message whose
        // data is a JSON object of the result extras.
        shadowOf(host).receiveResult(rn, Activity.RESULT_OK, new Intent().putExtra("saved", "1"));
        assertEquals("CloseListener", last().getString("handlerName"));
        assertEquals("1", new JSONObject(last().getString("data")).getString("saved"));

        String address = send("selectAddressJSBridge", "");
        Intent pick = started(OutsidePages.MemberAddress.class);
        MapAddressInfo place = new MapAddressInfo();
        // Latitude 31.25 comes back as latitudeString, alongside the address text.
        place.latLng = new MapAddressInfo.LatLng(31.25, 121.5);
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("address", "上海").putExtra("mapaddress", place));
        assertEquals(31.25, answer(address).getDouble("latitudeString"), 0);
        assertEquals("上海", answer(address).getString("addressString"));

        String qr = send("QRCodeJSBridge", "");
        shadowOf(host).receiveResult(started(OutsidePages.ScanQrcode.class), Activity.RESULT_OK, new Intent().putExtra("code", "QR-1"));
        // The scan result reaches the page twice: as the answer to QRCodeJSBridge and as a
        // CloseListener message.
        assertEquals("QR-1", answer(qr).getString("QRCodeValueString"));
        assertEquals("CloseListener", last().getString("handlerName"));
        assertEquals("QR-1", new JSONObject(last().getString("data")).getString("code"));

        send("openTaskJSBridge", "");
        started(OutsidePages.TaskList.class);
        send("tagSelectJSBridge", "{\"title\":\"高血压\",\"patientId\":\"p1\",\"type\":\"2\"}");
        Intent tags = started(OutsidePages.DiseaseEdit.class);
        assertEquals("高血压 p1 2", tags.getStringExtra("title") + " " + tags.getStringExtra("patientId") + " " + tags.getStringExtra("type"));
        // item is a detection item without its status value; the three sends complete it with 1, 2
        // or 3.
        String item = "{\"patientId\":\"p1\",\"detectItem\":\"bp\",\"title\":\"血压\",\"type\":\"1\",\"detectId\":88,\"status\":";
        // Status 1 opens sign input as a new entry marked as coming from the web, with the item
        // passed as itemBean.
        send("toHealthDetectionList", item + "1}");
        Intent input = started(OutsidePages.SignInput.class);
        assertEquals("p1", input.getStringExtra("patientId"));
        assertFalse(input.getBooleanExtra("isEdit", true));
        assertTrue(input.getBooleanExtra("fromWeb", false));
        assertEquals("bp", ((ChronicItemBean.ItemBean) input.getSerializableExtra("itemBean")).detectItem);
        // Status 2 opens the record detail, with detectId passed as the text "88".
        send("toHealthDetectionList", item + "2}");
        Intent record = started(OutsidePages.RecordDetail.class);
        assertEquals("88", record.getStringExtra("detectId"));
        assertEquals("血压", ((ChronicItemBean.ItemBean) record.getSerializableExtra("itemBean")).title);
        send("toHealthDetectionList", item + "3}");
        assertNull(started());

        ShadowWebView history = shadowOf((android.webkit.WebView) web.getView());
        // With history to go back to, goBackJSBridge steps the WebView back once and leaves the
        // host open; controllerPopJSBridge then finishes the host.
        history.setCanGoBack(true);
        send("goBackJSBridge", "");
        assertEquals(1, history.getGoBackInvocations());
        assertFalse(host.isFinishing());
        send("controllerPopJSBridge", "");
        assertTrue(host.isFinishing());
    }

    @Test
    public void pickers() throws Exception {
        String people = send("personSelectJSBridge", "{\"userList\":[{\"userId\":\"6001\",\"userName\":\"陈静\"}]}");
        Intent ask = started();
        assertEquals(PersonHomeTransActivity.class.getName(), ask.getComponent().getClassName());
        // The picker is built from the recorded intent, so it receives the user the page
        // preselected.
        var picker = Robolectric.buildActivity(PersonHomeTransActivity.class, ask).setup().get();
        ListView list = picker.findViewById(R.id.lv_person);
        AppTestSupport.waitFor(() -> list.getCount() > 0);
        // The user from userList is already checked in row 0, and clicking row 1 adds a second, so
        // two users come back with the preselected one first.
        assertTrue(list.isItemChecked(0));
        list.performItemClick(list, 1, 1);
        picker.findViewById(R.id.btn_person_ok).performClick();
        shadowOf(host).receiveResult(ask, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        JSONArray picked = new JSONArray(last().getString("responseData"));
        assertEquals(2, picked.length());
        assertEquals("6001", picked.getJSONObject(0).getString("userId"));

        // selectOrgType is passed on as AchCallBackParam.orgType, and the chosen org's orgId comes
        // back to the page as orgId.
        String org = send("selectOrgBridge", "{\"selectOrgType\":\"300\"}");
        Intent orgAsk = started();
        assertEquals("300", ((AchCallBackParam) orgAsk.getSerializableExtra(AchCallBackParam.TAG)).orgType);
        var chosen = new AchCallBackParam();
        var bean = new AchBean.OrgListBean();
        bean.orgId = 17;
        chosen.orgLists = new ArrayList<>(Collections.singletonList(bean));
        shadowOf(host).receiveResult(orgAsk, Activity.RESULT_OK, new Intent().putExtra(AchCallBackParam.TAG, chosen));
        assertEquals(17, answer(org).getInt("orgId"));

        String images = send("getImagesJSBridge", "{\"imageCount\":2}");
        assertEquals(PictureSelectorActivity.class.getName(), started().getComponent().getClassName());
        // The picker uses the picture_app_style theme, read from the library's shared
        // PictureSelectionConfig.
        assertEquals("picture_app_style", host.getResources().getResourceEntryName(PictureSelectionConfig.getInstance().themeStyleId));
        File file = File.createTempFile("pick", ".png");
        Files.write(file.toPath(), Base64.decode(PNG, 0));
        LocalMedia media = new LocalMedia();
        media.setCompressPath(file.getPath());
        // Request code 188 and the extra_result_media list carry the picked media. Its compressed
        // path points to a temporary file written from PNG, and the answer lists exactly one
        // image.
        shadowOf(host).callOnActivityResult(188, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", new ArrayList<>(Collections.singletonList(media))));
        assertEquals(1, answer(images).getJSONArray("responseData").length());

        Uri[][] chosenFiles = new Uri[1][];
        // The callback handed to onShowFileChooser receives the data URI of the result intent.
        web.getWebChromeClient().onShowFileChooser(web, uris -> chosenFiles[0] = uris, null);
        shadowOf(host).receiveResult(started(), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        assertEquals(Uri.parse("content://media/1"), chosenFiles[0][0]);
        // legacyFile starts as Uri.EMPTY, so reading null afterwards proves the callback really
        // ran.
        Uri[] legacyFile = {Uri.EMPTY};
        web.getWebChromeClient().openFileChooser(uri -> legacyFile[0] = uri, "*/*", "");
        shadowOf(host).receiveResult(started(), Activity.RESULT_CANCELED, null);
        assertNull(legacyFile[0]); // a cancelled chooser answers, so the page can open it again

        String face = send("faceRecognitionJSBridge", "");
        Intent faceAsk = started();
        // The camera screen runs from the recorded intent. Its result after the capture click is
        // handed to the host, and the page then gets isSuccess true.
        var camera = Robolectric.buildActivity(FaceActivity.class, faceAsk).setup().get();
        camera.findViewById(R.id.btn_face_capture).performClick();
        shadowOf(host).receiveResult(faceAsk, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        assertTrue(answer(face).getBoolean("isSuccess"));
    }

    @Test
    public void deviceAndApps() throws Exception {
        // An 11-digit mobile number starts a tel: intent, while "12345" only shows a toast.
        send("callPhoneJSBridge", "13800138000");
        assertEquals(Uri.parse("tel:13800138000"), started().getData());
        send("callPhoneJSBridge", "12345");
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());

        // Spaces, dashes and a +86 prefix are accepted, and the text goes into sms_body of an
        // ACTION_SENDTO intent; a landline number is refused with a toast.
        send("sendSmsJSBridge", "{\"phone\":\"+86 138-0013-8000\",\"smsContent\":\"您好\"}");
        Intent sms = started();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("您好", sms.getStringExtra("sms_body"));
        send("sendSmsJSBridge", "{\"phone\":\"02088886666\"}");
        assertEquals("手机号格式有误", ShadowToast.getTextOfLatestToast());

        // Without storage permission the save is refused with a toast. The screen started in that
        // case is taken off the queue so that later started() calls get their own launch.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        send("saveImageJSBridge", PNG);
        assertEquals("内存卡存储权限被拒绝，请前往设置开启", ShadowToast.getTextOfLatestToast());
        started();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With permission granted, the data: URL form is accepted as well.
        send("saveImageJSBridge", "data:image/png;base64," + PNG);
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());

        send("switchScreenOrientationJSBridge", "");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, host.getRequestedOrientation());
        send("openWeWorkAppJSBridge", "");
        assertEquals("wxwork://", started().getDataString());
        send("openWeChatAppJSBridge", "");
        assertEquals("weixin://", started().getDataString());
        send("previewImageJSBridge", "{\"previewImagesArray\":[\"http://127.0.0.1/a.png\"]}");
        assertTrue(started().getComponent().getClassName().endsWith("GPreviewActivity"));

        // Both location permissions are granted before the request; the answer is a JSON object
        // with latitude and address fields.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        JSONObject fix = answer(send("locationServicesJSBridge", ""));
        assertEquals(30.2695, fix.getDouble("latitude"), 0);
        assertEquals("杭州市西湖区", fix.getString("address"));
    }

    @Test
    public void weChat() throws Exception {
        send("shareJSBridge", "{\"title\":\"标题\",\"webpageUrl\":\"http://127.0.0.1/s\"}");
        // Choosing the timeline in the share dialog sends one SendMessageToWX request carrying the
        // page URL, and closes the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_timeline).performClick();
        var page = (SendMessageToWX.Req) WeChat.sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, page.scene);
        assertEquals("http://127.0.0.1/s", ((WXWebpageObject) page.message.mediaObject).webpageUrl);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        send("shareImageJSBridge", PNG);
        // The image share sends the decoded bytes of PNG as imageData to a chat session.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_session).performClick();
        var image = (SendMessageToWX.Req) WeChat.sent.get(1);
        assertEquals(SendMessageToWX.Req.WXSceneSession, image.scene);
        assertArrayEquals(Base64.decode(PNG, 0), ((WXImageObject) image.message.mediaObject).imageData);

        send("openMiniProgramJSBridge", "{\"userName\":\"gh_0001\",\"path\":\"pages/index\"}");
        assertEquals("gh_0001", ((WXLaunchMiniProgram.Req) WeChat.sent.get(2)).userName);

        send("shareWorkChatJSBridge", "{\"title\":\"标题\",\"webpageUrl\":\"http://127.0.0.1/w\"}");
        // Sharing to WeCom goes through an intent aimed at its package, with the title and URL on
        // two lines in EXTRA_TEXT.
        Intent wecom = started();
        assertEquals("com.tencent.wework", wecom.getPackage());
        assertEquals("标题\nhttp://127.0.0.1/w", wecom.getStringExtra(Intent.EXTRA_TEXT));

        String pay = send("WXPayJSBridge", "{\"appid\":\"wx1\",\"partnerid\":\"p1\",\"prepayid\":\"wx201\",\"package\":\"Sign=WXPay\","
                + "\"noncestr\":\"n1\",\"timestamp\":1700000000,\"sign\":\"s1\"}");
        // The pay request is the fourth one recorded, since each earlier send added one; the
        // numeric timestamp arrives as text.
        PayReq req = (PayReq) WeChat.sent.get(3);
        assertEquals("wx201", req.prepayId);
        assertEquals("1700000000", req.timeStamp);
        // WXPayEntryActivity receives the SDK's response directly. With errCode -2 it finishes,
        // and the page's pay callback gets prepayId and errCode.
        var entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.prepayId = "wx201";
        resp.errCode = -2;
        entry.onResp(resp);
        idle();
        assertTrue(entry.isFinishing());
        assertEquals("wx201", answer(pay).getString("prepayId"));
        assertEquals(-2, answer(pay).getInt("errCode"));
    }

    @Test
    public void eventsAndFlags() throws Exception {
        send("eventJSBridge", "{\"eventId\":\"e_1\",\"eventName\":\"点击签到\"}");
        send("eventStartJSBridge", "page_1");
        send("eventEndJSBridge", "page_1");
        String log = ShadowLog.getLogsForTag("GUELog").toString();
        // (?s) lets .* span lines, so the check only needs the three entries to appear in this
        // order somewhere in the GUELog output.
        assertTrue(log, log.matches("(?s).*event e_1 点击签到.*pageBegin page_1.*pageEnd page_1.*"));

        // isEditPicture answers false until the flag is stored in SharedUtil under the same key,
        // and true after.
        assertFalse(answer(send("H5EditPictureJSBridge", "")).getBoolean("isEditPicture"));
        SharedUtil.instance(host).saveBoolean("isEditPicture", true);
        assertTrue(answer(send("H5EditPictureJSBridge", "")).getBoolean("isEditPicture"));

        // Logout is checked only through its GJLogger entry.
        send("loginoutJSBridge", "");
        assertTrue(ShadowLog.getLogsForTag("GJLogger").toString().contains("退出登录"));
    }
}
