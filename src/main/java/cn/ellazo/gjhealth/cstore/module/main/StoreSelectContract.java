package cn.ellazo.gjhealth.cstore.module.main;

import cn.ellazo.gjhealth.cstore.http.model.GResponse;
import cn.ellazo.gjhealth.cstore.http.model.NetworkParam;
import cn.ellazo.gjhealth.cstore.module.main.bean.BizInfoRes;
import cn.ellazo.gjhealth.cstore.module.main.bean.StoreInfoRes;
import cn.ellazo.gjhealth.cstore.module.main.bean.StoreSaveBean;

/**
 * 门店选择: the requests the screen makes and the answers it receives.
 */
public interface StoreSelectContract {

    interface View {

        /**
         * The business list answer, whatever its code.
         */
        void onUserAccessBusiness(GResponse<BizInfoRes> response);

        /**
         * The store list answer for the business it was requested for.
         */
        void onStore(GResponse<StoreInfoRes> response, String businessId);

        /**
         * The save answer for the store it was sent for; null when the request failed in transport.
         */
        void onSaveStore(GResponse<StoreSaveBean> response, String storeId);

        /**
         * A business or store request that failed in transport.
         */
        void onNetError(NetworkParam networkParam);
    }

    interface Presenter {

        void requestBizData(boolean showLoading);

        void requestStoreData(String businessId, String topOrgId, boolean showLoading);

        void requestSaveStoreData(String businessId, String storeId);
    }
}
