/*
 * Declares the home page's two sides. Each presenter request has a matching view callback:
 * requestBizData is answered by onBizDataResponse, requestStoreData by onStoreDataResponse, and
 * each section request by its own section callback. HomeFragment implements View and chains the
 * requests from those answers.
 */
package cn.ellazo.gjhealth.cstore.module.main;

import android.content.Context;

import cn.ellazo.gjhealth.cstore.module.main.bean.BizInfoRes;
import cn.ellazo.gjhealth.cstore.module.main.bean.BroadcastBean;
import cn.ellazo.gjhealth.cstore.module.main.bean.CardBeanRes;
import cn.ellazo.gjhealth.cstore.module.main.bean.HomeTaskBean;
import cn.ellazo.gjhealth.cstore.module.main.bean.MainBanner;
import cn.ellazo.gjhealth.cstore.module.main.bean.StoreInfoRes;
import cn.ellazo.gjhealth.cstore.module.main.bean.VIPBean;
import cn.ellazo.gjhealth.cstore.module.mine.AccountInfoRes;
import cn.ellazo.gjhealth.cstore.module.more.bean.MenuResBean;

import java.util.List;

/**
 * The home page's view and presenter. A section callback may receive null: the section is then
 * cleared.
 */
public interface HomePageContact {

    /**
     * HomeFragment implements these callbacks. onStoreNameResponse and onFinishSmartRl only touch
     * the title and the refresh spinner, and carry no section data.
     */
    interface View {
        void onStoreNameResponse(String storeName);

        void onBizDataResponse(BizInfoRes bizInfo);

        void onStoreDataResponse(BizInfoRes curBiz, StoreInfoRes storeInfo);

        void onCardDataResponse(CardBeanRes.DataBean card);

        void onBannerResponse(List<MainBanner> banners);

        void onMenuDataResponse(MenuResBean menus);

        void onHomeTaskResponse(List<HomeTaskBean> tasks);

        void onAccountInfoResponse(AccountInfoRes accountInfo);

        void onSuccessOpenDiscount(Object result);

        void onBroadcastResponse(BroadcastBean broadcast);

        void onVIPResponse(VIPBean vip);

        void onHotAppResponse(MenuResBean hotApps);

        void onFinishSmartRl();
    }

    interface Presenter {
        void requestBizData();

        /**
         * HomeFragment passes the business it has just chosen in onBizDataResponse, together with
         * that business's top organisation id.
         */
        void requestStoreData(BizInfoRes curBiz, String topOrgId);

        void requestCardData(String erpCode, String storeId, String storeName);

        void requestBanner();

        /**
         * The Context is required here; HomeFragment passes its activity, and does the same for
         * requestHotAppData.
         */
        void requestMenuData(String storeId, Context context);

        void requestTaskData(String businessId, String storeId);

        void requestAccountInfo(String userId);

        void requestOpenDiscount(String storeId);

        void requestBroadcast(String businessId, String storeId);

        void requestVIPData();

        void requestHotAppData(String storeId, Context context);
    }
}
