/*
 * Posts any object to EventBus's default bus, reaching the subscribers registered there for that
 * event type.
 */
package com.example.paidandemo.utils;

import org.greenrobot.eventbus.EventBus;

public class EventBusHelper {
    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
