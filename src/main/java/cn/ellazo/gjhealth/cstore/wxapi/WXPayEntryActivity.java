/*
 * Receives WeChat's pay result, posts it on the default EventBus as an Event tagged
 * EVENT_PAY_RESULT, then closes. onCreate builds the IWXAPI from the WeChat app id in the app's
 * metadata and passes the launching intent to it. Later intents are routed the same way through
 * onNewIntent. The API hands results to onResp; requests reach onReq and are ignored.
 */
package cn.ellazo.gjhealth.cstore.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.ellazo.gjhealth.cstore.module.app.bean.Event;
import cn.ellazo.gjhealth.cstore.module.wechatshare.ShareUtil;

import com.gjhealth.library.utils.DeviceUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat opens this screen (by its fixed name) with the pay result; the result is posted as
 * event 321 for the web page that asked to pay, and the screen closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public static final int EVENT_PAY_RESULT = 321;
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appId = DeviceUtil.getAppMetaData(this, ShareUtil.META_WX_APP_ID);
        api = WXAPIFactory.createWXAPI(this, appId);
        // If the API cannot handle the intent, no onResp call will close the screen, so it closes
        // here.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent keeps getIntent() pointing at the latest result. api was set in
        // onCreate, so it is not null here.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are posted, and the cast relies on pay responses being PayResp. Other
        // response types still close the screen below.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new Event<>(EVENT_PAY_RESULT, (PayResp) resp));
        }
        finish();
    }
}
