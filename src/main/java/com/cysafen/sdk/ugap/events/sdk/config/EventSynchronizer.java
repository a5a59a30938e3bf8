package com.cysafen.sdk.ugap.events.sdk.config;

/**
 * <p>
 * Holds the lock used to synchronize the saving and sending of events.
 * </p>
 */
public class EventSynchronizer {

    /**
     * Monitor held by EventLogger.apply() while it saves an event and sends the stored events, so
     * those two steps never interleave with other holders of this lock.
     */
    public static final Object TOKEN = new Object();
}
