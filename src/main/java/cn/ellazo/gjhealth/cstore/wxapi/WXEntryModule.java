package cn.ellazo.gjhealth.cstore.wxapi;

import android.app.Activity;
import android.text.TextUtils;

import cn.ellazo.gjhealth.cstore.module.wechatshare.ShareUtil;
import cn.ellazo.gjhealth.cstore.utils.ToastUtils;

import com.gjhealth.library.utils.DeviceUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * WeChat Pay for the web page: the page hands the order signed by the server, in WeChat's own
 * keys (appid, partnerid, prepayid, package, noncestr, timestamp, sign, and extData that comes
 * back in the answer); WeChat answers through WXPayEntryActivity.
 */
public class WXEntryModule {

    public static void pay(Activity activity, Map<String, Object> params) {
        String appId = value(params, "appid");
        if (TextUtils.isEmpty(appId)) {
            appId = DeviceUtil.getAppMetaData(activity, ShareUtil.META_WX_APP_ID);
        }
        IWXAPI api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), appId, true);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast(activity, "您还未安装微信客户端");
            return;
        }
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = value(params, "partnerid");
        req.prepayId = value(params, "prepayid");
        req.packageValue = value(params, "package");
        req.nonceStr = value(params, "noncestr");
        req.timeStamp = value(params, "timestamp");
        req.sign = value(params, "sign");
        req.extData = value(params, "extData");
        if (!req.checkArgs()) {
            ToastUtils.showToast(activity, "支付参数有误");
            return;
        }
        api.sendReq(req);
    }

    /**
     * The value as text; JSON numbers (parsed as Double) keep their integer form.
     */
    private static String value(Map<String, Object> params, String key) {
        Object value = params.get(key);
        if (value == null) {
            return null;
        }
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return value.toString();
    }
}
