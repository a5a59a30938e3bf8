/*
 * Filters unsent proximity readings down to iBeacon readings whose primary id matches a currently
 * known beacon id, and passes them to the uploader. The known ids come from record store snapshots
 * and are held in a behavior subject, so the filter always reads the latest set, and that set is
 * cleared when the snapshot stream terminates. Both subscriptions start only when the completable
 * returned by createWork is subscribed. Disposing that completable clears them and starts a
 * background upload of pending data, while batch sending and flushing go straight to the uploader.
 */
package com.cyletec.internal;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.jetbrains.annotations.VisibleForTesting;

public class BeaconVisitsTracker extends AbstractToggleService implements EventBatchSender {
    /**
     * Starts as an empty set so getValue never yields null before the first snapshot arrives;
     * until then matchesAnyBeacon rejects every reading.
     */
    private final BehaviorSubject<Set<String>> activeBeaconIds = BehaviorSubject.createDefault(Collections.emptySet());
    private final DataUploader visitRepository;
    /**
     * Completable.create is lazy, so each subscriber of createWork runs subscribeAll and gets its
     * own subscriptions, though all of them share activeBeaconIds.
     */
    private final Completable syncCompletable;

    public BeaconVisitsTracker(MonitorStateDao stateDao, InstantSupplier clock,
                        LocationSampleStore sampleStore, DataUploader visitRepository,
                        RecordStore recordStore
    ) {
        super("beaconVisits", stateDao, clock, sampleStore::observeState);
        this.visitRepository = visitRepository;

        syncCompletable = Completable.create(emitter -> subscribeAll(recordStore, sampleStore, visitRepository, emitter));
    }

    private void subscribeAll(RecordStore recordStore, LocationSampleStore sampleStore, DataUploader visitRepository, CompletableEmitter emitter) {
        CompositeDisposable disposable = new CompositeDisposable();

        // distinctUntilChanged compares whole sets, so repeated snapshots with the same known
        // beacons do not republish; on completion or error doOnTerminate empties the set so
        // readings are no longer matched against stale ids.
        disposable.add(recordStore.observeSnapshots()
                .map(RoutingConfig::getKnownBeacons)
                .distinctUntilChanged()
                .flatMapCompletable(this::syncBeacons)
                .doOnTerminate(this::resetBeaconIds)
                .subscribeOn(Schedulers.io())
                .subscribe()
        );

        // map always emits, so a sample list with no matching readings still reaches uploadEvents
        // as an empty list.
        RxUtils.subscribeInBackground(sampleStore.observeUnsent()
                .map(this::filterMatching)
                .doOnNext(this::logVisits)
                .flatMapCompletable(visitRepository::uploadEvents),
                disposable);

        // The order matters: the subscriptions are cleared first, then uploadPending is started in
        // the background so pending data is still sent after the work stops.
        emitter.setDisposable(Disposable.fromAction(() -> disposeAll(disposable, visitRepository)));
    }

    private CompletableSource syncBeacons(Set<String> beaconsIds) {
        return Completable.fromAction(() -> updateBeaconIds(beaconsIds));
    }

    private void logVisits(List<ProximityReading> visits) {
        visits.size();
    }

    private void resetBeaconIds() {
        activeBeaconIds.onNext(Collections.emptySet());
    }

    @Override
    public Completable flush() {
        // The current instant is cut to whole seconds, so 12:00:05.900 becomes 12:00:05 before it
        // is passed to uploadSince.
        Instant until = Clock2.instant().truncatedTo(ChronoUnit.SECONDS);
        return visitRepository.uploadSince(until);
    }

    @VisibleForTesting
    public Set<String> getActiveBeaconIds() {
        return activeBeaconIds.getValue();
    }

    private List<ProximityReading> filterMatching(List<ProximityReading> sample) {
        return sample.stream()
                .filter(this::matchesAnyBeacon)
                .collect(Collectors.toList());
    }

    private void updateBeaconIds(Set<String> beaconIds) {
        activeBeaconIds.onNext(beaconIds);
    }

    private boolean matchesAnyBeacon(ProximityReading reading) {
        // Only IBEACON readings can match. Every other identifier type returns false, whatever its
        // ids.
        return switch (reading.getIdentifier().getIdentifierType()) {
            case IBEACON -> activeBeaconIds.getValue().stream()
                    .anyMatch(it -> beaconMatches(reading, it));

            default -> false;
        };
    }

    private static boolean beaconMatches(ProximityReading reading, String it) {
        // The comparison ignores case, so a known id "ABC" matches a reading whose primary id is
        // "abc".
        return it.equalsIgnoreCase(reading.getIdentifier().getPrimaryId());
    }

    private void disposeAll(CompositeDisposable disposable, DataUploader visitRepository) {
        disposable.clear();
        CompletableUtils.subscribeInBackground(visitRepository.uploadPending());
    }

    @Override
    public Completable send(List<List<ProximityReading>> batch) {
        return visitRepository.uploadBatches(batch);
    }

    @Override
    public Completable createWork() {
        return syncCompletable;
    }
}
