package com.cyletec.internal;

import android.os.SystemClock;

import androidx.annotation.CheckResult;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;

import java.time.Duration;
import java.time.Instant;

/**
 * Implementation of TimedStateStore backed by a ChronometerDao for
 * storage of tagged events
 */
public class BeaconVisitTrackerImpl implements TimedStateStore {

    private final ChronometerDao repository;

    public BeaconVisitTrackerImpl(ChronometerDao repository) {
        this.repository = repository;
    }

    /**
     * With reset, upsert overwrites any event stored under the flag, which restarts its timing.
     * Without it, insert is used and conflict handling is left to the DAO.
     */
    @Override
    @CheckResult
    public Completable setFlag(String flag, boolean reset) {
        // Creates a tagged chronological event
        ChronometerEvent measurement = createSighting(flag);

        // Update existing or insert new
        return reset
                ? repository.upsert(measurement)
                : repository.insert(measurement);
    }


    /**
     * Empty if either tag has no event. The sign is dropped, so swapping the tags gives the same
     * value; e.g. -1500 ms becomes 1500.
     */
    @Override
    public Maybe<Long> getCount(String first, String second) {
        return getDuration(first, second)
                .map(BeaconVisitTrackerImpl::toMillisAbs);
    }

    /**
     * Both clocks are stored. elapsedRealtimeNanos is monotonic and counts deep sleep but restarts
     * at reboot, while Instant.now() follows wall-clock changes.
     */
    private ChronometerEvent createSighting(String tag) {
        // Get elapsed nanoseconds since boot
        long ns = SystemClock.elapsedRealtimeNanos();

        // Get current wall-clock timestamp
        Instant street = Instant.now();

        return new ChronometerEvent(tag, ns, street);
    }

    @Override
    @CheckResult
    public Completable removeKeys(String... keys) {
        return repository.deleteByTags(keys);
    }

    @Override
    public Maybe<Duration> getDuration(String tag) {
        // Find first tagged measurement
        return repository.findByTag(tag)
                // If exists, compute and send elapsed duration
                .map(marker -> durationSince(tag, marker));
    }

    /**
     * The end point is sampled when the stored marker is emitted, not when getDuration is called.
     */
    private Duration durationSince(final String tag, final ChronometerEvent marker) {
        // Record measurement of current time
        var last = createSighting(tag);
        // Compute difference between start and now
        return marker.durationTo(last);
    }

    @Override
    public Maybe<Duration> getDuration(String tag1, String tag2) {
        return Maybe.zip(
                // Find first tagged measurement
                repository.findByTag(tag1),
                // Find second tagged measurement
                repository.findByTag(tag2),
                (first, last) -> first.durationTo(last));
    }

    private static Long toMillisAbs(final Duration duration) {
        return duration.abs().toMillis();
    }
}
