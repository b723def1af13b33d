/*
 * Wraps the default EventBus so that a repeated registration is skipped, since EventBus rejects
 * registering the same subscriber twice.
 */
package com.velnedex.live.util;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtil {

    public static void registerEvent(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    /**
     * Registration is not checked here, so calls should pair with registerEvent.
     */
    public static void unregisterEvent(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
