package cn.ellazo.gjhealth.cstore.module.wechatshare;

import java.io.Serializable;

/**
 * The mini program the page asks WeChat to open: its original id (userName), the page path in it
 * and which build (0 release, 1 test, 2 preview).
 */
public class ShareMiniProgramParams implements Serializable {
    public String userName;
    public String path;
    public int miniprogramType;
    public String description;
}
