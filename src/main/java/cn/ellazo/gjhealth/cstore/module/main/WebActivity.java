/*
 * Hosts a hybrid web page that can carry a promotional push's share and receipt options. It reads
 * a PopInfoBean from JSON in the page URL's RNRouterModule parameter, or from the saved state
 * bundle. When shareFlag is 1 it shows a title-bar share button, and when receiptFlag is 1 it
 * shows a draggable floating receipt button. Sharing opens a dialog held in mDialog. Tapping the
 * receipt button reports the push id to the server. After an OK answer, isCanClick blocks further
 * reports and restyles the button.
 */
package cn.ellazo.gjhealth.cstore.module.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import cn.ellazo.gjhealth.cstore.R;
import cn.ellazo.gjhealth.cstore.base.BaseWebViewActivity;
import cn.ellazo.gjhealth.cstore.http.callback.GJCallback;
import cn.ellazo.gjhealth.cstore.http.model.GResponse;
import cn.ellazo.gjhealth.cstore.module.app.bean.MainAdBean;
import cn.ellazo.gjhealth.cstore.module.main.view.SharePopADDialog;
import cn.ellazo.gjhealth.cstore.module.task.view.DragFloatActionLayout;
import cn.ellazo.gjhealth.cstore.module.wechatshare.ShareParams;
import cn.ellazo.gjhealth.cstore.utils.jsonutils.GsonUtil;
import cn.ellazo.gjhealth.cstore.view.IconFontView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gjhealth.library.http.GHttp;
import com.gjhealth.library.http.request.GetRequest;
import com.gjhealth.library.http.utils.Convert;
import com.gjhealth.library.utils.log.Logger;

/**
 * Registered with ARouter under "/hybrid/index", so navigating to that path opens this activity.
 */
@Route(path = "/hybrid/index")
public class WebActivity extends BaseWebViewActivity {
    @BindView(R.id.df_want_use)
    DragFloatActionLayout dfWantUse;
    @BindView(R.id.icon_want_use)
    IconFontView icWantUse;
    @BindView(R.id.tv_want_use)
    TextView tvWantUse;
    /**
     * True until the server confirms a receipt. While it is true, taps send requests and the
     * button keeps its white, unfilled style. Nothing in this activity sets it back to true.
     */
    private Boolean isCanClick = true;
    /**
     * Last share dialog created. It is checked so a tap while it is showing does nothing, and it
     * is dismissed in onDestroy.
     */
    private AlertDialog mDialog;


    @Override
    protected String initPageName() {
        return super.initPageName();
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // Without a URL there is no parameter to read, so the share and receipt buttons are left
        // as laid out.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The RNRouterModule query parameter carries the push details as JSON. It is parsed only
        // when it is non-empty and well-formed.
        String json = parseUrlForKey(url, "RNRouterModule");
        if (!TextUtils.isEmpty(json) && GsonUtil.isGoodJson(json)) {
            try {
                MainAdBean.PopInfoBean bean = Convert.fromJson(json, MainAdBean.PopInfoBean.class);
                if (bean != null) {
                    // The label is set whatever shareFlag is; only visibility depends on it. The
                    // click listener is attached even when the button is hidden.
                    tvTitleRight.setText("分享");
                    if (bean.shareFlag == 1) {
                        tvTitleRight.setVisibility(View.VISIBLE);
                    } else {
                        tvTitleRight.setVisibility(View.GONE);
                    }
                    tvTitleRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ShareParams shareParams = new ShareParams();
                            shareParams.title = bean.imgTextTitle;
                            shareParams.description = bean.shareText;
                            shareParams.thumbImageURL = bean.shareImgUrl;
                            shareParams.webpageUrl = bean.shareDetailsUrl;
                            shareParams.pushId = bean.id;
                            // A tap while the previous dialog is still showing is ignored, so at
                            // most one share dialog is open at a time.
                            if (null != mDialog && mDialog.isShowing()) {
                                return;
                            }
                            mDialog = SharePopADDialog.createShareDialog(getContext(), shareParams);
                        }
                    });

                    // A receiptFlag of 1 shows the floating button with the server-supplied
                    // caption and applies the style for the current isCanClick value.
                    if (bean.receiptFlag == 1) {
                        dfWantUse.setVisibility(View.VISIBLE);
                        tvWantUse.setText(bean.receiptButtonTypeDesc);
                        setReceiptBtnStyle();
                    } else {
                        dfWantUse.setVisibility(View.GONE);
                    }
                    dfWantUse.setOnClickListener(new DragFloatActionLayout.OnClickListener() {
                        @Override
                        public void onClick() {
                            // After a successful receipt isCanClick is false, so further taps do
                            // nothing.
                            if (isCanClick) {
                                setReceiptCount(bean.id);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                // Any failure while parsing or setting up the buttons is only logged, and the page
                // keeps loading.
                Logger.e(e.getMessage());
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Reads the same push bean from the state bundle under its TAG key and applies the same
        // share and receipt setup as initData.
        final MainAdBean.PopInfoBean bean = (MainAdBean.PopInfoBean) savedInstanceState.getSerializable(MainAdBean.PopInfoBean.TAG);
        if (null != bean) {
            tvTitleRight.setText("分享");
            if (bean.shareFlag == 1) {
                tvTitleRight.setVisibility(View.VISIBLE);
            } else {
                tvTitleRight.setVisibility(View.GONE);
            }
            tvTitleRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareParams shareParams = new ShareParams();
                    shareParams.title = bean.imgTextTitle;
                    shareParams.description = bean.shareText;
                    shareParams.thumbImageURL = bean.shareImgUrl;
                    shareParams.webpageUrl = bean.shareDetailsUrl;
                    shareParams.pushId = bean.id;
                    if (null != mDialog && mDialog.isShowing()) {
                        return;
                    }
                    mDialog = SharePopADDialog.createShareDialog(getContext(), shareParams);
                }
            });

            if (bean.receiptFlag == 1) {
                dfWantUse.setVisibility(View.VISIBLE);
                tvWantUse.setText(bean.receiptButtonTypeDesc);
                setReceiptBtnStyle();
            } else {
                dfWantUse.setVisibility(View.GONE);
            }
            dfWantUse.setOnClickListener(new DragFloatActionLayout.OnClickListener() {
                @Override
                public void onClick() {
                    if (isCanClick) {
                        setReceiptCount(bean.id);
                    }
                }
            });
        }
    }

    /**
     * 设置按钮样式
     */
    private void setReceiptBtnStyle() {
        // In the clickable state the button has a white background and the love_empty icon, both
        // in dark text. After a receipt it has a red background and the love icon, both in white.
        if (isCanClick) {
            dfWantUse.setBackgroundResource(R.drawable.receipt_white_bg);
            icWantUse.setText(getString(R.string.love_empty));
            icWantUse.setTextColor(getResources().getColor(R.color.color_333333));
            tvWantUse.setTextColor(getResources().getColor(R.color.color_333333));
        } else {
            dfWantUse.setBackgroundResource(R.drawable.receipt_red_bg);
            icWantUse.setText(getString(R.string.love));
            icWantUse.setTextColor(getResources().getColor(R.color.white));
            tvWantUse.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * 更新点击数量
     */
    private void setReceiptCount(long pushId) {
        // Sends the push id as a GET query parameter, and the callback is bound to this activity.
        GetRequest<Object> request = GHttp.get("/digitalstore/api/push/receipt");
        request.params("pushId", pushId);
        request.execute(new GJCallback<Object>(this) {
            @Override
            public void onGSuccess(GResponse<Object> response) {
                // Only an OK response disables the button. Any other response leaves isCanClick
                // true, so the user can tap again.
                if (response.isOk()) {
                    isCanClick = false;
                    setReceiptBtnStyle();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a remaining share dialog so it does not outlive the activity's window.
        if (null != mDialog) {
            mDialog.dismiss();
        }
    }

    @Override
    protected void onInitialization(Bundle extras) {
        super.onInitialization(extras);
    }
}
