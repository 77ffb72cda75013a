package cn.ellazo.gjhealth.cstore.module.app.bean;

import java.io.Serializable;

/**
 * Home advertising data.
 */
public class MainAdBean implements Serializable {

    /**
     * A pushed image-text article shown in a web page: what to share and the receipt button.
     */
    public static class PopInfoBean implements Serializable {
        /** Bundle key of the bean handed to the web page. */
        public static final String TAG = "PopInfoBean";

        /** Push id, sent with the receipt and the share. */
        public long id;
        /** 1: the page offers sharing. */
        public int shareFlag;
        /** 1: the page shows the receipt button. */
        public int receiptFlag;
        public String imgTextTitle;
        public String shareText;
        public String shareImgUrl;
        public String shareDetailsUrl;
        /** Text of the receipt button. */
        public String receiptButtonTypeDesc;
    }
}
