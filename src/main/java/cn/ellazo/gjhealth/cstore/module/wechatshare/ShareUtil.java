/*
 * Shares to WeChat through the WeChat SDK, opens a WeChat mini program, and shares to WeCom
 * through a send intent. Every WeChat path first gets an API from createApi and stops when it
 * returns null; that method shows the toast itself. Web-page shares with a thumbnail URL load the
 * image on a worker thread, then post the send back to the main thread. Caller scene codes are
 * mapped by toScene: 1 is Moments and any other value is a chat.
 */
package cn.ellazo.gjhealth.cstore.module.wechatshare;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.ellazo.gjhealth.cstore.utils.Base64Util;
import cn.ellazo.gjhealth.cstore.utils.ToastUtils;

import com.bumptech.glide.Glide;
import com.gjhealth.library.http.utils.Convert;
import com.gjhealth.library.utils.DeviceUtil;
import com.gjhealth.library.utils.log.Logger;
import com.google.gson.JsonParseException;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Sharing to WeChat through its SDK (scene 0: a chat, 1: Moments), opening a mini program, and
 * sharing a link to WeCom by a plain send intent (WeCom's own SDK is not served).
 */
public class ShareUtil {
    /**
     * The manifest meta-data holding the WeChat app id.
     */
    public static final String META_WX_APP_ID = "WX_APP_ID";
    /**
     * Limits the send intent to WeCom, so no chooser of other apps appears.
     */
    public static final String WECOM_PACKAGE = "com.tencent.wework";
    /**
     * Pixel size used both for the Glide thumbnail request and for the final square thumbnail.
     */
    private static final int THUMB_SIZE = 150;

    /**
     * Shares a web page; json holds ShareParams' fields. The thumbnail, when given, is fetched off
     * the main thread first.
     */
    public static void shareToWeChat(Context context, String json, final int scene) {
        ShareParams parsed;
        try {
            // Malformed JSON ends as a null result and gets the same toast as a missing
            // webpageUrl.
            parsed = Convert.fromJson(json, ShareParams.class);
        } catch (JsonParseException e) {
            parsed = null;
        }
        final ShareParams params = parsed;
        if (params == null || TextUtils.isEmpty(params.webpageUrl)) {
            ToastUtils.showToast(context, "分享内容有误");
            return;
        }
        final IWXAPI api = createApi(context);
        if (api == null) {
            return;
        }
        if (TextUtils.isEmpty(params.thumbImageURL)) {
            sendWebPage(api, params, null, scene);
            return;
        }
        // The worker keeps only the application context, so the calling screen is not held while
        // the image loads.
        final Context appContext = context.getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap thumb = null;
                try {
                    // submit().get() blocks until Glide has the bitmap, which is why this runs off
                    // the main thread.
                    thumb = Glide.with(appContext).asBitmap().load(params.thumbImageURL)
                            .submit(THUMB_SIZE, THUMB_SIZE).get();
                } catch (Exception e) {
                    // A failed thumbnail is only logged; the share still goes out without one.
                    Logger.e("share thumb: " + e.getMessage());
                }
                final Bitmap loaded = thumb;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // Back on the main thread, sendWebPage runs whether or not the thumbnail
                        // loaded.
                        sendWebPage(api, params, loaded, scene);
                    }
                });
            }
        }).start();
    }

    /**
     * Shares a picture given as base64 (a data: URL prefix is allowed).
     */
    public static void shareImage(Context context, int scene, String base64) {
        byte[] data = Base64Util.decode(base64);
        // Null from decode or an undecodable image both end in the same toast.
        Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            ToastUtils.showToast(context, "图片数据有误");
            return;
        }
        IWXAPI api = createApi(context);
        if (api == null) {
            return;
        }
        // WeChat gets the full decoded bytes as the image; the bitmap only supplies the small
        // thumbnail.
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(data));
        msg.setThumbImage(scaleThumb(bitmap));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp makes each request's transaction string distinct.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        req.scene = toScene(scene);
        api.sendReq(req);
    }

    public static void openMiniProgram(Context context, ShareMiniProgramParams params) {
        // Only userName is required. path and miniprogramType are passed through as given.
        if (params == null || TextUtils.isEmpty(params.userName)) {
            ToastUtils.showToast(context, "小程序参数有误");
            return;
        }
        IWXAPI api = createApi(context);
        if (api == null) {
            return;
        }
        Logger.d(params.description + ": " + params.userName);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = params.userName;
        req.path = params.path;
        req.miniprogramType = params.miniprogramType;
        api.sendReq(req);
    }

    /**
     * Hands the link to WeCom's share screen as text.
     */
    public static void shareWorkChat(Context context, WorkChatShareParams params) {
        StringBuilder text = new StringBuilder();
        // Non-empty parts are joined by newlines: title "A", an empty description and url "u" give
        // "A\nu". If all three are empty, a toast is shown instead.
        for (String part : new String[]{params.title, params.description, params.webpageUrl}) {
            if (!TextUtils.isEmpty(part)) {
                text.append(text.length() > 0 ? "\n" : "").append(part);
            }
        }
        if (text.length() == 0) {
            ToastUtils.showToast(context, "分享内容有误");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(WECOM_PACKAGE);
        intent.putExtra(Intent.EXTRA_SUBJECT, params.title);
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Thrown when no WeCom app can take the intent.
            ToastUtils.showToast(context, "您还未安装企业微信");
        }
    }

    /**
     * The registered WeChat API, or null (with a toast) when WeChat is not installed.
     */
    static IWXAPI createApi(Context context) {
        String appId = DeviceUtil.getAppMetaData(context, META_WX_APP_ID);
        // The third argument asks the SDK to check WeChat's signature. The app id comes from the
        // manifest meta-data named by META_WX_APP_ID.
        IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast(context, "您还未安装微信客户端");
            return null;
        }
        // Registration only happens after the install check passes.
        api.registerApp(appId);
        return api;
    }

    private static void sendWebPage(IWXAPI api, ShareParams params, Bitmap thumb, int scene) {
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(params.webpageUrl));
        msg.title = params.title;
        msg.description = params.description;
        if (thumb != null) {
            msg.setThumbImage(scaleThumb(thumb));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = toScene(scene);
        api.sendReq(req);
    }

    private static int toScene(int scene) {
        // scene 1 maps to Moments; 0, and any other value, maps to a chat.
        return scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
    }

    private static Bitmap scaleThumb(Bitmap bitmap) {
        // Stretches to 150×150 whatever the source aspect ratio.
        return Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
    }
}
