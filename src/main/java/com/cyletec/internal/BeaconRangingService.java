/*
 * Runs beacon ranging as a toggle service whose work keeps two background subscriptions alive
 * together. One copies the known beacon ids from each routing config snapshot into a shared set;
 * the other groups unsent proximity readings into throttled windows, keeps those whose primary id
 * is in that set, and saves the recent ones between a ranging start and stop. The set is the only
 * state the two streams share, so readings are matched against whatever ids were last published.
 * Disposing the work clears both subscriptions at once.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.jetbrains.annotations.VisibleForTesting;

/**
 * Event generator for {@link ProximityReading} records.
 */
public class BeaconRangingService extends AbstractToggleService {

    /**
     * Starts empty, so every reading is filtered out until the first snapshot publishes ids; it is
     * emptied again whenever the snapshot stream terminates.
     */
    private final BehaviorSubject<Set<String>> rangedBeaconIds = BehaviorSubject.createDefault(Collections.emptySet());

    private final BeaconRangingRecorder repository;

    /**
     * Built once, but Completable.create runs runRanging again for each subscriber, so every start
     * of the work opens fresh subscriptions.
     */
    private final Completable rangingCompletable;

    /**
     * Creates an instance of {@link BeaconRangingService}.
     *
     * @param monitoringDao      dao for monitoring.
     * @param provider           supplier of {@link Instant} for time.
     * @param locationRepository source of the service status and of beacon readings
     * @param eventStore         store the matching beacon readings are saved to
     * @param recordStore        source of the known beacon ids
     */
    public BeaconRangingService(MonitorStateDao monitoringDao,
                                InstantSupplier provider,
                                LocationSampleStore locationRepository,
                                BeaconRangingRecorder eventStore,
                                RecordStore recordStore) {
        //CHECKSTYLE: StringLiteral OFF
        super("beaconRangingEvents", monitoringDao, provider, locationRepository::observeState);
        this.repository = eventStore;
        rangingCompletable = Completable.create(emitter -> runRanging(recordStore, locationRepository, emitter));
        //CHECKSTYLE: StringLiteral ON
    }

    private void runRanging(RecordStore recordStore, LocationSampleStore locationRepository, CompletableEmitter emitter) {
        // Holds both subscriptions so that one dispose of the work tears them down together.
        final var disposables = new CompositeDisposable();

        //listen for routing config snapshots to load the correct list of beacon ids for matching
        disposables.add(recordStore.observeSnapshots()
                                   .map(RoutingConfig::getKnownBeacons)
                                   .distinctUntilChanged() //...we don't care about the whole snapshots, just the unique ids
                                   .flatMapCompletable(this::publishBeacons)
                                   .doOnTerminate(this::resetBeacons)
                                   .subscribeOn(Schedulers.io())
                                   .subscribe());

        //listen for beacon readings and save the ones matching the known beacon ids
        final Flowable<List<ProximityReading>> beaconReadings = locationRepository.observeUnsent().share();
        // The readings are shared, so the buffer contents and its throttled boundary come from one
        // upstream subscription; each boundary emission, at most one per 10 seconds, closes the
        // lists gathered so far into one batch.
        RxUtils.subscribeInBackground(
                beaconReadings.buffer(beaconReadings.throttleLatest(10, TimeUnit.SECONDS))
                              .map(this::collectMatching)
                              .flatMapCompletable(this::persistBeacons),
                disposables);

        // Disposing the work, for example when the base class clears its action subscriptions,
        // clears both subscriptions; the emitter itself never completes.
        emitter.setDisposable(Disposable.fromAction(() -> disposeSubscriptions(disposables)));
    }

    private CompletableSource publishBeacons(Set<String> beacons) {
        return Completable.fromAction(() -> updateBeacons(beacons));
    }

    /**
     * Flattens the batch of lists into one list and keeps only readings whose primary id is
     * currently ranged.
     */
    private List<ProximityReading> collectMatching(List<List<ProximityReading>> batches) {
        return batches.stream()
                      .flatMap(this::matchingStream)
                      .collect(Collectors.toList());
    }

    @CheckResult
    private Completable persistBeacons(List<ProximityReading> frames) {
        // The clock is read when each batch is saved, not when its readings arrived.
        return Single.fromCallable(provider::getInstant)
                     .flatMapCompletable(instant -> saveBatch(frames, instant));
    }

    @Override
    public Completable createWork() {
        return rangingCompletable;
    }

    private void resetBeacons() {
        rangedBeaconIds.onNext(Collections.emptySet());
    }

    @VisibleForTesting
    public Set<String> getRangedBeaconIds() {
        return rangedBeaconIds.getValue();
    }

    private Stream<ProximityReading> matchingStream(List<ProximityReading> s) {
        return s.stream()
                .filter(this::isRanged);
    }

    private void updateBeacons(Set<String> r) {
        rangedBeaconIds.onNext(r);
    }

    private boolean isRanged(ProximityReading f) {
        // Reads the current set at evaluation time, so a reading is matched against the ids known
        // when its batch is mapped.
        return rangedBeaconIds.getValue().contains(f.getIdentifier().getPrimaryId());
    }

    private void disposeSubscriptions(CompositeDisposable disposables) {
        disposables.clear();
    }

    private CompletableSource saveBatch(List<ProximityReading> frames, Instant now) {
        return Completable.defer(() -> persistWindow(now, frames));
    }

    private CompletableSource persistWindow(Instant now, List<ProximityReading> records) {
        // Example: now is T+7.8s, truncated to T+7s, so minimumAge is T-3s; a reading at T-2.5s is
        // kept, one at exactly T-3s is dropped.
        final Instant minimumAge = now.truncatedTo(ChronoUnit.SECONDS).minus(Duration.ofSeconds(10));
        final List<ProximityReading> fresh = records.stream()
                                                    .filter(f -> isAfter2(minimumAge, f))
                                                    .collect(Collectors.toList());

        // A batch with no recent readings writes no ranging event at all.
        if (fresh.isEmpty()) {
            // nothing new, so no need for a scan window
            return Completable.complete();
        } else {
            // Each step starts only after the previous completes: the event opens at minimumAge,
            // the readings are recorded, and it closes at the truncated current second.
            return repository.startRangingEvent(minimumAge)
                             .andThen(repository.recordBeacons(fresh))
                             .andThen(repository.stopRanging(now.truncatedTo(ChronoUnit.SECONDS)));
        }
    }

    private static boolean isAfter2(Instant time, ProximityReading f) {
        return f.getTimestamp().isAfter(time);
    }
}
