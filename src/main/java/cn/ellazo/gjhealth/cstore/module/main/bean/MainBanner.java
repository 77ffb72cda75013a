package cn.ellazo.gjhealth.cstore.module.main.bean;

/**
 * One home-page banner: its image and the page it opens.
 */
public class MainBanner {

    public String title;
    public String imgUrl;
    public String linkUrl;
}
