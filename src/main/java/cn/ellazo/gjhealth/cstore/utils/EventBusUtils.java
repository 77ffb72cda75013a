/*
 * Posts events to the default EventBus as sticky, so subscribers that register later still receive
 * the latest one.
 */
package cn.ellazo.gjhealth.cstore.utils;

import cn.ellazo.gjhealth.cstore.module.app.bean.Event;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {

    public static void sendEventSticky(Event event) {
        EventBus.getDefault().postSticky(event);
    }
}
