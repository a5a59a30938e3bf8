/*
 * Turns location fixes and active-journey changes into a stream of UserStateInfo values. start
 * subscribes to two sources. Locations that moved far enough go to onLocation, which emits an idle
 * state when no journey is tracked or else matches the fix against the current JourneyMatcher.
 * Journey-state updates start, replace or reset the tracked journey. The journey fields are
 * guarded by synchronized(this), and the nested synchronized calls rely on Java monitors being
 * reentrant. stop cancels the subscriptions and resets the journey, after which start can
 * subscribe again.
 */
package com.cyletec.internal;

import android.location.Location;

import androidx.annotation.CheckResult;

import com.cyletec.model.domain.bookmark.VibeJourneyBookmark;
import com.cyletec.model.domain.context.ActiveJourneyState;
import com.cyletec.model.domain.context.LocationAttributes;
import com.cyletec.model.domain.context.UserStateIdleType;
import com.cyletec.model.domain.context.UserStateInfo;
import com.cyletec.model.domain.journey.VibeJourney;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.time.Duration;
import java.time.temporal.ChronoUnit;
import java.util.Objects;

import org.jetbrains.annotations.VisibleForTesting;

/**
 * The class for tracking user state on the device. Uses
 * {@link com.cyletec.model.domain.context.UserState}.
 *
 */
public final class UserStateTracker {

    private static final String TAG = "ec";

    /**
     * Added to the clock's current instant and truncated to whole seconds: a state built at
     * 10:15:30.750 expires at 11:15:30.
     */
    private static final Duration ACTIVE_JOURNEY_EXPIRATION =
            Duration.of(1, ChronoUnit.HOURS);

    /**
     * Set and cleared together with journeyState; both are null while no journey is tracked.
     */
    @VisibleForTesting
    VibeJourney activeJourney;

    /**
     * A JourneyTracker is created per journey id and reused while updates keep the same id.
     */
    @VisibleForTesting
    JourneyMatcher journeyState;

    /**
     * Last location passed to onLocation. It is written under the lock and compared against in
     * hasMovedEnough.
     */
    @VisibleForTesting
    volatile Location lastLocation;

    private final LocationProvider locationProvider;

    private final JourneyService routeStateFactory;

    private final ActiveJourneyManager journeyStateSource;

    /**
     * Holds both long-lived subscriptions and the one-off location lookups started by
     * startJourney, so stop cancels all of them.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Being a PublishSubject, it replays nothing: subscribers see only states emitted after they
     * subscribe.
     */
    private final PublishSubject<UserStateInfo> stateSubject = PublishSubject.create();

    private final InstantSupplier clock;

    /**
     * Read and written only under the lock, which makes start and stop idempotent.
     */
    private boolean started;

    public UserStateTracker(LocationProvider locationProvider, JourneyService routeStateFactory,
                            ActiveJourneyManager journeyStateSource, InstantSupplier clock) {
        this.locationProvider = locationProvider;
        this.routeStateFactory = routeStateFactory;
        this.journeyStateSource = journeyStateSource;
        this.clock = clock;
    }

    private void clearActiveJourney() {
        synchronized (this) {
            activeJourney = null;
            journeyState = null;
        }
    }

    /**
     * A second call while started does nothing. Location work is subscribed on the I/O scheduler,
     * and journey states are handled there too through observeOn.
     */
    public void start() {
        synchronized (this) {
            if (!started) {
                started = true;
                // Locations closer than 25 m to the last processed one are dropped before
                // processing. Errors on this stream end that subscription silently.
                disposables.add(locationProvider.observeLocations()
                    .filter(this::hasMovedEnough)
                    .flatMapCompletable(this::processLocation)
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            UserStateTracker::onComplete,
                            UserStateTracker::ignoreError));
                // Every ActiveJourneyState is routed to handleJourneyState; errors end this
                // subscription silently, as on the location stream.
                disposables.add(
                        journeyStateSource.observeState()
                                .observeOn(Schedulers.io())
                                .flatMapCompletable(this::processState)
                                .subscribe(
                                        UserStateTracker::onComplete,
                                        UserStateTracker::ignoreError));
            }
        }
    }

    /**
     * CompositeDisposable.clear cancels the subscriptions but keeps the container usable, so a
     * later start can add new ones. NOT_ACTIVE then goes through the same handling as any
     * journey-state update.
     */
    public void stop() {
        synchronized (this) {
            if (started) {
                started = false;
                disposables.clear();
                handleJourneyState(ActiveJourneyState.NOT_ACTIVE);
            }
        }
    }

    /**
     * Keeps the existing matcher when the new journey has the same id, so only the journey data is
     * swapped; a different id, or no matcher yet, creates a fresh JourneyTracker. For example,
     * while tracking j1, a revised j1 calls setJourney, but j2 replaces the matcher.
     */
    private void updateJourney(VibeJourney journey) {
        synchronized (this) {
            activeJourney = journey;
            if (journeyState == null || !journeyState.getJourney().getId().equals(journey.getId())) {
                journeyState = new JourneyTracker(journey, routeStateFactory);
            } else {
                journeyState.setJourney(journey);
            }
        }
    }

    /**
     * Switching to a journey with a different id clears the old state first, so updateJourney
     * builds a new matcher. The extra currentLocation lookup bypasses the 25 m filter, so a state
     * for the new journey is emitted without waiting for the user to move. Its subscription joins
     * disposables, so stop cancels it.
     */
    private void startJourney(VibeJourney journey) {
        synchronized (this) {
            if (activeJourney != null &&
                    !activeJourney.getId().equals(journey.getId())) {
                clearActiveJourney();
            }
        }
        journey.getId();
        updateJourney(journey);
        CompletableUtils2.subscribeInBackground(
                locationProvider.currentLocation().flatMapCompletable(this::processLocation),
                disposables);
    }

    /**
     * A state with a bookmark starts that bookmark's journey; without one, the tracked journey is
     * reset.
     */
    private void handleJourneyState(ActiveJourneyState journeyState) {
        final VibeJourneyBookmark bookmark;
        synchronized (this) {
            bookmark = journeyState.getBookmark();
            if (bookmark != null) {
                startJourney(bookmark.getJourney());
            } else {
                resetJourneyState();
            }
        }
    }

    private static void onComplete() {
    }

    private static void ignoreError(Throwable ignore) {
    }

    /**
     * Emitted for each fix that arrives while no journey is tracked; confidence is fixed at 1.0.
     */
    private void emitIdleState() {
        final UserStateInfo idle = new UserStateInfo.Builder()
                .withIdleState(UserStateIdleType.USER_IDLE)
                .withConfidence(1.0)
                .build();
        stateSubject.onNext(idle);
    }

    @CheckResult
    private Completable processLocation(final Location location) {
        return Completable.fromAction(() -> onLocation(location));
    }

    private CompletableSource processState(
            final ActiveJourneyState journeyState) {
        return Completable.fromAction(() -> onJourneyState(journeyState));
    }

    private void onJourneyState(ActiveJourneyState journeyState) {
        handleJourneyState(journeyState);
    }

    /**
     * Reads the volatile field without the lock. The first fix always passes. After that, with the
     * 25 m inclusive threshold, a fix 30 m from the last processed one passes and one 10 m away is
     * dropped.
     */
    private boolean hasMovedEnough(Location newLocation) {
        Location location = lastLocation;
        return location == null ||
                LocationUtils.distanceBetweenLocations(newLocation, location) >= SAME_PLACE_DISTANCE_METERS;
    }

    /**
     * Called from onLocation while holding the lock. ON_JOURNEY_LEG and AT_POI need a tracked
     * journey, and requireNonNull throws without one. Every other context state maps to idle
     * NOT_APPLICABLE. The measurement weight becomes the confidence, and its limit and enabled
     * flag become the location attributes.
     */
    private void emitUserState(Measurement measurement) {
        final JourneyContext context = measurement.getSource();
        final UserStateInfo.Builder stateBuilder = new UserStateInfo.Builder();
        switch (context.getState()) {
            case ON_JOURNEY_LEG:
                Objects.requireNonNull(activeJourney);
                stateBuilder.withOnJourneyLegState(
                        activeJourney.getId(),
                        context.requireLeg().getId());
                break;
            case AT_POI:
                Objects.requireNonNull(activeJourney);
                stateBuilder.withAtPoiState(
                        activeJourney.getId(),
                        context.requireLeg().getId(),
                        context.requirePoi());
                break;
            default:
                stateBuilder.withIdleState(UserStateIdleType.NOT_APPLICABLE);
        }
        stateBuilder.withConfidence(measurement.getWeight())
                .withLocationAttributes(new LocationAttributes(
                        measurement.getLimit(),
                        measurement.isEnabled()))
                .withExpiration(clock.getInstant()
                        .plus(ACTIVE_JOURNEY_EXPIRATION)
                        .truncatedTo(ChronoUnit.SECONDS));

        stateSubject.onNext(stateBuilder.build());
    }

    private void resetJourneyState() {
        synchronized (this) {
            journeyState = null;
            activeJourney = null;
        }
    }

    /**
     * lastLocation is updated before matching, so the distance filter compares against the last
     * processed fix. A null measurement emits nothing. Subscribers of getStates run synchronously
     * inside onNext, so they run while this lock is held.
     */
    private void onLocation(Location location) {
        synchronized (this) {
            lastLocation = location;
            if (journeyState == null) {
                emitIdleState();
            } else {
                Measurement measurement =
                        journeyState.match(location,
                                clock.getLocalDateTime());
                if (measurement != null) {
                    emitUserState(measurement);
                }
            }
        }
    }

    /**
     * Checks whether this tracker is started or not.
     *
     * @return {@code true} if started; {@code false} otherwise
     */
    public boolean isStarted() {
        synchronized (this) {
            return started;
        }
    }

    /**
     * Retrieves an observable stream of {@link UserStateInfo} states
     * recognized by this state tracker.
     *
     * @return an observable stream of user states
     */
    public Observable<UserStateInfo> getStates() {
        // hide stops callers from casting the result back to the subject and pushing their own
        // states.
        return stateSubject.hide();
    }

    /**
     * Minimum distance, in meters, between a new fix and the last processed one.
     */
    private static final double SAME_PLACE_DISTANCE_METERS = 25;

}
