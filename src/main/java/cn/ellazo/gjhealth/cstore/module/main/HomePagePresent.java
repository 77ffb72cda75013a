/*
 * Presenter that fetches each part of the home page with an HTTP GET and hands the parsed reply to
 * the attached view's matching callback. Business and store lookups report problems as fixed
 * store-label texts through onStoreNameResponse. Most other sections report problems by passing
 * null to their own callback, so the view can show a placeholder. Menu and hot-app replies are
 * also cached in SharedUtil under fixed keys. For those two requests, two reply codes open a
 * dialog that logs the user out once confirmed. Apart from that cache, no state is kept between
 * calls.
 */
package cn.ellazo.gjhealth.cstore.module.main;

import android.app.Dialog;
import android.content.Context;

import cn.ellazo.gjhealth.cstore.app.UserManager;
import cn.ellazo.gjhealth.cstore.base.BasePresenter;
import cn.ellazo.gjhealth.cstore.constant.ApiConstant;
import cn.ellazo.gjhealth.cstore.http.callback.GJCallback;
import cn.ellazo.gjhealth.cstore.http.callback.GJNewCallback;
import cn.ellazo.gjhealth.cstore.http.model.GResponse;
import cn.ellazo.gjhealth.cstore.module.main.bean.BizInfoRes;
import cn.ellazo.gjhealth.cstore.module.main.bean.BroadcastBean;
import cn.ellazo.gjhealth.cstore.module.main.bean.CardBeanRes;
import cn.ellazo.gjhealth.cstore.module.main.bean.HomeTaskBean;
import cn.ellazo.gjhealth.cstore.module.main.bean.MainBanner;
import cn.ellazo.gjhealth.cstore.module.main.bean.StoreInfoRes;
import cn.ellazo.gjhealth.cstore.module.main.bean.VIPBean;
import cn.ellazo.gjhealth.cstore.module.mine.AccountInfoRes;
import cn.ellazo.gjhealth.cstore.module.mine.interceptor.LogoutInterceptor;
import cn.ellazo.gjhealth.cstore.module.more.bean.MenuResBean;
import cn.ellazo.gjhealth.cstore.view.widget.SweetAlertDialog;

import com.gjhealth.library.http.GHttp;
import com.gjhealth.library.http.model.HttpHeaders;
import com.gjhealth.library.http.model.HttpParams;
import com.gjhealth.library.http.model.Response;
import com.gjhealth.library.http.request.GetRequest;
import com.gjhealth.library.utils.ArrayUtils;
import com.gjhealth.library.utils.SharedUtil;

import java.util.List;

public class HomePagePresent extends BasePresenter<HomePageContact.View> implements HomePageContact.Presenter {

    public static String STORE_LABEL = "请选择门店";
    /**
     * Sent to onStoreNameResponse when a lookup succeeds but returns no businesses or no stores.
     */
    public static String STORE_ERR_MSG_NO = "未绑定门店";
    /**
     * Holds the same text as STORE_LABEL, so the view receives the label text rather than a
     * separate message when a request fails.
     */
    public static String STORE_ERR_MSG_NET = "请选择门店";

    /**
     * SharedUtil keys for cached replies.
     */
    private static final String KEY_MENU_INFO = "key_menu_info";
    private static final String KEY_HOT_INFO = "key_HOT_info";
    private static final String KEY_BANNER_INFO = "key_banner_info";




    /**
     * 获取业务
     */
    @Override
    public void requestBizData() {
        // Requests the businesses the user may access. The outcome reaches the view as business
        // data, the STORE_ERR_MSG_NO text or the STORE_ERR_MSG_NET text, and onGFinish then calls
        // onFinishSmartRl.
        String api = "/digitalstore/api/account/getUserAccessBusiness";
        GetRequest request = GHttp.get(api)
                .tag(this)
                .mock(false)
                .mockUrl("http://203.0.113.16:7780/mockjsdata/4/digitalstore_zyma/api/account/getUserAccessBusiness");
        request.execute(new GJCallback<BizInfoRes>(this, false) {
            @Override
            public void onGSuccess(GResponse<BizInfoRes> resp) {
                if (resp.isOk()) {
                    // An ok reply with no data or an empty business list counts as unbound. The
                    // saved business info in UserManager is cleared with null and the view gets
                    // STORE_ERR_MSG_NO.
                    if (null == resp.data || ArrayUtils.isEmpty(resp.data.getBusinessList())) {
                        HttpParams params = new HttpParams();
                        GHttp.getInstance().addCommonParams(params);
                        HttpHeaders headers = new HttpHeaders();
                        GHttp.getInstance().addCommonHeaders(headers);
                        UserManager.getInstance().saveBusinessInfo(null);
                        getView().onStoreNameResponse(STORE_ERR_MSG_NO);
                    } else {
                        // The bean is initialised before the view reads it; the view then loads
                        // the current business's stores whether or not the reply carried some.
                        resp.data.initBizInfoBean();
                        getView().onBizDataResponse(resp.data);
                    }
                } else {
                    // A non-ok reply and a transport error (onGError below) both end in
                    // STORE_ERR_MSG_NET.
                    getView().onStoreNameResponse(STORE_ERR_MSG_NET);
                }
            }

            @Override
            protected void onGError(Response<Object> resp) {
                super.onGError(resp);
                getView().onStoreNameResponse(STORE_ERR_MSG_NET);
            }

            @Override
            public void onGFinish() {
                super.onGFinish();
                // Tells the view the business request is over, whichever branch ran above.
                getView().onFinishSmartRl();
            }
        });
    }

    /**
     * 获取门店
     */
    @Override
    public void requestStoreData(BizInfoRes curBiz, String topOrgId) {
        // Fetches the stores under topOrgId. curBiz is not sent; it is handed back with the reply
        // so the view receives the business and its stores together.
        String api = "/digitalstore/api/account/getUserAccessStore";
        GetRequest request = GHttp.get(api)
                .tag(this)
                .params("topOrgId",topOrgId)
                .mock(false)
                .mockUrl("http://203.0.113.16:7780/mockjsdata/4/digitalstore_zyma/api/account/getUserAccessStore?topOrgId=23123");
        request.execute(new GJCallback<StoreInfoRes>(this, false) {
            @Override
            public void onGSuccess(GResponse<StoreInfoRes> resp) {
                if (resp.isOk()) {
                    // Applies the same emptiness rule as the business lookup, but nothing is
                    // cleared from UserManager. The return skips onStoreDataResponse.
                    if (null == resp.data || ArrayUtils.isEmpty(resp.data.getStoreList())) {
                        getView().onStoreNameResponse(STORE_ERR_MSG_NO);
                        return;
                    }
                    getView().onStoreDataResponse(curBiz,resp.data);
                } else {
                    getView().onStoreNameResponse(STORE_ERR_MSG_NET);
                }
            }

            @Override
            protected void onGError(Response<Object> resp) {
                super.onGError(resp);
                getView().onStoreNameResponse(STORE_ERR_MSG_NET);
            }

            @Override
            public void onGFinish() {
                super.onGFinish();
            }
        });
    }

    /**
     * 获取绩效卡片数据
     */
    @Override
    public void requestCardData(String erpCode, String storeId, String storeName) {
        // Sends the store's ERP code, id and name, with businessMannager fixed at 1. Card data is
        // forwarded only on an ok reply, and failures are not reported to the view.
        String api = ApiConstant.getPerformanceCardData;
        GetRequest request = GHttp.get(api)
                .tag(this)
                .params("storeErpCodes",erpCode)
                .params("storeId",storeId)
                .params("businessMannager",1)
                .params("storeIdLable",storeName)
                .mockUrl("http://203.0.113.16:7780/mockjsdata/103/api/tile/load")
                .mock(false);
        request.execute(new GJNewCallback<CardBeanRes.DataBean>(this, false) {
            @Override
            public void onGSuccess(GResponse<CardBeanRes.DataBean> resp) {
                if (resp.isOk()) {
                    getView().onCardDataResponse(resp.data);
                }
            }
        });
    }

    /**
     * 获取banner
     *
     */
    @Override
    public void requestBanner() {
        String api = ApiConstant.getBannerNew2;
        GetRequest request = GHttp.get(api).tag(getView());
        request.execute(new GJNewCallback<List<MainBanner>>(this) {
            @Override
            public void onGSuccess(GResponse<List<MainBanner>> resp) {
                // A non-ok reply makes no view call at all, while a transport error delivers null
                // below.
                if (resp.isOk()) {
                    getView().onBannerResponse(resp.data);
                }
            }

            @Override
            protected void onGError(int code, String msg) {
                super.onGError(code, msg);
                getView().onBannerResponse(null);
            }

        });
    }

    /**
     * 获取单个门店下的可用菜单
     */
    @Override
    public void requestMenuData(String storeId, Context context) {
        // storeId is sent under the parameter name phone, and verifyDevice is fixed to false.
        String api = "/digitalstore/api/commonApp/index";
        GetRequest request = GHttp.get(api)
                .tag(this)
                .params("verifyDevice",false)
                .params("phone",storeId)
                .mockUrl("http://203.0.113.16:7780/mockjsdata/103/api/commonApp/index")
                .mock(false);
        request.execute(new GJNewCallback<MenuResBean>(this) {
            @Override
            public void onGSuccess(GResponse<MenuResBean> resp) {
                // Only an ok reply with data is shown and cached, so a failed load leaves the menu
                // previously saved under KEY_MENU_INFO untouched.
                if (resp.isOk() && resp.data != null) {
                    getView().onMenuDataResponse(resp.data);
                    SharedUtil.instance(context).saveObject(KEY_MENU_INFO, resp.data);
                } else {
                    // these codes force a logout after the message is confirmed
                    if (61800 == resp.code || 61803 == resp.code) {
                        // context must be able to host a dialog, such as an Activity. The dialog
                        // cannot be cancelled, only confirmed, and no view callback is made on
                        // this path.
                        new SweetAlertDialog.Builder(context)
                                .setTitleHide(true)
                                .setMessage(resp.msg)
                                .setCancelable(false)
                                .setPositiveButton("确定", new SweetAlertDialog.OnDialogClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog, int which) {
                                        dialog.dismiss();
                                        LogoutInterceptor.instance().logout(context);
                                    }
                                }).show();
                    } else {
                        // Any other failed code gives the view null, the same as a transport
                        // error.
                        getView().onMenuDataResponse(null);
                    }
                }
            }

            @Override
            protected void onGError(int code, String msg) {
                super.onGError(code, msg);
                getView().onMenuDataResponse(null);
            }

            @Override
            public void onGFinish() {
                super.onGFinish();
            }
        });
    }

    /**
     * 获取任务数据
     */
    @Override
    public void requestTaskData(String businessId, String storeId) {
        // A non-ok reply and an error both deliver null, and an ok reply passes its data through
        // unchecked, so onHomeTaskResponse must accept null.
        String api = "/digitalstore/api/backlog/list";
        GetRequest request = GHttp.get(api)
                .tag(this)
                .params("businessId",businessId)
                .params("storeId",storeId)
                .mock(false)
                .mockUrl("http://203.0.113.16:7780/mockjsdata/283/api/backlog/list");
        request.execute(new GJNewCallback<List<HomeTaskBean>>(this) {
            @Override
            public void onGSuccess(GResponse<List<HomeTaskBean>> resp) {
                if (resp.isOk()) {
                    getView().onHomeTaskResponse(resp.data);
                } else {
                    getView().onHomeTaskResponse(null);
                }
            }

            @Override
            protected void onGError(int code, String msg) {
                super.onGError(code, msg);
                getView().onHomeTaskResponse(null);
            }
        });
    }


    /**
     * Looks up the account with resourceId fixed at 5. Only an ok reply carrying data reaches the
     * view; this code makes no view call otherwise.
     */
    @Override
    public void requestAccountInfo(String userId) {
        String api = ApiConstant.getAccountInfo;
        GetRequest request = GHttp.get(api)
                .params("resourceId", 5)
                .params("userId", userId)
                .tag(getView());
        request.execute(new GJCallback<AccountInfoRes>(this) {
            @Override
            public void onGSuccess(GResponse<AccountInfoRes> resp) {
                if (resp.isOk() && null != resp.data) {
                    getView().onAccountInfoResponse(resp.data);
                }

            }
        });
    }

    /**
     * Makes no request: the view is told at once, with null.
     */
    @Override
    public void requestOpenDiscount(String storeId) {
        getView().onSuccessOpenDiscount(null);
    }

    /*
     * 公告信息
     * */
    @Override
    public void requestBroadcast(String businessId, String storeId) {
        // Follows the same contract as the task list: non-ok replies and errors both give
        // onBroadcastResponse null.
        String api = "/digitalstore/api/broadcast/getDataSubtitles";
        GetRequest request = GHttp.get(api)
                .tag(this)
                .params("businessId",businessId)
                .params("storeId",storeId)
                .mock(false)
                .mockUrl("http://203.0.113.16:7780/mockjsdata/283/api/backlog/list");
        request.execute(new GJNewCallback<BroadcastBean>(this) {
            @Override
            public void onGSuccess(GResponse<BroadcastBean> resp) {
                if (resp.isOk()) {

                    getView().onBroadcastResponse(resp.data);
                } else {
                    getView().onBroadcastResponse(null);
                }
            }

            @Override
            protected void onGError(int code, String msg) {
                super.onGError(code, msg);
                getView().onBroadcastResponse(null);
            }
        });
    }

    /**
     * 获取VIP信息
     */
    @Override
    public void requestVIPData() {
        // Sends no parameters. Only an ok reply is forwarded, and failures are not reported to the
        // view.
        String api = "/digitalstore/api/commonApp/vip";
        GetRequest request = GHttp.get(api)
                .tag(this)
                .mock(false)
                .mockUrl("http://203.0.113.16:7780/mockjsdata/103/api/tile/load");
        request.execute(new GJNewCallback<VIPBean>(this,false) {
            @Override
            public void onGSuccess(GResponse<VIPBean> resp) {
                if (resp.isOk()) {
                    getView().onVIPResponse(resp.data);
                }
            }
        });
    }

    /**
     * 获取常用网页数据
     */
    @Override
    public void requestHotAppData(String storeId, Context context) {
        // Mirrors requestMenuData, except that storeId is sent as businessId and the reply is
        // cached under KEY_HOT_INFO. The same two codes trigger the logout dialog.
        String api = "/digitalstore/api/commonApp/hotAppList";
        GetRequest request = GHttp.get(api)
                .tag(this)
                .params("businessId",storeId)
                .mockUrl("http://203.0.113.16:7780/mockjsdata/103/api/commonApp/index")
                .mock(false);
        request.execute(new GJNewCallback<MenuResBean>(this) {
            @Override
            public void onGSuccess(GResponse<MenuResBean> resp) {
                if (resp.isOk() && resp.data != null) {
                    getView().onHotAppResponse(resp.data);
                    SharedUtil.instance(context).saveObject(KEY_HOT_INFO, resp.data);
                } else {
                    // these codes force a logout after the message is confirmed
                    if (61800 == resp.code || 61803 == resp.code) {
                        new SweetAlertDialog.Builder(context)
                                .setTitleHide(true)
                                .setMessage(resp.msg)
                                .setCancelable(false)
                                .setPositiveButton("确定", new SweetAlertDialog.OnDialogClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog, int which) {
                                        dialog.dismiss();
                                        LogoutInterceptor.instance().logout(context);
                                    }
                                }).show();
                    } else {
                        getView().onHotAppResponse(null);
                    }
                }
            }

            @Override
            protected void onGError(int code, String msg) {
                super.onGError(code, msg);
                getView().onHotAppResponse(null);
            }

            @Override
            public void onGFinish() {
                super.onGFinish();
            }
        });
    }
}
