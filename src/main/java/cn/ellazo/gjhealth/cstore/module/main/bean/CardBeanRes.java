package cn.ellazo.gjhealth.cstore.module.main.bean;

import java.util.List;

/**
 * Performance cards of the home page.
 */
public class CardBeanRes {

    public static class DataBean {
        /** Title of the card area, e.g. the store's name. */
        public String title;
        public String updateTime;
        public List<CardBean> cardList;
    }

    public static class CardBean {
        public String name;
        public String value;
        public String unit;
    }
}
