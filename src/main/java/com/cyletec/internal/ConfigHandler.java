package com.cyletec.internal;

import io.reactivex.rxjava3.core.Completable;

import java.util.Map;

/**
 * Applies the configuration carried by a push message, when the message is for it.
 */
public interface ConfigHandler {

    /**
     * @return true when this handler takes the message with this name and payload.
     */
    boolean canHandle(String eventName, Map<String, String> config);

    /**
     * Applies the payload; does the work on subscription.
     */
    Completable applyConfig(Map<String, String> config);
}
