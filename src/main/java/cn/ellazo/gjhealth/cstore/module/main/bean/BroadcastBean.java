package cn.ellazo.gjhealth.cstore.module.main.bean;

import java.util.List;

/**
 * The scrolling notice lines of the home page.
 */
public class BroadcastBean {

    public List<String> subtitles;
}
