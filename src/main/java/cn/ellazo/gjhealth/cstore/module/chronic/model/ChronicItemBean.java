package cn.ellazo.gjhealth.cstore.module.chronic.model;

import java.io.Serializable;

/**
 * Chronic-disease detection items.
 */
public class ChronicItemBean implements Serializable {

    /**
     * One detection item (e.g. blood pressure) handed to the sign input and record pages.
     */
    public static class ItemBean implements Serializable {
        public String detectItem;
        public String title;
        public String type;
    }
}
