/*
 * Sends the store-selection screen's three GET requests to the account endpoints and passes each
 * answer to the view. Each callback checks getView first, so answers that arrive after the view
 * has gone are dropped. Business and store list answers reach the view whatever their code, and
 * the view judges them. Their transport failures go to onNetError. A failed save is reported
 * differently, as a null answer to onSaveStore, so the view handles both outcomes of a save in one
 * place.
 */
package cn.ellazo.gjhealth.cstore.module.main;

import cn.ellazo.gjhealth.cstore.base.BasePresenter;
import cn.ellazo.gjhealth.cstore.http.callback.GJNewCallback;
import cn.ellazo.gjhealth.cstore.http.model.GResponse;
import cn.ellazo.gjhealth.cstore.http.model.NetworkParam;
import cn.ellazo.gjhealth.cstore.module.main.bean.BizInfoRes;
import cn.ellazo.gjhealth.cstore.module.main.bean.StoreInfoRes;
import cn.ellazo.gjhealth.cstore.module.main.bean.StoreSaveBean;

import com.gjhealth.library.http.GHttp;

/**
 * Store selection requests. Every answer with a body goes to the view as it is; transport failures
 * of the list requests go to onNetError. Answers that arrive after the view has gone are dropped.
 */
public class StoreSelectPresenter extends BasePresenter<StoreSelectContract.View> implements StoreSelectContract.Presenter {

    /**
     * 获取业务(集团)列表
     */
    @Override
    public void requestBizData(boolean showLoading) {
        // showLoading is handed to the callback, so the caller chooses per request whether to show
        // loading.
        GHttp.<BizInfoRes>get("/digitalstore/api/account/getUserAccessBusiness")
                .tag(this)
                .mock(false)
                .execute(new GJNewCallback<BizInfoRes>(this, showLoading) {
                    @Override
                    public void onGSuccess(GResponse<BizInfoRes> resp) {
                        // getView returns null once the view is gone; the answer is then dropped.
                        if (getView() != null) {
                            getView().onUserAccessBusiness(resp);
                        }
                    }

                    @Override
                    protected void onGError(int code, String msg) {
                        if (getView() != null) {
                            // Both list requests report failure here in the same form, so the
                            // NetworkParam holds only the code and message, not which request
                            // failed.
                            getView().onNetError(new NetworkParam(code, msg));
                        }
                    }
                });
    }

    /**
     * 获取集团下的门店; the answer is handed back with the business it was asked for.
     */
    @Override
    public void requestStoreData(final String businessId, String topOrgId, boolean showLoading) {
        // Only topOrgId is sent. businessId is kept by the callback and returned with the answer,
        // so the view knows which business these stores belong to.
        GHttp.<StoreInfoRes>get("/digitalstore/api/account/getUserAccessStore")
                .tag(this)
                .params("topOrgId", topOrgId)
                .mock(false)
                .execute(new GJNewCallback<StoreInfoRes>(this, showLoading) {
                    @Override
                    public void onGSuccess(GResponse<StoreInfoRes> resp) {
                        if (getView() != null) {
                            getView().onStore(resp, businessId);
                        }
                    }

                    @Override
                    protected void onGError(int code, String msg) {
                        if (getView() != null) {
                            getView().onNetError(new NetworkParam(code, msg));
                        }
                    }
                });
    }

    /**
     * 保存用户选择的门店; a transport failure reaches onSaveStore as a null answer, which the view
     * treats as a failed switch.
     */
    @Override
    public void requestSaveStoreData(String businessId, final String storeId) {
        // Unlike the list requests, the save always asks for loading.
        GHttp.<StoreSaveBean>get("/digitalstore/api/account/saveUserStore")
                .tag(this)
                .params("businessId", businessId)
                .params("storeId", storeId)
                .mock(false)
                .execute(new GJNewCallback<StoreSaveBean>(this, true) {
                    @Override
                    public void onGSuccess(GResponse<StoreSaveBean> resp) {
                        if (getView() != null) {
                            getView().onSaveStore(resp, storeId);
                        }
                    }

                    @Override
                    protected void onGError(int code, String msg) {
                        if (getView() != null) {
                            // Passing null instead of calling onNetError lets the view treat a
                            // transport failure of the save as a failed switch for this storeId.
                            getView().onSaveStore(null, storeId);
                        }
                    }
                });
    }
}
