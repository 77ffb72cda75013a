package cn.ellazo.gjhealth.cstore.module.main.bean;

import java.io.Serializable;

/**
 * A store found by the store search, handed back to store selection under TAG.
 */
public class StoreSelectStoreBean implements Serializable {

    public static final String TAG = StoreSelectStoreBean.class.getSimpleName();

    public String businessId;
    public String erpCode;
    public String storeId;
    public String storeName;
    public String qrCodeurl;
}
