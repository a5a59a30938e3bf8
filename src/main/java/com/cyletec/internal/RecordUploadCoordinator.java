/*
 * Keeps per-beacon visit state in BeaconVisitDao and turns it into BeaconVisit rows. uploadEvents
 * first closes out stored states whose beacon is absent from the new readings, writing each one's
 * visit and then deleting it. It then makes sure each reading has a state and records the sighting
 * or the last-seen time. uploadSince closes every stored state at a given end time and then calls
 * startVisit for each one. Concurrent callers share one cached run, guarded by the instance lock.
 * uploadBatches bulk-inserts readings as states, and uploadPending deletes all stored states
 * without writing visits.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

public class RecordUploadCoordinator implements DataUploader {
    private static final String logTag = "u2";

    private final BeaconVisitDao repository;
    /**
     * Holds the in-flight uploadSince run so overlapping callers share it; access is guarded by
     * this, and clearPending resets it once the run ends.
     */
    private Completable pendingCompletable;



    public RecordUploadCoordinator(final BeaconVisitDao repo) {
        this.repository = repo;
    }

    @Override
    public Completable uploadEvents(final List<ProximityReading> events) {
        events.size();
        // andThen makes closing the states absent from this batch finish before any reading is
        // processed; with an empty events list, every stored state is closed. Each reading then
        // passes through findExisting and saveRecord.
        return findMissingRecords(events)
                .flatMapCompletable(this::syncPending)
                .andThen(Observable.fromIterable(events))
                .flatMapMaybe(this::findExisting)
                .doOnNext(RecordUploadCoordinator::logRecord)
                .flatMapCompletable(this::saveRecord);
    }

    @Override
    public Completable uploadBatches(final List<List<ProximityReading>> batches) {
        // Flattens all batches into one list and inserts it in a single call; each reading becomes
        // a state whose first and last seen are both its timestamp.
        return repository.insertStates(
                batches.stream()
                        .flatMap(Collection::stream)
                        .map(this::toEntry)
                        .collect(Collectors.toList())
        );
    }

    @Override
    public Completable uploadPending() {
        // Deletes every stored state by beacon id without writing any BeaconVisit.
        return repository.getAllStates()
                .flatMapCompletable(this::removeEntries);
    }

    @Override
    public Completable uploadSince(final Instant when) {
        // The lock makes the check-and-set atomic, so a second caller during a run gets the same
        // cached Completable, and its own when value is ignored.
        synchronized (this) {
            if (pendingCompletable == null) {
                // cache() runs the sync once for all subscribers and replays its outcome;
                // doFinally clears the field afterwards so the next call starts a new run.
                pendingCompletable = syncBefore(when)
                        .doFinally(this::clearPending)
                        .cache();
            }
            return pendingCompletable;
        }
    }

    private static boolean sameId(final BeaconVisitState entry, final ProximityReading object) {
        // A reading matches a state when the reading's identifier equals the state's beacon id.
        return object.getIdentifier().equals(entry.toBeacon());
    }

    private static boolean isNotInList(final List<ProximityReading> events, final BeaconVisitState entry) {
        return events.stream()
                .noneMatch(object -> sameId(entry, object));
    }

    /**
     * Keeps the states whose beacon has no reading in events; an empty events list keeps all of
     * them. The check costs records times events comparisons.
     */
    private static List<BeaconVisitState> filterNew(final List<ProximityReading> events, final List<BeaconVisitState> records) {
        records.size();
        return records
                .stream()
                .filter(entry -> isNotInList(events, entry))
                .collect(Collectors.toList());
    }

    private Single<List<BeaconVisitState>> findMissingRecords(final List<ProximityReading> events) {
        return repository.getAllStates()
                .map(records -> filterNew(events, records));
    }

    private CompletableSource removeEntries(final List<BeaconVisitState> pending) {
        return Observable.fromIterable(pending)
                .map(BeaconVisitState::toBeacon)
                .flatMapCompletable(repository::deleteStateById);
    }

    private void clearPending() {
        synchronized (this) {
            pendingCompletable = null;
        }
    }

    private CompletableSource syncPending(final List<BeaconVisitState> pending) {
        return processEntries(pending);
    }

    private static void logRecord(final ProximityReading event) {
    }

    @CheckResult
    private Completable syncBefore(final Instant endTime) {
        return repository.getAllStates()
                .flatMapCompletable(entries -> processEntriesBefore(endTime, entries));
    }

    private CompletableSource processEntriesBefore(final Instant endTime,
                                                   final List<BeaconVisitState> records) {
        // andThen waits for all the merged visit writes, so every visit is upserted before any
        // startVisit call.
        return Observable.fromIterable(records)
                .flatMapCompletable(entry -> processEntryBefore(endTime, entry))
                .andThen(Observable.fromIterable(records)
                        .flatMapCompletable(entry -> deleteBefore(endTime, entry)));
    }

    private Completable processEntries(final List<BeaconVisitState> records) {
        // An empty list completes at once without touching the repository.
        if (records.isEmpty()) {
            return Completable.complete();
        }
        records.size();
        // Every visit is upserted before any state is deleted, so a failed upsert errors the chain
        // and leaves all states in place.
        return Observable.fromIterable(records)
                .flatMapCompletable(this::deleteEntryAsync)
                .andThen(Observable.fromIterable(records)
                        .flatMapCompletable(this::deleteEntry));
    }

    private CompletableSource deleteEntry(final BeaconVisitState entry) {
        return repository.deleteStateById(entry.toBeacon());
    }

    private CompletableSource deleteEntryAsync(final BeaconVisitState entry) {
        return Completable.defer(() -> handleEntryNow(entry));
    }

    private CompletableSource handleEntryNow(final BeaconVisitState entry) {
        // A state whose last sighting precedes its first gets no visit here, but processEntries
        // still deletes it afterwards.
        if (entry.getLastSeen().isBefore(entry.getFirstSeen())) {
            entry.toBeacon();
            return Completable.complete();
        }

        // With no scored sightings, the visit gets -1.0 as its distance instead of dividing by a
        // zero count.
        if (entry.getScore() == 0.0 && entry.getVisitCount() == 0) {
            return repository.upsertVisit(new BeaconVisit(entry.toBeacon(),
                    entry.getFirstSeen(), entry.getLastSeen(), -1.0));
        }

        // The average distance is the accumulated score over the count; for example, a score of
        // 7.5 over 3 sightings gives 2.5.
        final var averageDistance = entry.getScore() / entry.getVisitCount();
        final var visit = new BeaconVisit(entry.toBeacon(),
                entry.getFirstSeen(), entry.getLastSeen(), averageDistance);
        return repository.upsertVisit(visit);
    }

    private CompletableSource deleteBefore(final Instant endTime,
                                           final BeaconVisitState state) {
        return repository.startVisit(state.toBeacon(), endTime);
    }

    private CompletableSource processEntryBefore(final Instant endTime,
                                                 final BeaconVisitState entry) {
        return Completable.defer(() -> handleEntry(entry, endTime));
    }

    private CompletableSource handleEntry(final BeaconVisitState entry,
                                          final Instant endTime) {
        // Unlike handleEntryNow, an inverted state is deleted here immediately instead of being
        // skipped.
        if (entry.getLastSeen().isBefore(entry.getFirstSeen())) {
            entry.toBeacon();
            return repository.deleteStateById(entry.toBeacon());
        }

        if (entry.getScore() == 0.0 && entry.getVisitCount() == 0) {
            // The visit ends at the given endTime, not at the state's last sighting.
            final var visit = new BeaconVisit(
                    entry.toBeacon(),
                    entry.getFirstSeen(),
                    endTime,
                    -1.0);
            return repository.upsertVisit(visit);
        }

        final var averageDistance = entry.getScore() / entry.getVisitCount();
        final var visit = new BeaconVisit(entry.toBeacon(),
                entry.getFirstSeen(), endTime, averageDistance);
        return repository.upsertVisit(visit);
    }

    private BeaconVisitState toEntry(final ProximityReading event) {
        event.getDistance();
        final double distance = event.getDistance();
        // A negative distance marks a reading without range: it gets the flag 0 and a score of
        // 0.0, and otherwise the flag 1 and the distance as its score.
        final int isIBeacon = distance < 0.0 ? 0 : 1;
        final double score = distance < 0.0 ? 0.0 : distance;
        return new BeaconVisitState(
                event.getIdentifier(),
                event.getTimestamp(),
                event.getTimestamp(),
                isIBeacon,
                score);
    }

    private Completable saveRecord(final ProximityReading event) {
        // A negative distance only refreshes the last-seen time; otherwise the distance and
        // timestamp are recorded as a sighting.
        if (event.getDistance() < 0.0) {
            event.getDistance();
            return repository.updateLastSeen(event.getIdentifier(), event.getTimestamp());
        }
        return repository.recordSightingById(
                event.getIdentifier(),
                event.getDistance(),
                event.getTimestamp());
    }

    private static boolean isTrue(final Boolean result) {
        return result;
    }

    private static ProximityReading keepRecord(final ProximityReading event, final Boolean ignored) {
        return event;
    }

    private MaybeSource<ProximityReading> findExisting(final ProximityReading event) {
        // If hasState emits true, the reading passes straight through. A false or empty result
        // switches to inserting a state built by toEntry, and the reading continues only if that
        // insert emits a value.
        return repository.hasState(event.getIdentifier())
                .filter(RecordUploadCoordinator::isTrue)
                .switchIfEmpty(repository.insertState(toEntry(event)).toMaybe())
                .map(result -> keepRecord(event, result));
    }
}
