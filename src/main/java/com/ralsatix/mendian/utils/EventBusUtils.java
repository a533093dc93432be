/*
 * Guards both calls on the default EventBus with isRegistered, so lifecycle code can call register
 * and unregister in any order or more than once.
 */
package com.ralsatix.mendian.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * 默认EventBus的注册/注销，重复注册或未注册就注销时不做任何事
 */
public class EventBusUtils {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
