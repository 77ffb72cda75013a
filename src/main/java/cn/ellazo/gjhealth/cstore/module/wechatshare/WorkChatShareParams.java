package cn.ellazo.gjhealth.cstore.module.wechatshare;

import java.io.Serializable;

/**
 * A link the page shares to WeCom (企业微信).
 */
public class WorkChatShareParams implements Serializable {
    public String title;
    public String description;
    public String webpageUrl;
}
