package cn.ellazo.gjhealth.cstore.constant;

public class EventConstant {
    /**
     * Posted (sticky) after the user has switched to another store.
     */
    public static final int EVENT_UPDATE_STOREEVENT = 1001;
}
