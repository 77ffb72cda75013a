package cn.ellazo.gjhealth.cstore.module.more.bean;

import java.util.List;

/**
 * The apps of a menu (the store's menu or the hot apps): each with its name, icon and page.
 */
public class MenuResBean {

    public List<MenuBean> menuList;

    public static class MenuBean {
        public String name;
        public String iconUrl;
        public String url;
    }
}
