package com.cyletec.internal;

import androidx.annotation.CheckResult;

import io.reactivex.rxjava3.core.Completable;

import java.time.Instant;
import java.util.List;

/**
 * Records beacon ranging: one event per scan window, with the beacons seen during it.
 */
public interface BeaconRangingRecorder {

    @CheckResult
    Completable startRangingEvent(Instant startedAt);

    @CheckResult
    Completable recordBeacons(List<ProximityReading> beacons);

    @CheckResult
    Completable stopRanging(Instant stoppedAt);
}
