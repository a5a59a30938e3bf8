/*
 * Names four entity kinds: journeys, journey intents, places and user state info.
 */
package com.cyletec.internal;

public enum SyncEntityType {
    JOURNEY,
    JOURNEY_INTENT,
    PLACE,
    USER_STATE_INFO
}
