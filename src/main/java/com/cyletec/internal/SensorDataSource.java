package com.cyletec.internal;

import androidx.annotation.IntRange;
import androidx.annotation.RestrictTo;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Visible only within the library group.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface SensorDataSource {
    /** Current availability */
    Flowable<SyncStatus3> getAvailability();

    /** Current settings status */
    Flowable<ServiceStatus> getSettingsStatus();

    /** True if enabled */
    Flowable<Boolean> isEnabled();

    /** Current values */
    Flowable<List<ProximityReading>> getRecentActivities();

    /**
     * Events for the last 'interval' time unit.
     * @param interval interval to emit events about, e.g. last 30 seconds.
     * @param unit unit of interval time, e.g. 'seconds' for last 30 Seconds.
     * @return activities for the last specific time interval
     */
    Flowable<List<ProximityReading>> getActivitiesWithin(
            @IntRange(from = 1) final long interval, final TimeUnit unit);
}
