package cn.ellazo.gjhealth.cstore.module.main.bean;

/**
 * One to-do entry of the home page, with the number of open items and the page it opens.
 */
public class HomeTaskBean {

    public String title;
    public int count;
    public String url;
}
