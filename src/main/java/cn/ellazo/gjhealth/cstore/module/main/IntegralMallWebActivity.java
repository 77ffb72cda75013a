/*
 * Web page activity opened through the router path below. It keeps BaseWebViewActivity's setup and
 * only decides what back does: while isError is false, back is handed to the page through
 * callJSBack, otherwise goBack is used.
 */
package cn.ellazo.gjhealth.cstore.module.main;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.ellazo.gjhealth.cstore.R;
import cn.ellazo.gjhealth.cstore.base.BaseWebViewActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/hybrid/integral/integralExchange")
public class IntegralMallWebActivity extends BaseWebViewActivity {

    /**
     * These overrides only delegate to the base class and change nothing.
     */
    @Override
    protected void onInitialization(Bundle extras) {
        super.onInitialization(extras);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected String initPageName() {
        return super.initPageName();
    }

    @Override
    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        // The toolbar back button and the system back key share this rule, so both exits behave
        // the same.
        switch (view.getId()) {
            case R.id.img_back:
                if (!isError){
                    callJSBack();
                }else {
                    goBack();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (!isError){
            callJSBack();
        }else {
            goBack();
        }
    }
}
