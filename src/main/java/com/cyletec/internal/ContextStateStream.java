/*
 * Merges tracking mode, stored record keys, step-counter status and location permission into one
 * shared stream of ActivityState values. Each source is first reduced to a simple value, and
 * combineLatest rebuilds the state whenever any source emits, but only once all four have emitted
 * at least once.
 */
package com.cyletec.internal;

import io.reactivex.rxjava3.core.Flowable;

import java.util.Set;

import org.reactivestreams.Publisher;

public class ContextStateStream implements StatusStream {
    private final Flowable<ActivityState> stateFlowable;

    public ContextStateStream(final NetworkStateProvider networkStates,
                              final LocationStatus locationStatus, final RecordStore prefsRepo,
                              final StepCounterSource motionSensors) {
        // defer waits for the first subscriber before subscribing to the four sources; replay(1)
        // hands the latest state to later subscribers, and refCount(1) drops the upstream
        // subscription when the last subscriber leaves and resubscribes on the next.
        stateFlowable = Flowable.defer(
                () -> combineStates(networkStates, prefsRepo, motionSensors, locationStatus))
                .replay(1)
                .refCount(1);
    }

    private static Publisher<ActivityState> combineStates(
            final NetworkStateProvider networkStates, final RecordStore prefsRepo,
            final StepCounterSource motionSensors,
            final LocationStatus locationStatus) {


        return Flowable.combineLatest(
                networkStates.observe(),
                prefsRepo.observeKeys()
                        .map(ContextStateStream::hasActivityTracking),
                motionSensors.getStatus()
                        .map(ContextStateStream::isAvailable),
                locationStatus.observeGranted(),
                ContextStateStream::buildState);
    }

    /**
     * Tracking counts as enabled if any one of the five keys is present, so an empty key set
     * yields false.
     */
    private static Boolean hasActivityTracking(final Set<String> keys) {
        return keys.contains("activity") ||
                keys.contains("motion") ||
                keys.contains("walking") ||
                keys.contains("steps") ||
                keys.contains("pedometer");
    }

    private static Boolean isAvailable(final SyncStatus3 status) {
        // Only UNKNOWN and NOT_AVAILABLE count as unavailable; every other status counts as
        // available.
        return SyncStatus3.UNKNOWN != status && SyncStatus3.NOT_AVAILABLE != status;
    }

    private static ActivityState buildState(
            final TrackingMode mode,
            final Boolean enabled,
            final Boolean available,
            final Boolean granted) {

        // Tracking is on only when mode is not OFF and enabled is true; for example, mode OFF with
        // enabled true gives false.
        return new ActivityState(
                TrackingMode.OFF != mode && enabled,
                granted ? PermissionState2.GRANTED : PermissionState2.DENIED,
                available);
    }

    @Override
    public Flowable<ActivityState> observeStates() {
        return stateFlowable;
    }
}
