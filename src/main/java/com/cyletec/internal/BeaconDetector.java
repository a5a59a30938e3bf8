package com.cyletec.internal;

import io.reactivex.rxjava3.core.Single;

import java.util.concurrent.TimeUnit;

import org.altbeacon.beacon.Beacon;

/**
 * Interface for beacon detector
 *
 */
public interface BeaconDetector extends ExitReasonSource<Beacon> {

    /**
     * Checks whether the beacon is detected within the given duration.
     * @param duration the duration
     * @param timeUnit the TimeUnit of duration
     * @return a single emitting the result of the check
     */
    Single<Boolean> isDetectedWithin(long duration, TimeUnit timeUnit);
}
