/*
 * Hosts a bridge-enabled X5 WebView that loads a bundled asset page, gives it the user's session
 * cookie, and exposes native features to the page through named JS bridge handlers. initData
 * applies the web settings, then sets up cookies, the web clients and the handlers, and only then
 * loads the URL. Handlers that need a later answer store the page's CallBackFunction in a field
 * and start an activity with a request code. onActivityResult matches that code and answers the
 * stored callback with a JSON string. WeChat payment results arrive through onEventBus instead,
 * and title-bar clicks are sent back to the page by calling page-side handlers.
 */
package cn.ellazo.gjhealth.cstore.module.main;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ellazo.gjhealth.cstore.R;
import cn.ellazo.gjhealth.cstore.app.GJTencentLocationManager;
import cn.ellazo.gjhealth.cstore.app.GRouter;
import cn.ellazo.gjhealth.cstore.app.GlobalEnv;
import cn.ellazo.gjhealth.cstore.app.UserManager;
import cn.ellazo.gjhealth.cstore.base.BaseFragment;
import cn.ellazo.gjhealth.cstore.base.GlideEngine;
import cn.ellazo.gjhealth.cstore.common.SerializableMap;
import cn.ellazo.gjhealth.cstore.constant.ApiConstant;
import cn.ellazo.gjhealth.cstore.manage.uelog.GUELog;
import cn.ellazo.gjhealth.cstore.module.achievement.activity.AchievementSelectActivity;
import cn.ellazo.gjhealth.cstore.module.achievement.model.AchBean;
import cn.ellazo.gjhealth.cstore.module.achievement.model.AchCallBackParam;
import cn.ellazo.gjhealth.cstore.module.addressbook.PersonHomeTransActivity;
import cn.ellazo.gjhealth.cstore.module.addressbook.model.AddressBookBean;
import cn.ellazo.gjhealth.cstore.module.addressbook.model.PersonSelectJSParam;
import cn.ellazo.gjhealth.cstore.module.addressbook.util.PersonSelectManager;
import cn.ellazo.gjhealth.cstore.module.app.bean.Event;
import cn.ellazo.gjhealth.cstore.module.chronic.model.ChronicItemBean;
import cn.ellazo.gjhealth.cstore.module.chronic.model.ChronicVisitRecordBean;
import cn.ellazo.gjhealth.cstore.module.chronic.model.TagSelectJSParam;
import cn.ellazo.gjhealth.cstore.module.memberdev.bean.MapAddressInfo;
import cn.ellazo.gjhealth.cstore.module.mine.feedback.PreviewImagesBean;
import cn.ellazo.gjhealth.cstore.module.mine.login.UrlParamBean;
import cn.ellazo.gjhealth.cstore.module.wechatshare.ShareMiniProgramParams;
import cn.ellazo.gjhealth.cstore.module.wechatshare.ShareUtil;
import cn.ellazo.gjhealth.cstore.module.wechatshare.WorkChatShareParams;
import cn.ellazo.gjhealth.cstore.plugin.face.FaceActivity;
import cn.ellazo.gjhealth.cstore.plugin.permissions.EsayPermissions;
import cn.ellazo.gjhealth.cstore.plugin.permissions.OnPermission;
import cn.ellazo.gjhealth.cstore.utils.Base64Util;
import cn.ellazo.gjhealth.cstore.utils.EditTextNumUtils;
import cn.ellazo.gjhealth.cstore.utils.ImageUtils;
import cn.ellazo.gjhealth.cstore.utils.PhoneNumUtil;
import cn.ellazo.gjhealth.cstore.utils.imageutils.GPreviewImageBean;
import cn.ellazo.gjhealth.cstore.utils.jsonutils.GsonUtil;
import cn.ellazo.gjhealth.cstore.utils.jsonutils.JsonObjectBuilder;
import cn.ellazo.gjhealth.cstore.view.widget.CustomAlertDialog;
import cn.ellazo.gjhealth.cstore.view.widget.NumberProgressBar;
import cn.ellazo.gjhealth.cstore.view.widget.jswebview.ProgressBarWebView;
import cn.ellazo.gjhealth.cstore.view.widget.jswebview.jsbridge.BridgeHandler;
import cn.ellazo.gjhealth.cstore.view.widget.jswebview.jsbridge.BridgeWebViewClient;
import cn.ellazo.gjhealth.cstore.view.widget.jswebview.jsbridge.CallBackFunction;
import cn.ellazo.gjhealth.cstore.wxapi.WXEntryModule;
import cn.ellazo.gjhealth.cstore.wxapi.WXPayEntryActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.gjhealth.library.http.utils.Convert;
import com.gjhealth.library.utils.ArrayUtils;
import com.gjhealth.library.utils.DeviceUtil;
import com.gjhealth.library.utils.IntentUtils;
import com.gjhealth.library.utils.SharedUtil;
import com.gjhealth.library.utils.log.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.previewlibrary.GPreviewBuilder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 主页webView
 */
public class MainWebFragment extends BaseFragment {
    /**
     * Request code for the single-Uri chooser started from openFileChooser; its result is
     * delivered to mUploadMessage in onActivityResult.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * Request code for the chooser started by openImageChooserActivity; its result goes through
     * onActivityResultAboveL to uploadMessageAboveL.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;
    /**
     * Page address: initData sets it to the bundled asset page and may rewrite it. handleCookie
     * writes cookies only while this is non-empty.
     */
    protected String url;
    /**
     * Session cookie string captured in initData; it holds an empty string when UserManager has no
     * cookie.
     */
    protected String cookie;
    /**
     * Set to true when a load fails or finishes on about:blank, and back to false after a
     * successful load of any other URL.
     */
    protected boolean isError = false;
    @BindView(R.id.index_app_name)
    protected TextView indexAppName;
    @BindView(R.id.img_close)
    protected ImageView imgClose;
    @BindView(R.id.iv_downarrow)
    ImageView ivDownarrow;
    //标题右边的文本框
    @BindView(R.id.tv_title_right)
    protected TextView tvTitleRight;

    @BindView(R.id.error_layout)
    LinearLayout errorLayout;
    @BindView(R.id.error_str)
    TextView errorStr;
    @BindView(R.id.error_url)
    TextView errorUrl;
    /**
     * Request code for FaceActivity; the result's isSuccess flag is reported to
     * faceSelectCallBack.
     */
    private static final int REQUEST_CODE_FACE = 1010;
    private Activity mActivity;

    /**
     * Each callback field keeps only the most recent page request of its kind, so a second request
     * made before the result returns replaces the first and only the latest caller is answered.
     * addressCallBack is also reused by the location handler.
     */
    private CallBackFunction imgsCallBack = null;
    private CallBackFunction addressCallBack = null;
    private CallBackFunction barcodeCallback = null;
    private CallBackFunction selectOrgCallBack = null;
    private CallBackFunction personSelectCallBack = null;
    private CallBackFunction faceSelectCallBack = null;
    private String spResult = "AchievementResult";//这是传递过来成绩值的key保持常量

    /**
     * isFinishing treats a null value here as a torn-down page, so handlers and web clients test
     * it before touching views.
     */
    @BindView(R.id.web_view)
    protected ProgressBarWebView mWebView;

    /**
     * 通话类型
     */
    private int mType = 0; //默认为0， 0为选择的是门店   1为选择的是店员

    /**
     * Layout that holds the title bar views, the error panel and the web view bound above.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview_layout;
    }

    @Override
    protected boolean regEvent() {
        return true;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {

    }


    /**
     * Rebuilds the WebView cookie store from the current user session. All stored and session
     * cookies are removed first, so only the current session's pieces remain. Each ";"-separated
     * piece is then set for ApiConstant.BASE_HOST. For example, "a=1; b=2" is stored as the two
     * entries "a=1" and " b=2".
     */
    private void handleCookie() {
        String cookieTemp = "";
        if (null == UserManager.getInstance().getCookie()) {
            cookieTemp = "";
        } else {
            cookieTemp = UserManager.getInstance().getCookie().getCookie();
        }

        // Third-party cookies are enabled on the inner WebView, so requests to other origins made
        // from the page can also carry cookies.
        CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView.getWebView(), true);
        //设置Cookie
        CookieSyncManager.createInstance(getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookies(null);
        // Cookies are written only when a URL is set. flush persists them before initData reaches
        // loadUrl.
        if (!TextUtils.isEmpty(url)) {
            // The split is recomputed on each pass; the number of pieces decides how many
            // setCookie calls are made.
            for (int i = 0; i < cookieTemp.split(";").length; i++) {
                Logger.d("cookie=" + i);
                cookieManager.setCookie(ApiConstant.BASE_HOST, cookieTemp.split(";")[i]);
            }
            cookieManager.flush();//同步cookie
        }
    }

    /**
     * Registers every page-callable handler on the bridge WebView. Each handler gets the page's
     * data string and a reply function. Simple handlers act or reply at once. Picker-style
     * handlers save the reply function in a field and start an activity, and onActivityResult
     * later routes the result back by request code. initData calls this after setWebClient and
     * before loadUrl.
     */
    private void initHandler() {
        // Only logs the request; no session state is changed here.
        mWebView.getWebView().registerHandler("loginoutJSBridge", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Logger.d("退出登录");
            }
        });
        // Replies with {"isEditPicture": flag}, read from shared preferences. The flag defaults to
        // false when the key was never saved.
        mWebView.getWebView().registerHandler("H5EditPictureJSBridge", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                boolean isEdit = SharedUtil.instance(MainWebFragment.this.getContext()).getBoolean("isEditPicture", false);
                JSONObject resultObj = new JSONObject();
                try {
                    resultObj.put("isEditPicture", isEdit);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String result = resultObj.toString();
                if (!TextUtils.isEmpty(result)) {
                    function.onCallBack(result);
                }
                Logger.d("H5EditPictureJSBridge");
            }
        });
        // Finishes the host activity, not only this fragment.
        mWebView.getWebView().registerHandler("controllerPopJSBridge", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                mActivity.finish();
            }
        });
        // Expects {"eventId": ..., "eventName": ...}. getString throws when either key is missing;
        // the JSONException is caught, so nothing is logged for that event.
        mWebView.getWebView().registerHandler("eventJSBridge", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(data);
                    String eventId = object.getString("eventId");
                    String eventLabel = object.getString("eventName");
                    GUELog.log(eventId, eventLabel);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        /**
         * 选择图片
         */
        mWebView.getWebView().registerHandler("getImagesJSBridge", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Expects data such as {"imageCount":3}, where the count becomes the picker's
                // maximum selection. The reply function is kept for the CHOOSE_REQUEST result,
                // which returns each compressed image as a Base64 string.
                JsonObject jsonObject = GsonUtil.getRootJsonObject(data);
                int imageCount = jsonObject.get("imageCount").getAsInt();
                imgsCallBack = function;
                // Opens the gallery picker with multiple selection, four columns, a camera entry
                // and compression at quality 50. The result comes back under
                // PictureConfig.CHOOSE_REQUEST.
                PictureSelector.create(mActivity)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_app_style)
                        .maxSelectNum(imageCount)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .compress(true)
                        .cropCompressQuality(50)
                        .previewImage(true)
                        .isCamera(true)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });

        // Opens the address picker route with request code 800. The chosen address and coordinates
        // return to addressCallBack in onActivityResult.
        mWebView.getWebView().registerHandler("selectAddressJSBridge", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                addressCallBack = function;
                GRouter.getInstance().build("/member/address").navigation(mActivity, 800);
            }
        });

        // The data string is used as the page name for begin-page tracking; empty names are
        // ignored.
        mWebView.getWebView().registerHandler("eventStartJSBridge", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                GUELog.trackBeginPage(mActivity, data);
            }
        });
        // Pairs with eventStartJSBridge: it ends tracking of the page named by data.
        mWebView.getWebView().registerHandler("eventEndJSBridge", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                GUELog.trackEndPage(mActivity, data);
            }
        });
        /**
         *H5 PushNativeRoute
         * 通过路由返回
         * {"NativeRoute":"gjhealth://cstore/othermodule"}
         */
        mWebView.getWebView().registerHandler("H5PushNativeRoute", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {

                // Data is a JSON object whose NativeRoute value picks the target. The whole parsed
                // map is wrapped in a SerializableMap and passed as the "callback" extra to
                // ordinary routes.
                if (!TextUtils.isEmpty(data)) {
                    Map map = Convert.fromJson(data, Map.class);
                    SerializableMap obj = new SerializableMap();
                    obj.map = map;
                    //解析数据
                    String nativeRoute = (String) map.get("NativeRoute");
                    //如果是RN，就特殊处理
                    if (nativeRoute.contains("gjhealth://cstore/react/index")) {
                        // For the React Native entry route, params is filled from the route URL by
                        // IntentUtils.parseUrlWithBundle, and gInitView takes the URL's "path"
                        // query value. For example, a route ending in "react/index?path=home"
                        // gives gInitView "home".
                        Bundle callBack = new Bundle();
                        Postcard routerRN = GRouter.getInstance().build("/react/index");

                        Bundle initProps = new Bundle();
                        //GInitView属性
                        Bundle params = new Bundle();
                        IntentUtils.parseUrlWithBundle(params, nativeRoute);
                        initProps.putString("gInitView", parseUrlForKey(nativeRoute, "path"));
                        initProps.putBundle("params", params);

                        callBack.putString("hyBirdId", "cstore");
                        callBack.putString("module", "cstore");
                        callBack.putBundle("initProps", initProps);

                        // Both branches use request code 777, so returning from any route pushed
                        // here triggers the CloseListener call in onActivityResult.
                        routerRN.with(callBack).navigation(mActivity, 777);

                    } else {
                        GRouter.getInstance().build(nativeRoute).withSerializable("callback", obj).navigation(mActivity, 777);
                    }
                }
            }
        });

        /**
         * h5 调用的是否显示标题按钮的文本
         */
        mWebView.getWebView().registerHandler("navRightButtonJSBridge", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                if (isFinishing()) {
                    return;
                }
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                // Only a non-empty navRightButtonTitle shows the right title button. An empty or
                // missing title leaves its visibility as it was.
                Map<String, String> parmas = new Gson().fromJson(data, Map.class);
                String title = parmas.get("navRightButtonTitle");

                if (!TextUtils.isEmpty(title)) {
                    tvTitleRight.setVisibility(View.VISIBLE);
                    tvTitleRight.setText(title);
                }
            }
        });

        // Opens the organisation selector; the chosen organisation comes back under request code
        // 801.
        mWebView.getWebView().registerHandler("selectOrgBridge", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                //加载 两个JS 添加机构
                String type = null;
                if (!TextUtils.isEmpty(data)) {
                    JsonObject jsonObject = GsonUtil.getRootJsonObject(data);
                    type = jsonObject.get("selectOrgType").getAsString();
                }
                selectOrgCallBack = function;
                AchCallBackParam outParam = new AchCallBackParam();
                // mType starts at 0 and is updated from the callType returned under request 801,
                // so the selector reopens in the mode chosen last time.
                outParam.callType = mType;
                outParam.orgLists = null;
                outParam.isFrom = AchCallBackParam.FROMSALE;
                outParam.isLand = false;
                outParam.orgType = type; //设置选择机构的类型
                Bundle bundle = new Bundle();
                bundle.putSerializable(AchCallBackParam.TAG, outParam);
                gStartActivityForResult(AchievementSelectActivity.class, bundle, 801);
            }
        });

        // Starts a WeChat payment from the page's parameter map. The result comes back through
        // onEventBus, not onActivityResult.
        mWebView.getWebView().registerHandler("WXPayJSBridge", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The callback is stored before the finishing and empty checks, so onEventBus
                // answers the latest caller whenever a payment result event arrives.
                mWXCallback = function;
                if (isFinishing()) {
                    return;
                }
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                try {
                    // Parse errors and failures in WXEntryModule.pay are logged, and no reply is
                    // sent to the page.
                    Map<String, Object> params = Convert.fromJson(data, HashMap.class);
                    if (params != null) {
                        WXEntryModule.pay(mActivity, params);
                    }
                } catch (Exception e) {
                    Logger.e(e.getMessage());
                }

            }
        });

        /**
         * h5 调用的是否显示标题按钮的文本
         */
        mWebView.getWebView().registerHandler("navRightButtonHidenJSBridge", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                if (isFinishing()) {
                    return;
                }
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                // Only the exact message "rightButtonHidenClick" hides the right button. Any other
                // non-empty data, including JSON without that key, shows it.
                Map<String, String> parmas = Convert.fromJson(data, Map.class);
                String resultValue = parmas.get("message");

                if (!TextUtils.isEmpty(resultValue) && resultValue.equals("rightButtonHidenClick")) {
                    tvTitleRight.setVisibility(View.GONE);
                } else {
                    tvTitleRight.setVisibility(View.VISIBLE);
                }
            }
        });

        /**
         * h5 调用的是否显示标题按钮的文本
         */
        mWebView.getWebView().registerHandler("navCenterButtonJSBridge", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                if (isFinishing()) {
                    return;
                }
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                // A non-empty navCenterButtonTitle sets the centre title and shows the down arrow.
                // Clicks on the title are then sent back through navCenterButtonActionJSBridge in
                // onClick.
                Map<String, String> parmas = Convert.fromJson(data, Map.class);
                String title = parmas.get("navCenterButtonTitle");

                if (!TextUtils.isEmpty(title)) {
                    ivDownarrow.setVisibility(View.VISIBLE);
                    indexAppName.setText(title);
                }
            }
        });

        /**
         * h5 调用的是否显示下拉按钮
         */
        mWebView.getWebView().registerHandler("navCenterButtonHidenJSBridge", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                if (isFinishing()) {
                    return;
                }
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                Map<String, String> parmas = Convert.fromJson(data, Map.class);
                // Reads a key with the same name as the handler. The value "hiden" hides the
                // arrow; any other value, or a missing one, shows it.
                String resultValue = parmas.get("navCenterButtonHidenJSBridge");

                if (!TextUtils.isEmpty(resultValue) && resultValue.equals("hiden")) {
                    ivDownarrow.setVisibility(View.GONE);
                } else {
                    ivDownarrow.setVisibility(View.VISIBLE);
                }
            }
        });

        /**
         * h5 调用的是否显示标题文本
         */
        mWebView.getWebView().registerHandler("getTitleJSBridge", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                if (isFinishing()) {
                    return;
                }
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                Map<String, String> parmas = Convert.fromJson(data, Map.class);
                // Changes only the centre title text, never the arrow, and ignores empty titles.
                String titleResult = parmas.get("titleString");
                if (!TextUtils.isEmpty(titleResult)) {
                    indexAppName.setText(titleResult);
                }
            }
        });


        /**
         * 扫描二维码
         */
        mWebView.getWebView().registerHandler("QRCodeJSBridge", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Opens the scanner with request code 200. The scanned text comes back as
                // QRCodeValueString in onActivityResult.
                barcodeCallback = function;
                GRouter.getInstance().showWebScanner(mActivity, 200);
            }
        });
        /**
         *预览图片
         */
        mWebView.getWebView().registerHandler("previewImageJSBridge", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Expects previewImagesArray and previewImageSelectIndex. An empty or missing list
                // opens no preview.
                PreviewImagesBean previewImagesBean = Convert.fromJson(data, PreviewImagesBean.class);
                List<String> images = previewImagesBean.previewImagesArray;
                if (!ArrayUtils.isEmpty(images)) {
                    GPreviewBuilder.from(mActivity)
                            .setData(GPreviewImageBean.getData(images))
                            .setCurrentIndex(previewImagesBean.previewImageSelectIndex)
                            .start();
                }
            }
        });

        /**
         * 调用微信平台
         */
        mWebView.getWebView().registerHandler("shareJSBridge", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                if (isFinishing()) {
                    return;
                }
                // The raw data is handed to ShareUtil.shareToWeChat. The dialog's first button
                // shares with scene 0 and the second with scene 1, and each closes the dialog
                // before sharing.
                CustomAlertDialog.showWeChatShareDialog(getContext(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomAlertDialog.closeDailog();
                        ShareUtil.shareToWeChat(getContext(), data, 0);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomAlertDialog.closeDailog();
                        ShareUtil.shareToWeChat(getContext(), data, 1);
                    }
                }, true);
            }
        });

        /**
         * 保存图片到相册
         */
        mWebView.getWebView().registerHandler("saveImageJSBridge", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // An empty payload only shows a toast and returns.
                if (TextUtils.isEmpty(data)) {
                    showToast("数据为空!");
                    return;
                }
                //检查权限，保存图片到相册
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Without write permission, the permission request is made and the app
                    // settings page is opened right away, so the image is not saved on this call.
                    // The page has to call again once access is granted.
                    ActivityCompat.requestPermissions((Activity) getContext(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 111);
                    showToast("内存卡存储权限被拒绝，请前往设置开启");
                    Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    settingsIntent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                    mActivity.startActivity(settingsIntent);
                } else {
                    // Otherwise the data string goes straight to ImageUtils.saveImageToGallery.
                    ImageUtils.saveImageToGallery(getContext(), data);
                }
            }
        });

        /**
         * 调用微信分享图片平台
         */
        mWebView.getWebView().registerHandler("shareImageJSBridge", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                if (isFinishing()) {
                    return;
                }
                // Logs only the length of the Base64 payload, not its content.
                Logger.d("base64===" + data.length());
                CustomAlertDialog.showWeChatShareDialog(getContext(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomAlertDialog.closeDailog();
                        ShareUtil.shareImage(getContext(), 0, data);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomAlertDialog.closeDailog();
                        ShareUtil.shareImage(getContext(), 1, data);
                    }
                }, true);
            }
        });

        /**
         * 人员选择
         */
        mWebView.getWebView().registerHandler("personSelectJSBridge", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                personSelectCallBack = function;
                // The page's current selection from userList is loaded into PersonSelectManager
                // before the picker opens. The final selection is read back from the same manager
                // under request 802.
                PersonSelectJSParam jsParam = Convert.fromJson(data, PersonSelectJSParam.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable(PersonSelectJSParam.TAG, jsParam);
                if (jsParam != null) {
                    PersonSelectManager.getInstance().setSelectPerson(jsParam.getUserList());
                }
                gStartActivityForResult(PersonHomeTransActivity.class, bundle, 802);
            }
        });

        /**
         * 慢病管理 Tag列表中 点击添加需要传入的参数
         */
        mWebView.getWebView().registerHandler("tagSelectJSBridge", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                // Opens the chronic-disease edit screen with the title, patientId and type from
                // the page; no reply is sent back.
                TagSelectJSParam tagSelectJSParam = Convert.fromJson(data, TagSelectJSParam.class);
                GRouter.getInstance().showChronicDiseaseEditActivity(tagSelectJSParam.title, tagSelectJSParam.patientId, tagSelectJSParam.type);
            }
        });

        /**
         * 打开新窗口
         */
        mWebView.getWebView().registerHandler("openNewWindowJSBridge", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                // Only the "url" key is used, and it is handed to GRouter.open.
                Map<String, String> params = Convert.fromJson(data, Map.class);
                String url = params.get("url");
                GRouter.getInstance().open(url);
            }
        });
        //任务
        mWebView.getWebView().registerHandler("openTaskJSBridge", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                // Ignores data and opens the task screen.
                GRouter.getInstance().showTaskActivity();
            }
        });

        //测量记录列表中 点击 记录某一项开始测量
        mWebView.getWebView().registerHandler("toHealthDetectionList", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                // Data is parsed twice: once into the visit record bean, and once as a plain map
                // just to read patientId.
                ChronicVisitRecordBean.DataBean.PageInfoBean.ListBean itemBean = Convert.fromJson(data, ChronicVisitRecordBean.DataBean.PageInfoBean.ListBean.class);
                //跳转界面
                ChronicItemBean.ItemBean bean = new ChronicItemBean.ItemBean();
                bean.detectItem = itemBean.detectItem;
                bean.title = itemBean.title;
                bean.type = itemBean.type;

                Map<String, String> params = Convert.fromJson(data, Map.class);
                String patientId = params.get("patientId");
                // Status 1 opens vital-sign entry for the patient, and status 2 opens the record
                // detail by detectId. Any other status does nothing.
                if (itemBean.status == 1) {
                    //体征录入
                    GRouter.getInstance().showBPInputActivity(patientId, false, "", bean, true);
                } else if (itemBean.status == 2) {
                    //体征记录详情
                    GRouter.getInstance().chronicTestRecordDetail(String.valueOf(itemBean.detectId), bean, true);
                }
            }
        });

        /**
         * 人脸录入
         */
        mWebView.getWebView().registerHandler("faceRecognitionJSBridge", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                // Starts FaceActivity with no extras under REQUEST_CODE_FACE; the result is
                // answered in onActivityResult.
                faceSelectCallBack = callBackFunction;
                gStartActivityForResult(FaceActivity.class, null, REQUEST_CODE_FACE);
            }
        });

        /**
         * 返回webview
         */
        mWebView.getWebView().registerHandler("goBackJSBridge", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                // Same logic as goBack: it steps back in web history, or finishes the activity
                // when there is no earlier page.
                if (mWebView.getWebView().canGoBack()) {
                    mWebView.getWebView().goBack();
                } else {
                    mActivity.finish();
                }
            }
        });

        /**
         * 手机方向切换 - 旋转屏幕
         */
        mWebView.getWebView().registerHandler("switchScreenOrientationJSBridge", new BridgeHandler() {
            // Toggles orientation. Landscape becomes portrait and leaves fullscreen; portrait
            // becomes landscape and enters fullscreen. An undefined orientation changes nothing.
            @Override
            public void handler(String data, CallBackFunction callback) {
                //当前为横屏， 切换竖屏
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);/*取消全屏*/
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        });

        /**
         * 开启腾讯定位服务
         */
        mWebView.getWebView().registerHandler("locationServicesJSBridge", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                if (isFinishing()) {
                    return;
                }
                // addressCallBack is shared with selectAddressJSBridge, so whichever of the two
                // ran last receives the next address reply.
                addressCallBack = callback;
                //地址选择器 开始定位
                EsayPermissions.with(mActivity)
                        .permission(new String[]{
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION
                        }).request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        // Location starts only when every requested permission is granted; a
                        // partial grant does nothing.
                        if (all) {
                            GJTencentLocationManager.getInstance().requestSingleFreshLocation(
                                    getContext(),
                                    new TencentLocationListener() {
                                        @Override
                                        public void onLocationChanged(TencentLocation tencentLocation, int errno, String reason) {
                                            // Only a successful fix with a non-empty address is
                                            // reported. Error codes, a null location and an empty
                                            // address send no reply.
                                            if (errno == TencentLocation.ERROR_OK) {

                                                if (tencentLocation != null) {
                                                    if (!TextUtils.isEmpty(tencentLocation.getAddress())) {
                                                        JsonObjectBuilder res = new JsonObjectBuilder();
                                                        res.append("latitude", tencentLocation.getLatitude());
                                                        res.append("longitude", tencentLocation.getLongitude());
                                                        res.append("province", tencentLocation.getProvince());
                                                        res.append("city", tencentLocation.getCity());
                                                        res.append("cityCode", tencentLocation.getCityCode());
                                                        res.append("district", tencentLocation.getDistrict());
                                                        res.append("street", tencentLocation.getStreet());
                                                        res.append("streetNumber", tencentLocation.getStreetNo());
                                                        res.append("address", tencentLocation.getAddress());
                                                        // adcode carries the same getCityCode value as
                                                        // cityCode.
                                                        res.append("adcode", tencentLocation.getCityCode());
                                                        if (addressCallBack != null) {
                                                            addressCallBack.onCallBack(res.toString());
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        @Override
                                        public void onStatusUpdate(String name, int status, String desc) {
                                            Logger.t("qq_map1").d(name + "===" + status + "===" + desc);
                                        }
                                    }
                            );
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // quick marks a permanent denial, so the user is sent to the permission
                        // settings. Other denials only show a toast.
                        if (quick) {
                            showToast("被永久拒绝授权，请手动授予权限");
                            EsayPermissions.gotoPermissionSettings(getContext());
                        } else {
                            showToast("获取权限失败");
                        }
                    }
                });

            }
        });

        mWebView.getWebView().registerHandler("openMiniProgramJSBridge", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                ShareMiniProgramParams params = Convert.fromJson(data, ShareMiniProgramParams.class);
                // The description is always overwritten with a fixed text before the mini program
                // is opened.
                params.description = "唤起小程序";
                ShareUtil.openMiniProgram(getContext(), params);
            }
        });


        //呼叫对方电话
        mWebView.getWebView().registerHandler("callPhoneJSBridge", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Only numbers that pass EditTextNumUtils.isMobileNO open the dialer. ACTION_DIAL
                // pre-fills the number but does not place the call.
                if (!TextUtils.isEmpty(data) && EditTextNumUtils.isMobileNO(data)) {
                    Intent callPhone = new Intent(Intent.ACTION_DIAL);
                    callPhone.setData(Uri.parse("tel:" + data));
                    callPhone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mActivity.startActivity(callPhone);
                } else {
                    showToast("手机号码格式不正确");
                }
            }
        });

        //打开企业微信
        mWebView.getWebView().registerHandler("openWeWorkAppJSBridge", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("wxwork://"));
                mWebView.getContext().startActivity(intent);
            }
        });

        mWebView.getWebView().registerHandler("openWeChatAppJSBridge", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("weixin://"));
                mWebView.getContext().startActivity(intent);
            }
        });

        //发短信
        mWebView.getWebView().registerHandler("sendSmsJSBridge", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Map<String, String> params = Convert.fromJson(data, Map.class);
                String phone = params.get("phone");
                // The phone value must pass PhoneNumUtil.isMobileNumber. smsContent is sent as the
                // message body and may be absent.
                if (!TextUtils.isEmpty(phone) && PhoneNumUtil.isMobileNumber(phone)) {
                    PhoneNumUtil.sendSmsWithBody(getContext(), params.get("phone"), params.get("smsContent"));
                } else {
                    showToast("手机号格式有误");
                }
            }
        });

        /**
         * 调用微信企业信息分享
         */
        mWebView.getWebView().registerHandler("shareWorkChatJSBridge", new BridgeHandler() {
            @Override
            @RequiresApi(21)
            public void handler(String data, CallBackFunction function) {
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                if (isFinishing()) {
                    return;
                }
                // Returns quietly when the payload cannot be parsed into WorkChatShareParams.
                WorkChatShareParams params = Convert.fromJson(data, WorkChatShareParams.class);
                if (params == null) {
                    return;
                }
                ShareUtil.shareWorkChat(getContext(), params);
            }
        });
    }


    /**
     * 页面是否已销毁
     */
    public boolean isFinishing() {
        // True only when the bound web view is null. Bridge handlers and web client callbacks use
        // it as a guard.
        return (mWebView == null);
    }

    /**
     * Parses the string form of the SDK level and, from API 11 on, sets the window's
     * hardware-acceleration flag. Any parse or window failure is ignored.
     */
    private void initHardwareAccelerate() {
        try {
            String version = Build.VERSION.SDK;
            if (Integer.parseInt(version) >= 11) {
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Steps back in web history when possible; otherwise it finishes the host activity.
     */
    protected void goBack() {
        if (mWebView.getWebView().canGoBack()) {
            mWebView.getWebView().goBack();
        } else {
            getActivity().finish();
        }
    }

    /**
     * Setup order: mActivity is captured first because the handlers use it, then the URL is
     * resolved and checked, then settings, cookies, clients and handlers are applied, and loadUrl
     * comes last.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        mActivity = getActivity();
        url = "file:///android_asset/index.html";

        // Falls back to an empty string when UserManager has no cookie.
        cookie = UserManager.getInstance().getCookie() == null ? "" : UserManager.getInstance().getCookie().getCookie();

        if (!TextUtils.isEmpty(null)) {
            url = GsonUtil.getRootJsonObject(null).get("url").getAsString();

            if (!TextUtils.isEmpty(url)) {
                //如果是预置环境需要进行URL替换
                if (GlobalEnv.getEnvModel() == GlobalEnv.ENV_BETA) {
                    if (url.contains(ApiConstant.WEBURL)) {
                        url = url.replace(ApiConstant.WEBURL, ApiConstant.WEBSTAGEURL);
                    }
                }
                try {
                    //拼接URL参数
                    url = UrlParamBean.pingUrlParam(getContext(), url);
                } catch (Exception e) {
                    Logger.e(e.getMessage());
                }
            }
        } else {
            // In the beta environment, any ApiConstant.WEBURL inside the URL is replaced with
            // ApiConstant.WEBSTAGEURL. UrlParamBean.pingUrlParam then appends its parameters; if
            // it throws, the URL is kept as it was before that call.
            if (!TextUtils.isEmpty(url)) {
                //如果是预置环境需要进行URL替换
                if (GlobalEnv.getEnvModel() == GlobalEnv.ENV_BETA) {
                    if (url.contains(ApiConstant.WEBURL)) {
                        url = url.replace(ApiConstant.WEBURL, ApiConstant.WEBSTAGEURL);
                    }
                }
                try {
                    //拼接URL参数
                    url = UrlParamBean.pingUrlParam(mActivity, url);
                } catch (Exception e) {
                    Logger.e(e.getMessage());
                }
            }
        }

        // An empty URL shows a toast and finishes the activity before any web view setup.
        if (TextUtils.isEmpty(url)) {
            showToast("链接出错了!");
            mActivity.finish();
            return;
        }

        /**
         * 启动硬件加速
         */
        initHardwareAccelerate();
        //滚动条样式
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        WebSettings webSettings = mWebView.getWebView().getSettings();
        webSettings.setJavaScriptEnabled(true);
        //设置UA信息
        String userAgent = webSettings.getUserAgentString() + " grantType/" + "cstore" + " versionCode/" + DeviceUtil.getVersionName(getContext()) + " ESoftFW:cstore";
        // The user agent becomes the default string plus " grantType/cstore versionCode/<app
        // version name> ESoftFW:cstore".
        webSettings.setUserAgent(userAgent);
        //支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持访问webView中的文件
        webSettings.setAllowFileAccess(true);

        // 支持在Window.open()方法中创建新Window
        webSettings.setSupportMultipleWindows(true);
        webSettings.setLoadWithOverviewMode(true);
        //将图片调整到适合webview的大小
        webSettings.setUseWideViewPort(true);

        // 设置布局自适应(转换基本布局算法)
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 缩放操作
        webSettings.setSupportZoom(false); //支持缩放，默认为true。是下面那个的前提。
        webSettings.setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放


        // 开启 Application Cache
        webSettings.setAppCacheEnabled(true);

        webSettings.setAllowUniversalAccessFromFileURLs(false);


        // 开启 DOM storage API功能
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // 开启 database storage API功能
        webSettings.setDatabaseEnabled(true);
        // The application cache size is left uncapped.
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);


        //设置可以播放多媒体视屏或者音频
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        //提高渲染优先级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //设置加载模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);


        //开启 database storage API功能 这个是H5的缓存
        //配置webviews 缓存
        String appCachePath = getContext().getCacheDir().getAbsolutePath();
        // The database and app cache live in the app's cache directory. The LOAD_DEFAULT mode set
        // after this replaces the LOAD_NO_CACHE chosen above, because only the last setCacheMode
        // call holds.
        webSettings.setDatabasePath(appCachePath);
        webSettings.setAppCachePath(appCachePath);
        //缓存优先
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // Built-in zoom controls are enabled but their on-screen display is hidden.
        webSettings.setBuiltInZoomControls(true);
        //隐藏缩放控件
        webSettings.setDisplayZoomControls(false);

// 进行Cookies初始化
        handleCookie();
        // The bridge callbacks attach to the existing BridgeWebViewClient before the handlers are
        // registered and the page starts loading.
        setWebClient();
        initHandler();
        mWebView.loadUrl(url);
    }


    /**
     * Resolves the result for onShowFileChooser. The answer is null on cancel or when there is no
     * intent. Otherwise it uses the ClipData items, replaced by one Uri when the intent also has a
     * data string. For example, three picked images without a data string give three Uris.
     */
    @TargetApi(21)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // Returns without answering when the code differs or no array callback is pending.
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null) {
            return;
        }

        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent == null) {
            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }

            }
        }
        // Past the guard the callback is always answered and then cleared, so a later chooser
        // request can store a fresh one.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    /**
     * Asks any openable image source for content and uses FILE_CHOOSER_RESULT_CODE, so the result
     * returns as an array of Uris.
     */
    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * Installs a chrome client for load progress and file choosing. It then attaches error and
     * success callbacks to the web view's client, but only when that client is a
     * BridgeWebViewClient.
     */
    private void setWebClient() {
        mWebView.setWebChromeClient(new WebChromeClient() {
            // At 95 or more the bar is hidden. For example, 40 shows the bar at 40, and 97 hides
            // it.
            private static final int PROGRESS_DONE = 95;

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (isFinishing()) {
                    return;
                }
                NumberProgressBar progressBar = mWebView.getProgressBar();
                if (newProgress >= PROGRESS_DONE) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (isFinishing()) {
                    return;
                }
            }

            // Stores the array callback and returns true, which tells the WebView the callback
            // will be answered later. The answer comes in onActivityResultAboveL.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }

            // The older single-Uri chooser path: any file type, request code
            // FILECHOOSER_RESULTCODE, answered to mUploadMessage.
            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                if (isFinishing()) {
                    return;
                }
                mUploadMessage = valueCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(
                        Intent.createChooser(i, "文件选择"),
                        FILECHOOSER_RESULTCODE);
            }

        });

        BridgeWebViewClient.BridgeCallBack bridgeCallBack = new BridgeWebViewClient.BridgeCallBack() {
            @Override
            public void onFail(WebView webView, int errorCode, String description, String failingUrl) {
                if (isFinishing()) {
                    return;
                }

                // A failed load hides the web view, shows the error panel and places the
                // description (or an empty string) into string_webview_error.
                isError = true;
                if (null != errorLayout) {
                    errorLayout.setVisibility(View.VISIBLE);
                }

                if (null != mWebView) {
                    mWebView.setVisibility(View.GONE);
                }

                if (null != errorStr) {
                    errorStr.setText(getContext().getString(R.string.string_webview_error, TextUtils.isEmpty(description) ? "" : description));
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                Logger.d("onPageFinished");
                if (mWebView == null) {
                    return;
                }
                // The close button appears only once there is web history, so deeper pages get a
                // one-tap exit while the first page hides it.
                if (mWebView.getWebView().canGoBack()) {
                    imgClose.setVisibility(View.VISIBLE);
                } else {
                    imgClose.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                Logger.d("onPageStarted");
            }

            @Override
            public void onSuccess(WebView webView, String url) {
                if (isFinishing()) {
                    return;
                }

                // A finished load on about:blank counts as an error: the error panel shows and the
                // error URL text is coloured. Any other URL clears the error state and shows the
                // web view.
                if (url.equals("about:blank")) {
                    isError = true;
                    errorLayout.setVisibility(View.VISIBLE);
                    mWebView.setVisibility(View.GONE);

                    errorUrl.setTextColor(getResources().getColor(R.color.color_E60036));
                } else {
                    isError = false;
                    errorLayout.setVisibility(View.GONE);
                    mWebView.setVisibility(View.VISIBLE);
                }
            }
        };
        WebViewClient client = mWebView.getWebView().getWebViewClient();

        // The callbacks attach only to a BridgeWebViewClient; with any other client they are never
        // called.
        if (client instanceof BridgeWebViewClient) {

            ((BridgeWebViewClient) client).setBridgeCallBack(bridgeCallBack);
        }
    }

    public String parseUrlForKey(String weburl, String key) {
        if (TextUtils.isEmpty(weburl)) {
            return null;
        }
        if (weburl.contains("?") && weburl.contains("=")) {
            return IntentUtils.getQueryParameter(Uri.parse(weburl), key);
        } else {
            return null;
        }
    }


    /**
     * Single-Uri callback stored by openFileChooser and answered under FILECHOOSER_RESULTCODE.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Checked under FILE_CHOOSER_RESULT_CODE only when no array callback is pending.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Array callback stored by onShowFileChooser and cleared in onActivityResultAboveL.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;

    /**
     * Routes each activity result to the callback stored by the handler that started it, matched
     * by request code. Most replies are JSON built with JsonObjectBuilder.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case FILECHOOSER_RESULTCODE: {
                if (null == mUploadMessage) {
                    return;
                }
                // null when the user cancelled or no intent came back.
                Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
                break;
            }
            case FILE_CHOOSER_RESULT_CODE: {
                if (null == uploadMessage && null == uploadMessageAboveL) {
                    return;
                }
                Uri result = intent == null || resultCode != Activity.RESULT_OK ? null
                        : intent.getData();
                // The array callback takes precedence; the request code is passed on so
                // onActivityResultAboveL's own guard passes.
                if (uploadMessageAboveL != null) {
                    onActivityResultAboveL(requestCode, resultCode, intent);
                    return;
                }
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
                break;
            }
            case 800: {
                if (resultCode == Activity.RESULT_OK) {
                    if (null != intent) {
                        String address = intent.getStringExtra("address");
                        MapAddressInfo mapAddressInfo = intent.getParcelableExtra("mapaddress");
                        // A reply needs a non-empty address and coordinates, sent as
                        // latitudeString, logitudeString and addressString. Missing data shows a
                        // toast, while a cancelled picker does nothing.
                        if (!TextUtils.isEmpty(address) && null != mapAddressInfo && null != mapAddressInfo.latLng) {
                            if (null != addressCallBack) {
                                JsonObjectBuilder res = new JsonObjectBuilder();
                                res.append("latitudeString", mapAddressInfo.latLng.latitude);
                                res.append("logitudeString", mapAddressInfo.latLng.longitude);
                                res.append("addressString", address);
                                addressCallBack.onCallBack(res.toString());
                            }
                        } else {
                            showToast("获取地址出现错误");
                        }
                    }
                }
                break;
            }
            // A successful scan sends QRCodeValueString to barcodeCallback, then falls through
            // into case 777.
            case 200:
                if (resultCode == Activity.RESULT_OK && intent != null && barcodeCallback != null) {
                    JsonObjectBuilder res = new JsonObjectBuilder();
                    res.append("QRCodeValueString", intent.getStringExtra("code"));
                    barcodeCallback.onCallBack(res.toString());
                }
                // 扫码返回后同样继续通知 H5 的 CloseListener
            case 777: {
                // Each extra in the returned intent is appended under its own key as its toString
                // text; for example, an extra id=5 becomes "id" with "5".
                if (null != mWebView && null != mWebView.getWebView()) {
                    JsonObjectBuilder res = new JsonObjectBuilder();
                    if (null != intent) {
                        Bundle bundle = intent.getExtras();
                        if (null != bundle) {
                            for (String key : bundle.keySet()) {
                                res.append(key, bundle.get(key).toString());
                            }
                        }
                    }

                    // Notifies the page's CloseListener handler with those extras; the page's
                    // reply is ignored.
                    mWebView.getWebView().callHandler("CloseListener", res.toString(), new CallBackFunction() {
                        @Override
                        public void onCallBack(String data) {

                        }
                    });
                }
                break;
            }
            // Only images with a compressed path are kept, each turned into a Base64 string. The
            // list is returned as the responseData array.
            case PictureConfig.CHOOSE_REQUEST://选择图片
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(intent);
                    List<String> responseList = new ArrayList<>();
                    for (int i = 0; i < localMedia.size(); i++) {
                        if (!TextUtils.isEmpty(localMedia.get(i).getCompressPath())) {
                            responseList.add(Base64Util.bitmapToString(localMedia.get(i).getCompressPath()));
                        }
                    }
                    if (imgsCallBack != null) {

                        JsonObjectBuilder res = new JsonObjectBuilder();
                        res.append("responseData", GsonUtil.ListToJsonArrary(responseList));
                        imgsCallBack.onCallBack(res.toString());
                        Logger.v("IMGS123：" + res.toString());
                    }
                }
                break;
            // A null intent or a null callBackParam sends nothing.
            case 801: {
                if (null != intent) {
                    //回调过来的开始的只需要解析门店
                    //兼容单选功能
                    AchCallBackParam callBackParam = (AchCallBackParam) intent.getSerializableExtra(AchCallBackParam.TAG);
                    ArrayList<AchBean.OrgListBean> lists;
                    AchBean.OrgListBean orgBean = null;
                    if (null != callBackParam) {
                        // callType 0 takes the last organisation in orgLists; for example, with
                        // three organisations it sends the one at index 2. Any other callType uses
                        // the single orgListBean and sets mType to 1.
                        if (callBackParam.callType == 0) {
                            mType = 0;
                            lists = callBackParam.orgLists;
                            if (!ArrayUtils.isEmpty(lists)) {
                                orgBean = lists.get(lists.size() - 1);
                            }
                        } else {
                            mType = 1;
                            orgBean = callBackParam.orgListBean;
                        }
                    }
                    // Sends orgId, orgName, orgType, userId, storeId and storeName of the chosen
                    // organisation.
                    if (null != orgBean) {
                        JsonObjectBuilder res = new JsonObjectBuilder();
                        res.append("orgId", orgBean.orgId);
                        res.append("orgName", orgBean.orgName);
                        res.append("orgType", orgBean.orgType);
                        res.append("userId", orgBean.userId);
                        res.append("storeId", orgBean.storeId);
                        res.append("storeName", orgBean.storeName);
                        selectOrgCallBack.onCallBack(res.toString());
                    }
                }
                break;
            }
            // Replies only with RESULT_OK, a non-null intent and a pending callback; the selection
            // is read from PersonSelectManager, not from the intent.
            case 802:
                //人员选择
                if (null != intent && null != personSelectCallBack) {
                    if (resultCode == Activity.RESULT_OK) {
                        ArrayList<AddressBookBean> list = PersonSelectManager.getInstance().getSelectPerson();
                        if (null != list) {
                            personSelectCallBack.onCallBack(Convert.toJson(list));
                            // Clearing the manager after sending keeps this selection from being
                            // used as the starting point of the next request.
                            PersonSelectManager.getInstance().setSelectPerson(null);
                        }
                    }
                }
                break;
            case REQUEST_CODE_FACE:
                //拍摄人脸后上传
                if (resultCode == Activity.RESULT_OK) {
                    // isSuccess defaults to false when the extra is absent.
                    boolean isSuccess = intent.getBooleanExtra("isSuccess", false);
                    if (faceSelectCallBack != null) {
                        JsonObjectBuilder object = new JsonObjectBuilder();
                        object.append("isSuccess", isSuccess);
                        faceSelectCallBack.onCallBack(object.toString());
                    }
                }
                break;
        }
    }

    /**
     * Handles the close button and the two title texts. Each path ends in exactly one
     * trackViewOnClick call, including the early returns when the web view is gone.
     */
    @OnClick({R.id.index_app_name, R.id.img_close, R.id.tv_title_right})
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                getActivity().finish();
                break;
            case R.id.index_app_name:
                if (null == mWebView || null == mWebView.getWebView()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Sends {"title": current text} to the page's navCenterButtonActionJSBridge. An
                // empty title sends nothing; the right button works the same way below.
                String centerTitle = indexAppName.getText().toString();
                if (!TextUtils.isEmpty(centerTitle)) {
                    Map map = new HashMap();
                    map.put("title", centerTitle);
                    String jsonData = new Gson().toJson(map);
                    mWebView.getWebView().callHandler("navCenterButtonActionJSBridge", jsonData, new CallBackFunction() {
                        @Override
                        public void onCallBack(String data) {
                        }
                    });
                }
                break;
            case R.id.tv_title_right:

                if (null == mWebView || null == mWebView.getWebView()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                String rightTitle = tvTitleRight.getText().toString();
                if (!TextUtils.isEmpty(rightTitle)) {
                    Map map = new HashMap();
                    map.put("title", rightTitle);
                    String jsonData = new Gson().toJson(map);
                    mWebView.getWebView().callHandler("navRightButtonActionJSBridge", jsonData, new CallBackFunction() {
                        @Override
                        public void onCallBack(String data) {
                        }
                    });
                }
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mWebView) {
            // Destroys the inner WebView after the fragment's own teardown.
            mWebView.getWebView().destroy();
        }
    }

    /**
     * Reply function kept by WXPayJSBridge and answered from onEventBus.
     */
    private CallBackFunction mWXCallback;

    @Override
    public void onEventBus(Event event) {
        super.onEventBus(event);
        // Only the payment result event is handled; every other event code is left to the base
        // class.
        if (event.getCode() == WXPayEntryActivity.EVENT_PAY_RESULT) {
            try {
                //微信支付的返回结果
                PayResp payResp = (PayResp) event.getData();
                // Forwards prepayId, returnKey, extData, errCode and errStr as JSON. A failed cast
                // of the event data to PayResp is caught and logged.
                if (mWXCallback != null) {
                    Map<String, Object> resultMap = new HashMap<>();
                    resultMap.put("prepayId", payResp.prepayId);
                    resultMap.put("returnKey", payResp.returnKey);
                    resultMap.put("extData", payResp.extData);
                    resultMap.put("errCode", payResp.errCode);
                    resultMap.put("errStr", payResp.errStr);
                    String resultData = Convert.toJson(resultMap);
                    mWXCallback.onCallBack(resultData);
                }
            } catch (Exception e) {
                Logger.e(e.getMessage());
            }
        }
    }

    /**
     * Back button: goBack steps through web history before closing the activity.
     */
    @OnClick({R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                goBack();
                break;
        }
    }
}
