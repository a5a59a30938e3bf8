/*
 * Immutable value holding a timestamp, an ActivityType and a TransitionType, which Jackson
 * serializes under the names timestamp, type and event.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.Instant;
import java.util.Objects;

import net.jcip.annotations.Immutable;

@Immutable
public class TimestampedEvent {
    @JsonProperty("timestamp")
    private final Instant mTimestamp;
    @JsonProperty("type")
    private final ActivityType mType;
    @JsonProperty("event")
    private final TransitionType mEvent;

    public TimestampedEvent(Instant timestamp, ActivityType type, TransitionType event) {
        mTimestamp = timestamp;
        mType = type;
        mEvent = event;
    }

    public Instant getTimestamp() {
        return mTimestamp;
    }

    public TransitionType getEvent() {
        return mEvent;
    }

    public ActivityType getType() {
        return mType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Because of the getClass comparison, a subclass instance never equals a TimestampedEvent,
        // even with the same fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TimestampedEvent that = (TimestampedEvent) o;
        return mType.equals(that.mType) && mEvent == that.mEvent && Objects.equals(mTimestamp, that.mTimestamp);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal objects get equal hashes.
        return Objects.hash(mType, mEvent, mTimestamp);
    }
}
