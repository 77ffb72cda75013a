package cn.ellazo.gjhealth.cstore.module.main.bean;

/**
 * Member figures of the home page's VIP section.
 */
public class VIPBean {

    public String title;
    public int memberCount;
    public int newMemberCount;
}
