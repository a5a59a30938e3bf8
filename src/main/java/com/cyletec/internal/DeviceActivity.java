/*
 * Immutable pairing of an Instant with the ActivityType observed at that moment, visible only
 * within the library group. Neither value is null-checked, and toString prints both fields.
 */
package com.cyletec.internal;

import androidx.annotation.RestrictTo;

import java.time.Instant;

import net.jcip.annotations.Immutable;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@Immutable
public class DeviceActivity {
    private final Instant timestamp;
    private final ActivityType activityType;

    public DeviceActivity(Instant timestamp, ActivityType activityType) {
        this.timestamp = timestamp;
        this.activityType = activityType;
    }

    public ActivityType getActivityType() {
        return this.activityType;
    }

    public Instant getTimestamp() {
        return this.timestamp;
    }

    @Override
    public String toString() {
        return "DeviceActivity{" +
                "timestamp=" + timestamp +
                ", activityType=" + activityType +
                '}';
    }
}
