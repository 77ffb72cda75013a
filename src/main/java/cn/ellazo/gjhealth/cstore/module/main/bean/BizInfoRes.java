/*
 * Holds the businesses available to the user and tracks which business, and which of its stores,
 * is current. setCurBusinessById and setCurStoreById set curBusiness or that business's curStore
 * and flip the isSelect flags of the list entries. lastBusinessId and lastStoreId remember the
 * chosen ids and serve as fallbacks when no id is passed. A store can be selected only once a
 * business is current, because stores live in that business's list. Getters for current values
 * return an empty string when nothing is selected. The exceptions are the id getters, which fall
 * back to the last id or to the first list entry.
 */
package cn.ellazo.gjhealth.cstore.module.main.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.gjhealth.library.utils.ArrayUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BizInfoRes implements Serializable {

    /**
     * All businesses. setCurBusinessById returns without selecting anything when this list is
     * empty.
     */
    public List<BizInfoBean> businessList;
    public BizInfoBean curBusiness;
    /**
     * Remembered ids. They are updated by successful selections and by the id getters' fallbacks.
     * They are used as the preferred id when a selection method gets an empty id.
     */
    public String lastBusinessId;
    public String lastStoreId;

    public static final String TAG = BizInfoRes.class.getSimpleName();

    /**
     * Meant to run once businessList and lastBusinessId are filled. It selects the remembered
     * business, or the first one through getCurBusinessId when none is remembered.
     */
    public void initBizInfoBean() {
        setCurBusinessById(lastBusinessId);
    }

    public String getQrCodeurl() {
        if (curBusiness != null && curBusiness.getCurStore() != null) {
            return curBusiness.getCurStore().getQrCodeurl();
        }
        return "";
    }

    public String getCurTopOrgId() {
        if (curBusiness != null) {
            return curBusiness.topOrgId;
        }
        return "";
    }

    /**
     * Falls back to lastBusinessId. When that is empty, the first business's id is written into
     * lastBusinessId and returned, so this getter can change state. With an empty list too,
     * lastBusinessId is returned as is.
     */
    public String getCurBusinessId() {
        if (curBusiness != null) {
            return curBusiness.businessId;
        }
        if (TextUtils.isEmpty(lastBusinessId) && !ArrayUtils.isEmpty(businessList)) {
            lastBusinessId = businessList.get(0).getBusinessId();
        }
        return lastBusinessId;
    }

    public String getCurStoreName() {
        if (curBusiness != null && curBusiness.getCurStore() != null) {
            return curBusiness.getCurStore().getStoreName();
        }
        return "";
    }

    /**
     * Uses the same fallback as getCurBusinessId, but over the current business's store list. With
     * no current business that list is empty, so lastStoreId is returned unchanged.
     */
    public String getCurStoreId() {
        if (curBusiness != null && curBusiness.getCurStore() != null) {
            return curBusiness.getCurStore().getStoreId();
        }
        if (TextUtils.isEmpty(lastStoreId) && !ArrayUtils.isEmpty(getCurStoreList())) {
            lastStoreId = getCurStoreList().get(0).getStoreId();
        }
        return lastStoreId;
    }

    public String getCurErpCode() {
        // A null or empty ERP code also yields an empty string.
        if (curBusiness != null && curBusiness.getCurStore() != null && !TextUtils.isEmpty(curBusiness.getCurStore().getErpCode())) {
            return curBusiness.getCurStore().getErpCode();
        }
        return "";
    }

    /**
     * Never returns null. With no current business a new empty bean is returned, and it is not
     * stored, so changes made to it are lost.
     */
    public BizInfoBean getCurBusiness() {
        return curBusiness == null ? new BizInfoBean() : curBusiness;
    }

    public void setCurBusiness(BizInfoBean curBusiness) {
        this.curBusiness = curBusiness;
    }

    public List<BizInfoBean> getBusinessList() {
        return businessList;
    }

    public void setBusinessList(List<BizInfoBean> businessList) {
        this.businessList = businessList;
    }

    public StoreInfoRes.StoreInfoBean getCurStore() {
        return curBusiness != null ? curBusiness.getCurStore() : null;
    }

    public List<StoreInfoRes.StoreInfoBean> getCurStoreList() {
        return curBusiness != null ? curBusiness.getCurStoreList() : new ArrayList<>();
    }

    public void setCurStoreList(List<StoreInfoRes.StoreInfoBean> curStoreList) {
        if (curBusiness != null) {
            curBusiness.setCurStoreList(curStoreList);
        }
    }

    /**
     * An empty id means the current store, else lastStoreId, else the first store. Unlike
     * businesses, an id that matches no store leaves curStore unchanged while clearing every
     * store's select flag.
     */
    public void setCurStoreById(String storeId) {
        if (TextUtils.isEmpty(storeId)) {
            storeId = getCurStoreId();
        }

        // With no current business or an empty store list, nothing is selected.
        if (null == curBusiness || ArrayUtils.isEmpty(curBusiness.getCurStoreList())) {
            return;
        }
        for (StoreInfoRes.StoreInfoBean storeInfoBean : curBusiness.getCurStoreList()) {
            if (TextUtils.equals(storeId, storeInfoBean.getStoreId())) {
                lastStoreId = storeId;
                curBusiness.setCurStore(storeInfoBean);
                storeInfoBean.setSelect(true);
            } else {
                storeInfoBean.setSelect(false);
            }
        }
    }

    /**
     * An empty id keeps the current business, else lastBusinessId, else the first business.
     */
    public void setCurBusinessById(String businessId) {

        if (TextUtils.isEmpty(businessId)) {
            businessId = getCurBusinessId();

        }
        if (ArrayUtils.isEmpty(businessList)) {
            return;
        }

        boolean isSelectOk = false;
        // Example with entries A (id 1) and B (id 2): id 2 selects B, clears A's flag and stores 2
        // in lastBusinessId. With id 3 neither entry matches, so both flags are cleared and the
        // block below selects A. If several entries share the id, each one is flagged and the last
        // becomes current.
        for (BizInfoBean bizInfoBean : businessList) {
            if (TextUtils.equals(businessId, bizInfoBean.businessId)) {
                isSelectOk = true;
                curBusiness = bizInfoBean;
                lastBusinessId = businessId;
                bizInfoBean.setSelect(true);
            } else {
                bizInfoBean.setSelect(false);
            }
        }
        // no match: fall back to the first business
        if (!isSelectOk) {
            curBusiness = businessList.get(0);
            lastBusinessId = curBusiness.businessId;
            curBusiness.setSelect(true);
        }

    }

    public void setLastBusinessId(String lastBusinessId) {
        this.lastBusinessId = lastBusinessId;
    }

    public void setLastStoreId(String lastStoreId) {
        this.lastStoreId = lastStoreId;
    }

    /**
     * One business with its store list and selected store. It extends SortModel, whose letters
     * drive compareTo and whose getName is answered with the business name.
     */
    public static class BizInfoBean extends SortModel implements Serializable, Comparable<SortModel> {

        private String businessId;
        private String businessName;

        /**
         * Set by BizInfoRes.setCurStoreById to the matching entry of curStoreList.
         */
        private StoreInfoRes.StoreInfoBean curStore;
        private List<StoreInfoRes.StoreInfoBean> curStoreList;
        private int isFullScope;
        private String topOrgId;
        public boolean isSelect;

        /**
         * Two beans with the same businessId are equal, including two with null ids. Other cases
         * defer to SortModel's equals.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (obj instanceof BizInfoBean &&
                    TextUtils.equals(businessId, ((BizInfoBean) obj).businessId)) {
                return true;
            } else {
                return super.equals(obj);
            }
        }

        public BizInfoBean() {
        }

        public String getBusinessId() {
            return businessId;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        public String getBusinessName() {
            return businessName;
        }

        public void setBusinessName(String businessName) {
            this.businessName = businessName;
        }

        public StoreInfoRes.StoreInfoBean getCurStore() {
            return curStore;
        }

        public void setCurStore(StoreInfoRes.StoreInfoBean curStore) {
            this.curStore = curStore;
        }

        public List<StoreInfoRes.StoreInfoBean> getCurStoreList() {
            return curStoreList;
        }

        public void setCurStoreList(List<StoreInfoRes.StoreInfoBean> curStoreList) {
            this.curStoreList = curStoreList;
        }

        public int isFullScope() {
            return isFullScope;
        }

        public void setFullScope(int fullScope) {
            isFullScope = fullScope;
        }

        public String getTopOrgId() {
            return topOrgId;
        }

        public void setTopOrgId(String topOrgId) {
            this.topOrgId = topOrgId;
        }


        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        @Override
        public int compareTo(@NonNull SortModel another) {
            // Ordering by letters puts "#" first and "@" last; other letters compare as strings, and
            // equal letters as 0. A null argument sorts before this bean.
            if (another == null) {
                return 1;
            } else if (getLetters().equals(another.getLetters())) {
                return 0;
            } else if (getLetters().equals("@")
                    || another.getLetters().equals("#")) {
                return 1;
            } else if (getLetters().equals("#")
                    || another.getLetters().equals("@")) {
                return -1;
            } else {
                return getLetters().compareTo(another.getLetters());
            }
        }

        /**
         * BizSelectAdapter shows this value as the row text.
         */
        @Override
        public String getName() {
            return businessName;
        }
    }
}
