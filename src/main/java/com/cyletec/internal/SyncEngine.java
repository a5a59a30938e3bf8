/*
 * Drains the sensing tables toward the server in repeated passes over the table list built in the
 * constructor. Each pass marks rows older than one cutoff in every table, loads the marked rows
 * into a single MonitorData batch and tags it with the upload id held in the stored upload state.
 * uploadBefore turns these passes into a Flowable that ends at the first empty batch.
 * handleMonitorData posts one batch, deletes its rows and writes success or a growing retry delay
 * into the shared SyncStatus2, which observeEvents reports on each store change.
 */
package com.cyletec.internal;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;

/**
 * Uploads the sensing data of the monitoring database one {@link MonitorData} batch at a time, like
 * {@link MetricSyncer} does for metrics: rows older than the cutoff are marked, the marked rows are
 * posted under the upload id of the stored {@link UploadRetryState} and deleted once the server took
 * them. The check-in carried by the answer goes to the check-in handler.
 */
public class SyncEngine implements EventStore2 {

    /**
     * The count handed to every table's mark step, together with the cutoff, in each pass.
     */
    private static final int MAX_BATCH = 500;
    /**
     * Floor for the failure delay: a doubled delay under 30 s is raised to 30 s, so the first
     * failure after a success, whose delay is zero, waits 30 s.
     */
    private static final Duration FIRST_RETRY_DELAY = Duration.ofSeconds(30);

    private final SensorApi api;
    /**
     * Holds the SyncStatus2 whose upload state carries the upload id, retry delay and timestamp;
     * DEFAULT is used whenever nothing is stored.
     */
    private final Cache2<SyncStatus2> stateStore;
    /**
     * Read only on failure, for the maximum upload interval that caps the retry delay.
     */
    private final RecordStore routingConfigSource;
    private final InstantSupplier clock;
    /**
     * Resolved through get() at each check-in, so the handler is looked up when a response arrives
     * rather than at construction.
     */
    private final Supplier<ActionHandler3> checkInHandler;
    /**
     * Marking, loading, batch building and deletion all walk this list in insertion order, one
     * table at a time.
     */
    private final List<Table<?>> tables = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public SyncEngine(final SensorApi api, final Cache2<SyncStatus2> stateStore, final RecordStore routingConfigSource,
                      final ComponentRegistry3 database, final InstantSupplier clock,
                      final Supplier<ActionHandler3> checkInHandler) {
        this.api = api;
        this.stateStore = stateStore;
        this.routingConfigSource = routingConfigSource;
        this.clock = clock;
        this.checkInHandler = checkInHandler;

        // Each entry pairs a SensorTables name with a row class and three DAO operations;
        // deleteFrom reads rows back from a batch by the same name and class that loadInto wrote
        // them under.
        final LocationDao locations = database.getLocationDao();
        tables.add(new Table<>(SensorTables.LOCATIONS, LocationEntity.class, locations::markUploaded,
                locations::loadUnuploaded, locations::deleteLocations));
        final BatteryDao battery = database.getBatteryDao();
        tables.add(new Table<>(SensorTables.BATTERY_STATES, BatteryStatus.class, battery::markStatusesUploaded,
                battery::getUnuploadedStatuses, battery::deleteStatuses));
        tables.add(new Table<>(SensorTables.BATTERY_LEVELS, BatteryLevel.class, battery::markLevelsUploaded,
                battery::getUnuploadedLevels, battery::deleteLevels));
        final PressureDao pressures = database.getPressureDao();
        tables.add(new Table<>(SensorTables.PRESSURES, PressureReading.class, pressures::markUploaded,
                pressures::getUnuploaded, pressures::delete));
        final VisitDao steps = database.getVisitDao();
        tables.add(new Table<>(SensorTables.STEPS, StepCount.class, steps::markForUpload,
                steps::getPendingUploads, steps::deleteSteps));
        final StepCountDao pedometers = database.getStepCountDao();
        tables.add(new Table<>(SensorTables.PEDOMETERS, StepRecord.class, pedometers::markUploaded,
                pedometers::getPendingUploads, records -> pedometers.deleteRecords(new ArrayList<>(records))));
        final PedometerDao visits = database.getPedometerDao();
        tables.add(new Table<>(SensorTables.VISITS, Visit.class, visits::markVisitsUploaded,
                visits::getVisitsToUpload, visits::deleteVisits));
        final NetworkStateDao network = database.getNetworkStateDao();
        tables.add(new Table<>(SensorTables.NETWORK_STATES, NetworkStateEntity.class, network::markNetworkStatesUploaded,
                network::getNetworkUploadPending, network::deleteNetworkStates));
        final MotionActivityDao motions = database.getMotionActivityDao();
        tables.add(new Table<>(SensorTables.MOTIONS, UserMotionActivity.class, motions::markUserMotionUploaded,
                motions::getUnuploadedUserMotion, motions::deleteUserMotion));
        tables.add(new Table<>(SensorTables.SIGNIFICANT_MOTIONS, SignificantMotion.class, motions::markSignificantMotionUploaded,
                motions::getUnuploadedSignificantMotion, motions::deleteSignificantMotion));
        tables.add(new Table<>(SensorTables.ACTIVITIES, UserActivity2.class, motions::markUserActivityUploaded,
                motions::getUnuploadedUserActivities, motions::deleteUserActivities));
        final RegionEventDao regions = database.getRegionEventDao();
        tables.add(new Table<>(SensorTables.REGION_EVENTS, RegionEvent.class, regions::markUploaded,
                regions::getPendingUploads, regions::deleteEvents));
        final TerminationEventDao terminations = database.getTerminationEventDao();
        tables.add(new Table<>(SensorTables.APP_TERMINATIONS, AppTerminationEvent.class, terminations::markEventsUploaded,
                terminations::unuploadedEvents, terminations::deleteEvents));
        final MonitorStateDao states = database.getMonitorStateDao();
        tables.add(new Table<>(SensorTables.SENSING_STATES, MonitorState.class, states::markMonitorStatesUploaded,
                states::getUploadPending, states::deleteMonitorStates));
        final BeaconRangingEventDao ranging = database.getBeaconRangingEventDao();
        // Rows of this table are deleted by the start time of each event's summary rather than by
        // the event objects.
        tables.add(new Table<>(SensorTables.BEACON_RANGING_EVENTS, BeaconSnapshot.class, ranging::markUploadedBefore,
                ranging::getUploadedEvents, events -> ranging.deleteByStartTimes(events.stream()
                .map(event -> event.getSummary().getStartTime())
                .collect(Collectors.toList()))));
    }

    static CompositeDisposable getDisposables(final SyncEngine engine) {
        return engine.disposables;
    }

    /**
     * Posts one batch. On success its rows are deleted, the answer's check-in is handed on and the
     * state is marked succeeded; on failure the state is marked failed with a doubled retry delay.
     */
    static Completable handleMonitorData(final SyncEngine engine, final MonitorData monitorData) {
        // deleteUploaded runs before the check-in, and defer postpones calling processCheckIn
        // until the deletion completes. onErrorResumeNext covers the whole chain, so an error from
        // posting, deleting, the check-in or the success write leads to markFailed and is then
        // re-emitted unchanged.
        return engine.api.postSensorData(monitorData)
                .flatMapCompletable(response -> engine.deleteUploaded(monitorData)
                        .andThen(Completable.defer(() -> engine.processCheckIn(response))))
                .andThen(engine.updateState(builder -> builder.markSucceeded().setDelay(Duration.ZERO)))
                .onErrorResumeNext(error -> engine.markFailed().andThen(Completable.error(error)));
    }

    @Override
    public Flowable<UploadRetryState> observeEvents() {
        // Each change timestamp from the store triggers a fresh read of the status;
        // distinctUntilChanged drops a state equal to the one before it.
        return stateStore.observeTimestamps()
                .flatMapSingle(timestamp -> stateStore.getOrLoad(() -> SyncStatus2.DEFAULT))
                .map(SyncStatus2::getUploadState)
                .distinctUntilChanged();
    }

    /**
     * Uploads the rows older than the given age.
     */
    @Override
    public Completable deleteOlderThan(final Duration age) {
        // defer reads the clock at subscription, not when this method is called; an age of one
        // hour subscribed at 12:00 gives a cutoff of 11:00.
        return Completable.defer(() -> uploadBefore(clock.getInstant().minus(age)));
    }

    /**
     * Uploads every stored row.
     */
    @Override
    public Completable deleteAll() {
        // The cutoff is the instant of subscription, so every row stored before it is included.
        return Completable.defer(() -> uploadBefore(clock.getInstant()));
    }

    private Completable uploadBefore(final Instant cutoff) {
        // Disposal of the returned Completable is handed to the subscriber, which also receives
        // the batches and their end or error.
        return Completable.create(emitter -> {
            final EmitterSubscriber subscriber = new EmitterSubscriber(this, emitter);
            emitter.setDisposable(subscriber);
            // generate runs the lambda once per requested item: it blocks on the next batch, then
            // emits it or completes when a pass finds nothing, and an exception from blockingGet
            // reaches the subscriber as an error. subscribeOn(Schedulers.io()) keeps this blocking
            // work off the subscribing thread.
            Flowable.<MonitorData>generate(batches -> {
                        final MonitorData batch = nextBatch(cutoff).blockingGet();
                        if (batch.isEmpty()) {
                            batches.onComplete();
                        } else {
                            batches.onNext(batch);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .subscribe(subscriber);
        });
    }

    /**
     * Rows already marked by an earlier failed pass are sent again with the same upload id.
     */
    private Single<MonitorData> nextBatch(final Instant cutoff) {
        // Every table's mark runs to completion, in list order, before any table is read back.
        return Flowable.fromIterable(tables)
                .concatMapCompletable(table -> table.mark.apply(MAX_BATCH, cutoff).ignoreElement())
                .andThen(Flowable.fromIterable(tables).concatMapSingle(Table::loadInto).toList())
                .flatMap(loaded -> {
                    // An empty pass ends the upload without taking an upload id.
                    final MonitorData probe = build(loaded, null);
                    // A non-empty batch is built a second time once the id is known; if only the
                    // two battery tables have marked rows, the probe holds those two entries and
                    // the final batch holds the same rows under the id.
                    return probe.isEmpty() ? Single.just(probe) : uploadId().map(uploadId -> build(loaded, uploadId));
                });
    }

    /**
     * Starts from a builder carrying the upload id, which may be null, and passes it through each
     * table's function in list order.
     */
    private static MonitorData build(final List<Function<MonitorData.Builder, MonitorData.Builder>> loaded, final UUID uploadId) {
        MonitorData.Builder builder = new MonitorData.Builder(uploadId);
        for (final Function<MonitorData.Builder, MonitorData.Builder> table : loaded) {
            builder = table.apply(builder);
        }
        return builder.build();
    }

    private Single<UUID> uploadId() {
        // Reuses the stored id when present; otherwise a random UUID is written into the stored
        // upload state before it is returned.
        return stateStore.getOrLoad(() -> SyncStatus2.DEFAULT)
                .flatMap(status -> {
                    final UUID current = status.getUploadState().getUploadId();
                    if (current != null) {
                        return Single.just(current);
                    }
                    final UUID created = UUID.randomUUID();
                    return stateStore.update(() -> SyncStatus2.DEFAULT, stored -> new SyncStatus2(
                            stored.getUploadState().newBuilder().setUploadId(created).build()))
                            .toSingleDefault(created);
                });
    }

    private Completable deleteUploaded(final MonitorData monitorData) {
        // Walks every table in order and deletes only the rows this batch holds under that table's
        // name.
        return Flowable.fromIterable(tables)
                .concatMapCompletable(table -> table.deleteFrom(monitorData));
    }

    private Completable processCheckIn(final CheckinResponse response) {
        final CacheEntry checkIn = response.toCheckinInfo();
        // A response without check-in info completes at once, and the handler is not fetched.
        return checkIn == null ? Completable.complete() : checkInHandler.get().process(checkIn);
    }

    private Completable markFailed() {
        // If the routing config cannot be read, Duration.ZERO is used, which nextRetryDelay treats
        // as no cap. onErrorComplete swallows a failed state write here, so handleMonitorData
        // still re-emits the original error.
        return routingConfigSource.getSnapshot()
                .map(RoutingConfig::getMaxUploadInterval)
                .onErrorReturnItem(Duration.ZERO)
                .flatMapCompletable(maxDelay -> updateState(builder -> builder.markFailed()
                        .setDelay(nextRetryDelay(builder, maxDelay))))
                .onErrorComplete();
    }

    /**
     * 30 s after the first failure, then doubled each time, at most the maximum upload interval
     * when one is configured.
     */
    private static Duration nextRetryDelay(final UploadRetryState.Builder builder, final Duration maxDelay) {
        // The builder still holds the previous delay, since setDelay is applied only after this
        // returns; a success resets it to zero.
        final Duration doubled = builder.build().getDelay().multipliedBy(2);
        final Duration delay = doubled.compareTo(FIRST_RETRY_DELAY) < 0 ? FIRST_RETRY_DELAY : doubled;
        // Previous delay 0 gives 30 s, 30 s gives 60 s, 8 min with a 5 min maximum gives 5 min,
        // and with no maximum the delay keeps doubling.
        return maxDelay.isZero() || delay.compareTo(maxDelay) < 0 ? delay : maxDelay;
    }

    private Completable updateState(final Function<UploadRetryState.Builder, UploadRetryState.Builder> change) {
        // Each change is stamped with the clock's current instant before it is applied, and the
        // result replaces the stored upload state inside a new SyncStatus2.
        return stateStore.update(() -> SyncStatus2.DEFAULT, status -> new SyncStatus2(
                change.apply(status.getUploadState().newBuilder().setTimestamp(clock.getInstant())).build()));
    }

    /**
     * One table of the monitoring database: how its rows are marked for upload, read back and
     * deleted.
     */
    private static final class Table<T> {
        private final String name;
        private final Class<T> type;
        /**
         * Called with MAX_BATCH and the cutoff; its count is ignored, only completion matters.
         */
        private final BiFunction<Integer, Instant, Single<Integer>> mark;
        /**
         * Supplies the rows currently marked for upload, called anew in each pass.
         */
        private final Supplier<Single<List<T>>> pending;
        private final Function<Collection<T>, Single<Integer>> delete;

        Table(final String name, final Class<T> type, final BiFunction<Integer, Instant, Single<Integer>> mark,
              final Supplier<Single<List<T>>> pending, final Function<Collection<T>, Single<Integer>> delete) {
            this.name = name;
            this.type = type;
            this.mark = mark;
            this.pending = pending;
            this.delete = delete;
        }

        Single<Function<MonitorData.Builder, MonitorData.Builder>> loadInto() {
            // The rows are captured now and applied later by build; an empty list returns the
            // builder unchanged, so an empty table adds no entry.
            return pending.get().map(rows -> builder -> rows.isEmpty() ? builder : builder.withData(name, rows));
        }

        Completable deleteFrom(final MonitorData monitorData) {
            final List<T> rows = monitorData.getData(name, type);
            // getData can give null when the batch has no entry under this name; null and an empty
            // list both skip the DAO call.
            return rows == null || rows.isEmpty() ? Completable.complete() : delete.apply(rows).ignoreElement();
        }
    }
}
