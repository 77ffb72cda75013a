package cn.ellazo.gjhealth.cstore.module.main.bean;

import android.text.TextUtils;

import cn.ellazo.gjhealth.cstore.utils.PinyinUtils;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The stores of one business, as the store request answers them.
 */
public class StoreInfoRes implements Serializable {

    public List<StoreInfoBean> storeList;

    public List<StoreInfoBean> getStoreList() {
        return storeList;
    }

    /**
     * Gives each store its index letter (first letter of the name's pinyin, "#" when that is not
     * A-Z) and sorts the list by it; stores under one letter keep the server's order.
     */
    public void refreshData() {
        if (storeList == null || storeList.isEmpty()) {
            return;
        }
        for (StoreInfoBean bean : storeList) {
            bean.setLettersByStoreName();
        }
        Collections.sort(storeList, new Comparator<StoreInfoBean>() {
            @Override
            public int compare(StoreInfoBean o1, StoreInfoBean o2) {
                return o1.getLetters().compareTo(o2.getLetters());
            }
        });
    }

    public static class StoreInfoBean extends SortModel implements Serializable {

        public String erpCode;
        public String storeId;
        public String storeName;
        public String qrCodeurl;
        public boolean select;

        public String getErpCode() {
            return erpCode;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getQrCodeurl() {
            return qrCodeurl;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        void setLettersByStoreName() {
            String pinyin = TextUtils.isEmpty(storeName) ? "" : PinyinUtils.converterToSpell(storeName);
            String first = TextUtils.isEmpty(pinyin) ? "#" : pinyin.substring(0, 1).toUpperCase();
            setLetters(first.matches("[A-Z]") ? first : "#");
        }

        @Override
        public String getName() {
            return storeName;
        }
    }
}
