/*
 * Hands out increasing notification ids from one shared atomic counter, starting at 1.
 */
package com.cyvelix.asd.fcm;

import java.util.concurrent.atomic.AtomicInteger;

public class NotificationID {

    private final static AtomicInteger integer = new AtomicInteger(0);

    public static int getID() {
        return integer.incrementAndGet();
    }

}
