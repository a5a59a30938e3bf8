/*
 * Keeps a current-visit snapshot in a PedometerDao and turns incoming visits and stationary-region
 * events into stored Visit records. performRequest creates a snapshot from a new visit when none
 * is stored; otherwise it compares the stored one with the visit and, on any change of position or
 * radius, closes the old snapshot as a Visit ending at the new arrival time before storing the new
 * one. performAction closes the stored snapshot at the event's time. Closing inserts the Visit
 * before deleting the snapshot, so a failed insert leaves the snapshot in place.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

import java.time.Instant;

public class SnapshotSyncer implements ActionHandler2 {
    private static final String TAG = "ju";
    private final PedometerDao store;
    private final InstantSupplier clock;

    public SnapshotSyncer(PedometerDao store, InstantSupplier clock) {
        this.store = store;
        this.clock = clock;
    }

    private CompletableSource deferSync(Visit visit) {
        return syncRequest(visit);
    }

    @CheckResult
    private Completable syncRequest(Visit visit) {
        return Single.<CurrentVisit>create(emitter -> emitNewSnapshot(visit, emitter))
                .flatMapCompletable(current -> replaceAndSync(visit, current));
    }

    @Override
    public Completable performRequest(Visit visit) {
        // With no stored snapshot, syncRequest runs and its Completable, turned into a Maybe,
        // finishes empty, so syncExisting is not called afterwards.
        return store.getCurrentVisit()
                .switchIfEmpty(Completable.defer(() -> deferSync(visit)).toMaybe())
                .flatMapCompletable(current -> syncExisting(visit, current));
    }

    private CompletableSource syncExisting(Visit visit, CurrentVisit current) {
        return Completable.defer(() -> ensureUpToDate(current, visit));
    }

    // Nothing to do when the stored snapshot already matches the visit's region;
    // otherwise the old snapshot is closed and replaced.
    private CompletableSource ensureUpToDate(CurrentVisit current, Visit visit) {
        // Exact float comparison: a stored radius of 25.0 against an accuracy of 25.0 does
        // nothing, while 25.5 closes and replaces the snapshot.
        if (current.getPosition().equals(visit.getPosition()) &&
                (Float.compare(current.getRadius(), visit.getHorizontalAccuracy()) == 0)) {
            return Completable.complete();
        }
        return pushSnapshot(current, visit.getArrivalTime()).andThen(syncRequest(visit));
    }

    /**
     * The new snapshot takes its region from the visit's position and horizontal accuracy and its
     * timestamp from the arrival time.
     */
    private static void emitNewSnapshot(Visit visit, SingleEmitter<CurrentVisit> emitter) {
        emitter.onSuccess(new CurrentVisit.CurrentVisitBuilder()
                .withRegion(visit.getPosition(), visit.getHorizontalAccuracy())
                .withTimestamp(visit.getArrivalTime())
                .build());
    }

    /**
     * The snapshot is written first, then the visit itself is stored as a Visit record.
     */
    private CompletableSource replaceAndSync(Visit visit, CurrentVisit current) {
        return store.insertCurrentVisit(current)
                .andThen(store.insertVisit(visit));
    }

    @Override
    public Completable performAction(StationaryRegionEvent event) {
        return store.getCurrentVisit()
                .flatMapCompletable(current -> syncWithSnapshot(event, current));
    }

    private CompletableSource syncWithSnapshot(StationaryRegionEvent event, CurrentVisit current) {
        // An event time equal to Instant.EPOCH is replaced by the clock's current instant.
        return pushSnapshot(current, Instant.EPOCH.equals(event.getTimeInstant()) ? clock.getInstant() : event.getTimeInstant());
    }


    @CheckResult
    private Completable pushSnapshot(CurrentVisit current, Instant instant) {
        // The closed Visit spans from the snapshot's timestamp to the given instant, which also
        // serves as its recorded time; deleteCurrentVisit runs only after insertVisit completes.
        return Single.just(new Visit.Builder()
                        .setPosition(current.getPosition(), current.getRadius())
                        .setArrivalTime(current.getTimestamp())
                        .setDepartureTime(instant)
                        .setRecordedTime(instant)
                        .build())
                .flatMapCompletable(store::insertVisit)
                .andThen(store.deleteCurrentVisit());
    }
}
