package cn.ellazo.gjhealth.cstore.module.wechatshare;

import java.io.Serializable;

/**
 * A web page shared to WeChat: the page's JSON of shareJSBridge, or a pushed article's share data.
 */
public class ShareParams implements Serializable {
    public String title;
    public String description;
    public String thumbImageURL;
    public String webpageUrl;
    public long pushId;
}
