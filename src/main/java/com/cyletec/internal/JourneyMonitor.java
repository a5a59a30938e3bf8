/*
 * Turns location fixes into saved journey-status snapshots. startMonitoring subscribes to
 * intent-store changes, POI timestamps and the location stream; the first two only trigger
 * refreshCurrentLocation, which force-processes the current fix. Each accepted fix must take a
 * static single-permit semaphore, so a fix arriving while another is being processed is dropped.
 * processPosition reads the latest snapshot, decides whether to re-evaluate, validates today's
 * active intents, records the invalid ones, merges the rest with the repository's intents and
 * saves at most one snapshot. The running flag and subscription set are guarded by this.
 */
package com.cyletec.internal;

import android.location.Location;

import androidx.annotation.CheckResult;

import com.cyletec.model.domain.journey.Scheduling;
import com.cyletec.model.domain.journey.SchedulingType;
import com.cyletec.model.domain.journey.VibeJourneyIntent;
import com.cyletec.model.domain.journey.VibeLocalTimeScheduling;
import com.cyletec.model.domain.journey.VibeRepeating;
import com.cyletec.model.domain.journey.VibeTimeWindowScheduling;
import com.cyletec.model.domain.journey.VibeTimestampScheduling;
import com.cyletec.model.domain.place.GeoPosition;
import com.cyletec.model.domain.place.Place;
import com.cyletec.model.domain.place.Poi;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Semaphore;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.jetbrains.annotations.VisibleForTesting;

/**
 * Monitors user location state and journey intents in the background.
 */
public class JourneyMonitor {

    private static final String TAG = "yb";
    private static final boolean ENABLE_DEBUG = false;
    /**
     * Static, so one permit is shared by every JourneyMonitor instance in the process;
     * processLocation takes it with tryAcquire and never waits for it.
     */
    private static final Semaphore PROCESSING_GATE = new Semaphore(1);
    /**
     * Read and written only inside synchronized(this), by startMonitoring, stopMonitoring and
     * isMonitoring.
     */
    private boolean running;
    /**
     * Holds the three stream subscriptions plus each one-shot refresh added by
     * refreshCurrentLocation; stopMonitoring clears it, which disposes them and keeps the
     * container usable for the next start.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    private final TimeWindow settings;
    private final PlaceStore journeyEvents;
    private final VibeJourneyStore intents;
    private final Callable<VibeJourneyRepository> userProvider;
    private final UserPlaceRepository places;
    private final LocationProvider locations;
    private final RoutingRequestStore pois;

    // --- Constants ---

    private static final double MAX_SPEED_MPS = 55.55; // ~200 km/h
    /**
     * In computeIntentStatus, a position at most 250 m from the destination counts as arrived.
     */
    private static final double ARRIVAL_RADIUS_METERS = 250.0;
    /**
     * isDistanceRatioPlausible returns true when the remaining distance to the destination is at
     * most this share of the origin-to-destination distance.
     */
    private static final double MAX_DISTANCE_RATIO_PERCENT = 30.0;
    /**
     * Used when there is no arrival time: a 07:30–08:00 departure window ends at 07:30 + 2 × 30
     * min = 08:30.
     */
    private static final long TIME_WINDOW_MULTIPLIER = 2;
    /**
     * The reachability check in computeIntentStatus runs only from this long before the earliest
     * departure onward.
     */
    private static final Duration LOOKBACK_WINDOW = Duration.ofHours(1);

    public JourneyMonitor(
            TimeWindow settings,
            PlaceStore journeyEvents,
            VibeJourneyStore intents,
            Callable<VibeJourneyRepository> userProvider,
            UserPlaceRepository places,
            LocationProvider locations,
            RoutingRequestStore pois
    ) {
        this.settings = settings;
        this.journeyEvents = journeyEvents;
        this.intents = intents;
        this.userProvider = userProvider;
        this.places = places;
        this.locations = locations;
        this.pois = pois;
    }

    /**
     * Force-processing skips the accuracy check and the staleness and distance checks in
     * processPosition, but the permit still applies, so the fix is dropped if another is being
     * processed. Each call adds a new subscription to subscriptions, so stopMonitoring can dispose
     * one still in flight.
     */
    public void refreshCurrentLocation() {
        // if location updates are active, trigger an immediate location check
        // to update the user's current state
        if (isMonitoring()) {
            subscriptions.add(locations.currentLocation()
                    .flatMapCompletable(this::forceProcessLocation)
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            JourneyMonitor::onLocationHandled,
                            JourneyMonitor::handleLocationError
                    ));
        }
    }

    private static void onLocationHandled() {
        // no-op
    }

    /**
     * Ignores the error; this one-shot refresh then ends without saving a snapshot.
     */
    private static void handleLocationError(Throwable throwable) {
    }

    /**
     * Starts the journey monitor, unless it is already running.
     */
    public void startMonitoring() {
        synchronized(this) {
            // A second call while running returns here, so the streams are never subscribed twice.
            if (running) {
                return;
            }

            // Set before subscribing. Fixes are handled one after another by concatMapCompletable.
            // An error in the location stream is turned into completion by recoverComplete, and an
            // error in either trigger stream reaches its empty handler. In each case that stream
            // ends and stays ended until a stop followed by a new start.
            running = true;

            // Refresh current location on intent schedule ticks
            subscriptions.add(intents.observeChanges()
                    .flatMapCompletable(this::refreshOnScheduleTick)
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            JourneyMonitor::onScheduleSynced,
                            JourneyMonitor::handleScheduleError
                    ));

            // Refresh current location on POI ticks
            subscriptions.add(pois.observeTimestamps()
                    .flatMapCompletable(this::refreshOnPoiTick)
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            JourneyMonitor::onPoiSynced,
                            JourneyMonitor::handlePoiError
                    ));

            // Process incoming locations
            subscriptions.add(locations.observeLocations()
                    .filter(this::isLocationAccurate)
                    .concatMapCompletable(this::monitorLocation)
                    .onErrorResumeNext(JourneyMonitor::recoverComplete)
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            JourneyMonitor::onMonitorComplete,
                            JourneyMonitor::handleMonitorError
                    ));

            // Runs while this lock is held; isMonitoring re-enters the same monitor, which Java's
            // reentrant locking allows, and sees running already true.
            refreshCurrentLocation();
        }
    }

    /**
     * Stops the journey monitor and disposes all its subscriptions.
     */
    public void stopMonitoring() {
        synchronized(this) {
            if (running) {
                // Uses clear, not dispose, so a later startMonitoring can add new subscriptions to
                // the same container.
                subscriptions.clear();
                running = false;
            }
        }
    }

    /**
     * The emitted Instant is ignored; fromAction delays the refresh until flatMapCompletable
     * subscribes to it.
     */
    private CompletableSource refreshOnScheduleTick(Instant next) {
        return Completable.fromAction(this::refreshCurrentLocation);
    }

    private static void onScheduleSynced() {
        // no-op
    }

    /**
     * The intent-change subscription has already terminated when this runs, and the error is
     * dropped.
     */
    private static void handleScheduleError(Throwable throwable) {
    }

    /**
     * Works like refreshOnScheduleTick, but is driven by POI timestamps.
     */
    private CompletableSource refreshOnPoiTick(Instant next) {
        return Completable.fromAction(this::refreshCurrentLocation);
    }

    private static void onPoiSynced() {
        // no-op
    }

    /**
     * The POI subscription has already terminated when this runs, and the error is dropped.
     */
    private static void handlePoiError(Throwable throwable) {
    }

    /**
     * A strict bound: a fix with no accuracy, or with accuracy equal to or above
     * settings.getMinValue(), never reaches monitorLocation. Example: with a minimum of 50, a fix
     * with accuracy 49.9 passes and one with 50 is dropped.
     */
    private boolean isLocationAccurate(Location location) {
        return location.hasAccuracy() && location.getAccuracy() < settings.getMinValue();
    }

    @CheckResult
    private Completable monitorLocation(Location location) {
        // A null fix completes at once and never touches the permit.
        if (location == null) {
            return Completable.complete();
        }

        return processLocation(location, false);
    }

    private CompletableSource forceProcessLocation(Location location) {
        return processLocation(location, true);
    }

    @CheckResult
    private Completable processLocation(Location location, boolean force) {
        // A non-forced fix needs an accuracy no greater than settings.getMinValue(). A forced fix
        // skips this, so a refresh works even without accuracy data.
        if (!force && (!location.hasAccuracy() || location.getAccuracy() > settings.getMinValue())) {
            return Completable.complete();
        }

        // only one location is processed at a time; others are skipped
        return Maybe.<Boolean>create(emitter -> {
                    // If the permit is held elsewhere, the Maybe completes empty and
                    // flatMapCompletable gets no value, so no snapshot is written. A permit taken
                    // here is released by processLocationWithPermit.
                    if (PROCESSING_GATE.tryAcquire()) {
                        emitter.onSuccess(true);
                    } else {
                        emitter.onComplete();
                    }
                })
                .flatMapCompletable(acquired -> processLocationWithPermit(location, force, acquired));
    }

    /**
     * acquired is always true here, since only a successful tryAcquire emits a value; it serves
     * only as the resource object for Completable.using.
     */
    private CompletableSource processLocationWithPermit(Location location, boolean force, Object acquired) {
        // The permit is released once, after processing completes, after an error or on disposal.
        // The error is swallowed, so it cannot end the upstream stream. The fix time is read as
        // epoch millis and turned into wall-clock time in the system default zone.
        return Completable.using(() -> acquired, ignored -> processPosition(
                force,
                LocationUtils.toGeoPosition(location),
                LocalDateTime.ofInstant(
                        Instant.ofEpochMilli(location.getTime()),
                        ZoneId.systemDefault()
                )), ignored -> PROCESSING_GATE.release())
                .onErrorResumeNext(throwable -> Completable.complete());
    }

    @VisibleForTesting
    @CheckResult
    public Completable processPosition(boolean force, GeoPosition position, LocalDateTime now) {
        // This single date decides which intents are read and the date under which invalid ones
        // are recorded, even if the run crosses midnight.
        final LocalDate today = now.toLocalDate();
        return journeyEvents.getFirst()
                .flatMapMaybe(current -> Maybe
                        .create(emitter -> {
                            if (force) {
                                // treat a force refresh as any other state adapt
                                emitter.onSuccess(true);
                                return;
                            }

                            // Re-evaluates when the saved snapshot is older than
                            // settings.getStartMillis(). Example: with 600000 ms, a snapshot at
                            // 10:00 and a fix at 10:11 give active 10:10, which is before now, so
                            // the fix is evaluated; a fix at 10:05 goes on to the distance check.
                            final LocalDateTime active = current.getDeviceTime()
                                    .plus(
                                            settings.getStartMillis(),
                                            ChronoUnit.MILLIS
                                    );

                            if (active.isBefore(now)) {
                                // current state is older than the configured period
                                emitter.onSuccess(true);
                                return;
                            }

                            // Within that period a fix is evaluated only if it lies more than
                            // settings.getMinValue() meters from the saved location; a snapshot
                            // without a location always evaluates. Example: with a minimum of 50,
                            // a move of 30 m completes empty and nothing is saved.
                            if (current.getLocation() != null && !(LocationUtils.distanceMeters(
                                    position,
                                    current.getLocation()
                            ) > settings.getMinValue())) {
                                // not moved far enough from current position
                                emitter.onComplete();
                                return;
                            }

                            emitter.onSuccess(true);
                        }))
                .flatMapCompletable(applicable -> intents
                        .getIntentsOn(today)
                        .flatMapObservable(Observable::fromIterable)
                        .filter(intent -> isIntentActive(intent, now))
                        .flatMapMaybe(intent -> {
                            // Each active intent gets a status. Invalid ones are recorded for
                            // today and dropped, and only NOT_VALIDATED ones go on into the merge.
                            final ValidationState state = computeIntentStatus(
                                    intent,
                                    position,
                                    now
                            );

                            return recordIntentStatus(intent, state, today)
                                    .andThen(Maybe.<VibeJourneyIntent>create(emitter -> {
                                        if (ValidationState.NOT_VALIDATED == state) {
                                            emitter.onSuccess(intent);
                                        } else {
                                            emitter.onComplete();
                                        }
                                    }));
                        })
                        .toList()
                        .zipWith(
                            Single.fromCallable(userProvider)
                                .flatMap(VibeJourneyRepository::getJourneyIntents),
                                JourneyMonitor::mergeDistinct
                        )
                        .flatMapCompletable(validIntents -> {
                            // With no intents left, exactly one snapshot is saved. A current place
                            // farther than settings.getMaxValue() meters gives RETURN_HOME.
                            // Otherwise a fallback intent from the POI store is saved as
                            // REFRESH_SEARCH. With no POI at all, the UNKNOWN snapshot is saved,
                            // and its toMaybe completes empty, so neither REFRESH_SEARCH nor
                            // RETURN_HOME follows it.
                            if (validIntents.isEmpty()) {
                                return places.findCurrentPlace()
                                        .filter(place -> LocationUtils.distanceMeters(position, place.getPosition()) > settings.getMaxValue())
                                        .switchIfEmpty(Maybe
                                                .defer(this::findFallbackIntent)
                                                .switchIfEmpty(journeyEvents
                                                        .save(new ContextSnapshot(
                                                                VibeStatus.UNKNOWN,
                                                                now,
                                                                position,
                                                                null
                                                        ))
                                                        .toMaybe())
                                                .flatMapCompletable(intent -> journeyEvents
                                                        .save(new ContextSnapshot(
                                                                VibeStatus.REFRESH_SEARCH,
                                                                now,
                                                                position,
                                                                List.of(intent)
                                                        )))
                                                .toMaybe())
                                        .flatMapCompletable(place -> journeyEvents
                                                .save(new ContextSnapshot(
                                                        VibeStatus.RETURN_HOME,
                                                        now,
                                                        position,
                                                        null
                                                )));
                            }

                            // Intents whose time span covers now are saved as ON_JOURNEY; if none
                            // do, the whole merged list is saved as UPCOMING_JOURNEY.
                            return Observable
                                    .fromStream(validIntents.stream()
                                            .filter(intent -> isIntentRelevantAt(now, intent)))
                                    .toList()
                                    .flatMapCompletable(filtered -> {
                                        if (filtered.isEmpty()) {
                                            return journeyEvents.save(new ContextSnapshot(
                                                    VibeStatus.UPCOMING_JOURNEY,
                                                    now,
                                                    position,
                                                    validIntents
                                            ));
                                        }

                                        return journeyEvents.save(new ContextSnapshot(
                                                VibeStatus.ON_JOURNEY,
                                                now,
                                                position,
                                                filtered
                                        ));
                                    });
                        }));
    }

    private static void onMonitorComplete() {
    }

    private static void handleMonitorError(Throwable throwable) {
    }

    /**
     * Turns a location-stream error into completion, so the subscriber gets onComplete instead of
     * onError, though the stream still ends.
     */
    private static CompletableSource recoverComplete(Throwable error) {
        return Completable.complete();
    }

    /**
     * The validated intents come first, then the repository's. Later duplicates, judged by equals,
     * are dropped, and the order within each list is kept.
     */
    private static List<VibeJourneyIntent> mergeDistinct(
            List<VibeJourneyIntent> validIntents,
            List<VibeJourneyIntent> currentIntents
    ) {
        validIntents.size();
        currentIntents.size();

        return Stream.concat(
                        validIntents.stream(),
                        currentIntents.stream()
                )
                .distinct()
                .collect(Collectors.toList());
    }

    private boolean isIntentRelevantAt(LocalDateTime now, VibeJourneyIntent intent) {
        return isTimeWithinIntent(intent, now);
    }

    /**
     * An arrival intent built from the first POI wins; the last POI is read only when there is no
     * first one. The result is empty when the store has neither.
     */
    private Maybe<VibeJourneyIntent> findFallbackIntent() {
        return pois
                .getFirstPoi()
                .map(JourneyMonitor::createArrivalIntent)
                .switchIfEmpty(pois
                        .getLastPoi()
                        .map(JourneyMonitor::createDepartureIntent));
    }

    /**
     * Returns {@code true} when the intent-monitor is running. This means that the location
     * updates are actively monitored.
     *
     * @return The current status
     */
    public boolean isMonitoring() {
        // Reads under the same lock that guards the writes, so callers on other threads see the
        // latest value.
        synchronized(this) {
            return running;
        }
    }

    @VisibleForTesting
    public boolean isIntentActive(VibeJourneyIntent intent, LocalDateTime now) {
        // Any intent with a timestamp departure is inactive here, before the pause and snooze
        // checks, so processPosition never passes such intents to computeIntentStatus.
        if (intent.getDepartureScheduling() instanceof VibeTimestampScheduling) {
            return false;
        }

        final Map<String, String> attr = intent.getAttributes();

        // parseBoolean accepts true in any letter case; a missing or other value leaves the intent
        // active.
        if (Boolean.parseBoolean(attr.get("INTENT_PAUSED"))) {
            return false;
        }

        final String snoozedRaw = attr.get("INTENT_SNOOZED_FOR");
        if (snoozedRaw != null) {
            // The value must be an ISO-8601 local date; anything else throws
            // DateTimeParseException, which ends this run without a snapshot because
            // processLocationWithPermit swallows the error. The snooze applies only on that exact
            // date.
            final LocalDate snoozedDate = LocalDate.parse(snoozedRaw);
            if (now.toLocalDate().equals(snoozedDate)) {
                return false;
            }
        }

        final Scheduling arrivalScheduling = intent.getArrivalScheduling();
        final Scheduling departureScheduling = intent.getDepartureScheduling();
        // With no scheduling at all, the intent is active every day, whatever its repeating says.
        if (arrivalScheduling == null && departureScheduling == null) {
            return true;
        }

        // For this comparison, now is read in the system default zone.
        if (arrivalScheduling instanceof VibeTimestampScheduling) {
            // active until the arrival timestamp is reached
            return now.atZone(ZoneId.systemDefault())
                    .toInstant()
                    .isBefore(Instant.ofEpochMilli(
                            ((VibeTimestampScheduling) arrivalScheduling)
                                    .getTimestamp()));
        }

        if (departureScheduling instanceof VibeTimestampScheduling) {
            final VibeTimestampScheduling departureTimestamp =
                    (VibeTimestampScheduling) departureScheduling;
            final LocalDate intentDate = Instant
                    .ofEpochMilli(departureTimestamp.getTimestamp())
                    .atZone(departureTimestamp.getZoneId())
                    .toLocalDate();
            return now.toLocalDate().equals(intentDate);
        }

        // A non-timestamp schedule with no repeating counts as active here. resolveTime then gives
        // null times for it, so computeIntentStatus returns NOT_VALIDATED and isTimeWithinIntent
        // returns false.
        final VibeRepeating repeating = intent.getRepeating();
        if (repeating == null) {
            return true;
        }

        return repeating.isActiveOnDate(now.toLocalDate());
    }

    /**
     * Chooses which end of a TIME_WINDOW schedule resolveTime returns; TIMESTAMP and LOCAL_TIME
     * schedules ignore it.
     */
    public enum TimeBound {
        EARLIEST,
        LATEST
    }

    /**
     * Differs from departureTimeOn only for a time-window departure, where it gives the start
     * rather than the end.
     */
    private LocalDateTime earliestDepartureOn(VibeJourneyIntent intent, LocalDate date) {
        return resolveTime(
                intent.getDepartureScheduling(),
                intent.getRepeating(),
                date,
                TimeBound.EARLIEST
        );
    }

    private LocalDateTime departureTimeOn(VibeJourneyIntent intent, LocalDate date) {
        return resolveTime(
                intent.getDepartureScheduling(),
                intent.getRepeating(),
                date,
                TimeBound.LATEST
        );
    }

    private LocalDateTime arrivalTimeOn(VibeJourneyIntent intent, LocalDate date) {
        return resolveTime(
                intent.getArrivalScheduling(),
                intent.getRepeating(),
                date,
                TimeBound.LATEST
        );
    }

    /**
     * Unlike isIntentActive, this treats a null repeating as inactive, so in resolveTime only
     * TIMESTAMP schedules resolve without one.
     */
    private boolean isRepeatActiveOn(VibeRepeating repeating, LocalDate date) {
        if (repeating == null) {
            return false;
        }
        return repeating.isActiveOnDate(date);
    }

    private LocalDateTime resolveTime(
            Scheduling scheduling,
            VibeRepeating repeating,
            LocalDate date,
            TimeBound bound
    ) {
        if (scheduling == null) {
            return null;
        }

        // A non-timestamp schedule resolves only on days its repeating marks active; a timestamp
        // is checked against the date in its own case instead.
        if (scheduling.getType() == SchedulingType.TIMESTAMP
                || isRepeatActiveOn(repeating, date)) {
            switch (scheduling.getType()) {
                case TIMESTAMP:
                    // A scheduling whose class doesn't match its reported type falls through to
                    // break and resolves to null.
                    if (scheduling instanceof VibeTimestampScheduling) {
                        VibeTimestampScheduling vibeTimestampScheduling =
                                (VibeTimestampScheduling) scheduling;
                        // The instant is turned into local time in the schedule's own zone and
                        // returned only when that falls on the requested date, which can differ
                        // from the date in the system zone.
                        LocalDateTime local = LocalDateTime.ofInstant(
                                Instant.ofEpochMilli(vibeTimestampScheduling.getTimestamp()),
                                vibeTimestampScheduling.getZoneId()
                        );
                        if (date.equals(local.toLocalDate())) {
                            return local;
                        }
                    }
                    break;
                case TIME_WINDOW:
                    if (scheduling instanceof VibeTimeWindowScheduling) {
                        VibeTimeWindowScheduling timeWindowScheduling =
                                (VibeTimeWindowScheduling) scheduling;
                        // Example: a 07:30–08:00 window gives 07:30 for EARLIEST and 08:00 for
                        // LATEST on the given date. Building a ZonedDateTime and dropping the zone
                        // keeps the local time, except in a daylight-saving gap, where it moves
                        // later by the length of the gap.
                        if (TimeBound.EARLIEST == bound) {
                            return ZonedDateTime.of(
                                    date,
                                    timeWindowScheduling.getLocalTimeWindowStart(),
                                    timeWindowScheduling.getZoneId()
                            ).toLocalDateTime();
                        } else {
                            return ZonedDateTime.of(
                                    date,
                                    timeWindowScheduling.getLocalTimeWindowEnd(),
                                    timeWindowScheduling.getZoneId()
                            ).toLocalDateTime();
                        }
                    }
                    break;
                case LOCAL_TIME:
                    // Gives the same time for both bounds, so the earliest and latest departure
                    // coincide.
                    if (scheduling instanceof VibeLocalTimeScheduling) {
                        VibeLocalTimeScheduling vibeLocalTimeScheduling =
                                (VibeLocalTimeScheduling) scheduling;
                        return ZonedDateTime.of(date,
                                vibeLocalTimeScheduling.getTimeOfDay(),
                                vibeLocalTimeScheduling.getZoneId()
                        ).toLocalDateTime();
                    }
                    break;
                default:
                    scheduling.getType();
                    break;
            }
        }
        return null;
    }

    @VisibleForTesting
    public ValidationState computeIntentStatus(
            VibeJourneyIntent intent,
            GeoPosition current,
            LocalDateTime now
    ) {
        final LocalDate when = now.toLocalDate();
        final LocalDateTime earliestDeparture = earliestDepartureOn(intent, when);
        final LocalDateTime departure = departureTimeOn(intent, when);

        // Without both departure times, for example no departure scheduling or a day the repeating
        // skips, no rule runs and the intent stays NOT_VALIDATED.
        if (earliestDeparture == null || departure == null) {
            return ValidationState.NOT_VALIDATED;
        }

        final LocalDateTime arrival = arrivalTimeOn(intent, when);

        // Resolve the effective end time of the validity window
        final LocalDateTime effectiveEnd;
        // An arrival time on this date takes priority over any end worked out from the departure.
        if (arrival != null) {
            effectiveEnd = arrival;
        } else {
            final Scheduling departureScheduling = intent.getDepartureScheduling();
            if (departureScheduling != null
                    && departureScheduling.getType() == SchedulingType.TIME_WINDOW) {
                // Window length = departure - earliestDeparture; the end is at twice that length
                final Duration windowLength = Duration.between(earliestDeparture, departure);
                effectiveEnd = earliestDeparture.plus(windowLength.multipliedBy(TIME_WINDOW_MULTIPLIER));
            } else {
                // For a timestamp or local-time departure, the window ends at the departure
                // itself, for example 08:00 for a local-time departure at 08:00.
                effectiveEnd = departure;
            }
        }

        // Check 1: time window ended - intent is no longer relevant today
        if (now.isAfter(effectiveEnd)) {
            return ValidationState.INVALIDATED_TIME_WINDOW_ENDED;
        }

        // Check 2: position physically unreachable given the scheduled times and speed limit.
        // Only checked from one hour before the earliest departure on.
        if (now.isAfter(earliestDeparture.minus(LOOKBACK_WINDOW))
                && isPositionReachable(intent, current, now)) {
            // Returned whenever isPositionReachable is true, that is when a required speed exceeds
            // MAX_SPEED_MPS or the arrival time has passed.
            return ValidationState.INVALIDATED_UNREACHABLE;
        }

        final Place origin = intent.getDeparturePoi();
        final Place dest = intent.getArrivalPoi();
        // The distance rules need both places; if one is missing the method stops here, even after
        // departure.
        if (origin == null || dest == null) {
            return ValidationState.NOT_VALIDATED;
        }

        final GeoPosition originPos = origin.getPosition();
        final GeoPosition destPos = dest.getPosition();

        // Only evaluate destination-related invalidation rules once the earliest departure has passed.
        if (!earliestDeparture.isBefore(now)) {
            // Up to and including the earliest departure, the arrival and distance rules don't
            // apply.
            return ValidationState.NOT_VALIDATED;
        }

        final double distanceToDestination = LocationUtils.distanceMeters(current, destPos);

        // Check 3: already arrived at destination
        if (distanceToDestination <= ARRIVAL_RADIUS_METERS) {
            return ValidationState.INVALIDATED_ARRIVED_AT_DESTINATION;
        }

        final double totalDistance = LocationUtils.distanceMeters(destPos, originPos);

        // Check 4: remaining distance to the destination is a small part of the total distance
        if (isDistanceRatioPlausible(destPos, current, totalDistance)) {
            // Example: origin to destination is 10 km. With 2.5 km left the ratio is 25%, at most
            // 30, so the intent is invalidated; with 3.5 km left it is 35% and the intent stays
            // NOT_VALIDATED.
            return ValidationState.INVALIDATED_DISTANCE_FROM_DESTINATION;
        }

        return ValidationState.NOT_VALIDATED;
    }

    @CheckResult
    private Completable recordIntentStatus(
            VibeJourneyIntent intent,
            ValidationState state,
            LocalDate reference
    ) {
        // NOT_VALIDATED writes nothing. Every other state goes to scheduleIntent, which marks the
        // intent invalidated on the given date.
        if (ValidationState.NOT_VALIDATED == state) {
            return Completable.complete();
        }

        return intents.scheduleIntent(intent, reference);
    }

    private static VibeJourneyIntent createArrivalIntent(Poi poi) {
        return new VibeJourneyIntent.Builder()
                .arrivingTo(poi)
                .build();
    }

    private static VibeJourneyIntent createDepartureIntent(Poi poi) {
        return new VibeJourneyIntent.Builder()
                .departingFrom(poi)
                .build();
    }

    private boolean isTimeWithinIntent(
            VibeJourneyIntent intent,
            LocalDateTime when
    ) {
        // Example: with a 07:30–08:00 departure window and arrival at 09:00, the result is false
        // at 07:15, true at 08:40 and false at 09:05. With only an arrival at 09:00, any earlier
        // time that day gives true.
        final LocalDate date = when.toLocalDate();

        final LocalDateTime earliestDeparture = earliestDepartureOn(
                intent,
                date
        );

        // before departure, intent doesn't apply
        if (earliestDeparture != null && when.isBefore(earliestDeparture)) {
            return false;
        }

        final LocalDateTime arrival = arrivalTimeOn(
                intent,
                date
        );

        // after arrival, intent doesn't apply
        if (arrival != null && when.isAfter(arrival)) {
            return false;
        }

        // applies only when at least one of the times is set
        return earliestDeparture != null || arrival != null;
    }

    @VisibleForTesting
    public boolean isPositionReachable(
            VibeJourneyIntent intent,
            GeoPosition current,
            LocalDateTime now
    ) {
        final LocalDate date = now.toLocalDate();

        // Returns true when the latest departure time is still ahead and reaching the departure
        // POI in time needs more than MAX_SPEED_MPS. It also returns true when an arrival time on
        // this date has passed, or can't be met at that speed. Otherwise it returns false.
        final Place departure = intent.getDeparturePoi();
        if (departure != null) {
            final LocalDateTime departureAt = departureTimeOn(intent, date);
            // Example: 10 km to the departure with 2 minutes left needs 10000 / 120 ≈ 83.3 m/s,
            // above the limit, so the method returns true here.
            if (departureAt != null && departureAt.isAfter(now)) {
                final Duration timeToDeparture = Duration.between(now, departureAt);
                if (isSpeedPlausible(departure.getPosition(), current, timeToDeparture)) {
                    return true;
                }
            }
        }

        final Place destination = intent.getArrivalPoi();
        if (destination != null) {
            final LocalDateTime arrivalAt = arrivalTimeOn(intent, date);
            if (arrivalAt != null) {
                // A passed arrival time skips the speed test and goes straight to return true.
                if (arrivalAt.isAfter(now)) {
                    final Duration timeToArrival = Duration.between(now, arrivalAt);
                    // destination can still be reached in time
                    if (!isSpeedPlausible(destination.getPosition(), current, timeToArrival)) {
                        return false;
                    }
                }
                // arrival time has passed or the destination can't be reached in time
                return true;
            }
        }

        // no arrival time to validate against
        return false;
    }

    @VisibleForTesting
    public boolean isSpeedPlausible(GeoPosition destination, GeoPosition current, Duration timeToDestination) {
        final double distanceMeters = LocationUtils.distanceMeters(current, destination);
        // The duration is turned into seconds from whole milliseconds. Under 1 ms gives 0, so any
        // positive distance yields infinite speed (true) and zero distance yields NaN (false).
        final double speedMps = distanceMeters / (timeToDestination.toMillis() / 1000.0);
        return speedMps > MAX_SPEED_MPS;
    }

    @VisibleForTesting
    public boolean isDistanceRatioPlausible(GeoPosition destination, GeoPosition current, double totalDistance) {
        final double traveledDistance = LocationUtils.distanceMeters(current, destination);
        // When origin equals destination the total distance is zero, so the ratio is infinite for
        // any remaining distance above zero, or NaN when both are zero; both fail the comparison.
        final double ratio = (traveledDistance / totalDistance) * 100;

        return ratio <= MAX_DISTANCE_RATIO_PERCENT;
    }
}
