/*
 * Records beacon ranging sessions and their sightings through BeaconRangingEventDao.
 * startRangingEvent first closes any session still open, then stores a new start record.
 * recordBeacons attaches readings to the open session's start time, and stopRanging ends open
 * sessions at a given time. A leftover session with no sightings is deleted by its start time;
 * otherwise it is ended at its newest sighting, and a debug metric about it is cached.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;

import java.time.Instant;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

public class BeaconRangingHandler implements BeaconRangingRecorder {
    private static final String TAG = "c2";

    private final BeaconRangingEventDao rangingRepository;

    public BeaconRangingHandler(BeaconRangingEventDao rangingRepository) {
        this.rangingRepository = rangingRepository;
    }

    @Override
    public Completable startRangingEvent(Instant startedAt) {
        // andThen subscribes the upsert only after the close has completed, so the leftover event
        // is handled before the new one is stored.
        return closeOngoingEvents()
                .andThen(rangingRepository.upsert7(BeaconRangingEvent.forStart(startedAt)));
    }

    @Override
    public Completable recordBeacons(List<ProximityReading> beacons) {
        // An empty list completes at once, so no open event is needed for it.
        if (beacons.isEmpty()) {
            return Completable.complete();
        }
        return rangingRepository.getOngoingStartTime()
                .switchIfEmpty(Maybe.error(new IllegalStateException("Missing ongoing ranging event for discovered beacons")))
                .flatMapCompletable(startedAt -> saveSightings(beacons, startedAt));
    }

    @Override
    public Completable stopRanging(Instant stoppedAt) {
        return rangingRepository.endOngoingEvents(stoppedAt);
    }

    @CheckResult
    private Completable closeOngoingEvents() {
        return ActionMaybes.switchIfEmptyAction(() -> {/*noop*/}, rangingRepository.getOngoingEvent())
                .flatMapCompletable(this::closeAndLog);
    }

    private CompletableSource closeAndLog(BeaconSnapshot snapshot) {
        // defer builds the close chain only at subscription. The Callable builds the debug metric
        // only after the close has completed.
        return Completable.defer(() -> closeEvent(snapshot))
                .andThen(Caches.cacheValue((Callable<Metric>) () -> unclosedEventMessage(snapshot)));
    }

    private CompletableSource closeEvent(BeaconSnapshot snapshot) {
        // Example: a snapshot with sightings recorded at 3 s and 7 s is ended at 7 s, while one
        // with no sightings is deleted by its start time.
        if (snapshot.getBeacons().isEmpty()) {
            snapshot.getSummary().getStartTime();
            return rangingRepository.deleteByStartTimes(
                    List.of(snapshot.getSummary().getStartTime())).ignoreElement();
        } else {
            snapshot.getSummary().getStartTime();
            // The list is non-empty here, so max yields a value and the Maybe is not empty.
            return Maybe.fromOptional(snapshot.getBeacons()
                            .stream()
                            .max(Comparator.comparing(BeaconInfo::recordedAt)))
                    .flatMapCompletable(this::completeEvent);
        }
    }

    private CompletableSource completeEvent(BeaconInfo beacon) {
        return rangingRepository.endOngoingEvents(beacon.recordedAt());
    }

    private static Metric unclosedEventMessage(BeaconSnapshot snapshot) {
        String startTime = "Non closed ranging event found, started at: " + snapshot.getSummary().getStartTime();
        return new ErrorDetails.UnclassifiedErrorBuilder(startTime, null).asDebugMetric().build();
    }

    private CompletableSource saveSightings(List<ProximityReading> beacons, Instant rangingStart) {
        // Each reading is stamped with the open event's start time, and the whole batch is written
        // in one insertAll call.
        return Observable.fromIterable(beacons)
                .map(reading -> mapToSighting(rangingStart, reading))
                .toList()
                .flatMapCompletable(rangingRepository::insertAll);
    }

    private BeaconInfo mapToSighting(Instant rangingStart, ProximityReading reading) {
        return createSighting(rangingStart, reading);
    }

    private BeaconInfo createSighting(Instant rangingStart, ProximityReading reading) {
        return new BeaconInfo(
                reading.getTimestamp(),
                rangingStart,
                reading.getIdentifier(),
                reading.getRssi(),
                reading.getTxPower(),
                reading.getDistance(),
                reading.getSourceType()
        );
    }
}
