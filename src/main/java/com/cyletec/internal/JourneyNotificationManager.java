/*
 * Turns the stored journey context into notification content and switches journey monitoring on
 * and off. setActive(true) starts monitoring, forwards every ContextSnapshot from the place store
 * into a subject exposed by getStates, refreshes the current location and schedules a fact sync.
 * setActive(false) queues an asynchronous teardown. A generation counter, guarded by the monitor
 * object, lets a later setActive call cancel the remaining steps of an earlier teardown.
 * buildNotification reads the first stored snapshot and picks a builder by its state; several
 * builders return null when journey intents or places are missing.
 */
package com.cyletec.internal;

import android.annotation.SuppressLint;
import android.net.Uri;

import androidx.annotation.StringRes;

import com.cyletec.R;
import com.cyletec.model.domain.journey.TransitMode;
import com.cyletec.model.domain.journey.VibeJourneyIntent;
import com.cyletec.model.domain.journey.VibeLegIntent;
import com.cyletec.model.domain.place.Place;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.List;

public final class JourneyNotificationManager implements PendingOperation {

    private static final String TAG = "yr";

    /**
     * Holds every subscription made by setActive. It is cleared only by a teardown that is still
     * current.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * A PublishSubject, so subscribers to getStates receive only snapshots emitted after they
     * subscribe.
     */
    private final PublishSubject<ContextSnapshot> stateSubject = PublishSubject.create();
    private final PlaceStore journeyStateProvider;
    private final JourneyMonitor notificationManager;
    private final WorkJobScheduler journeyRepository;
    private final String baseUri;
    /** Guarded by notificationManager; advanced on every setActive call. */
    private long generation;

    public JourneyNotificationManager(PlaceStore journeyStateProvider,
            JourneyMonitor notificationManager, WorkJobScheduler journeyRepository,
            String packageName) {
        this.journeyStateProvider = journeyStateProvider;
        this.notificationManager = notificationManager;
        this.journeyRepository = journeyRepository;
        this.baseUri = "vibe://" + packageName;
    }

    private static boolean isNotWalking(VibeLegIntent leg) {
        return leg.getTransitMode() != TransitMode.WALKING;
    }

    private static Boolean isNotDriving(VibeLegIntent leg) {
        return leg.getTransitMode() != TransitMode.DRIVING;
    }

    /**
     * Runs under the notificationManager lock and bumps the generation first. Any earlier teardown
     * still pending then sees a different value and skips its remaining steps.
     */
    public void setActive(boolean active) {
        synchronized (notificationManager) {
            final long current = ++generation;
            if (active) {
                notificationManager.startMonitoring();
                disposables.add(
                        journeyStateProvider.observeAll()
                                .observeOn(Schedulers.io())
                                .subscribeOn(Schedulers.io())
                                .subscribe(stateSubject::onNext));
                // flush does its work only on subscription, so the location refresh runs here on
                // io.
                disposables.add(flush()
                        .subscribeOn(Schedulers.io())
                        .subscribe());
                disposables.add(journeyRepository.scheduleJourneyIntentFactSync()
                        .subscribeOn(Schedulers.io())
                        .subscribe());
            } else {
                // Teardown runs asynchronously on io after the lock is released. Order: cancel
                // sync, stop monitoring, delete stored states. Activation subscriptions are
                // cleared only once this chain ends. Steps are skipped once setActive is called
                // again.
                disposables.add(
                        Completable.defer(() -> isCurrent(current)
                                        ? journeyRepository.cancelJourneyIntentFactSync()
                                        : Completable.complete())
                                .andThen(Completable.fromAction(() -> runIfCurrent(current,
                                        notificationManager::stopMonitoring)))
                                .andThen(Completable.defer(() -> isCurrent(current)
                                        ? journeyStateProvider.deleteAll()
                                        : Completable.complete()))
                                .subscribeOn(Schedulers.io())
                                .doAfterTerminate(() -> runIfCurrent(current, disposables::clear))
                                .subscribe());
            }
        }
    }

    /**
     * Reads the monitor's own state rather than a local flag. After setActive(false) it stays true
     * until the asynchronous teardown has called stopMonitoring.
     */
    public boolean isActive() {
        synchronized (notificationManager) {
            return notificationManager.isMonitoring();
        }
    }

    /**
     * True only while no setActive call has happened since the one that captured current.
     */
    private boolean isCurrent(long current) {
        synchronized (notificationManager) {
            return generation == current;
        }
    }

    /**
     * Checks and runs under one lock, so a concurrent setActive cannot slip in between the check
     * and the action.
     */
    private void runIfCurrent(long current, Runnable action) {
        synchronized (notificationManager) {
            if (generation == current) {
                action.run();
            }
        }
    }

    /**
     * Looks at the first leg that is not walking: the result is true unless that leg is driving,
     * and also true when every leg walks or there are no legs. For legs WALKING, DRIVING, the
     * first non-walking leg is DRIVING, so the result is false.
     */
    private boolean hasPublicTransport(VibeJourneyIntent journeyIntent) {
        return journeyIntent.getLegs()
                .stream()
                .filter(JourneyNotificationManager::isNotWalking)
                .findFirst()
                .map(JourneyNotificationManager::isNotDriving)
                .orElse(Boolean.TRUE);
    }

    private NotificationContent applyJourneyAction(NotificationContent.Builder builder,
            VibeJourneyIntent journeyIntent) {
        final boolean hasPublicTransport = hasPublicTransport(journeyIntent);
        final Uri journeyUri = Uri.parse(baseUri + "/journey_intent?id=" + journeyIntent.getId());
        return builder.withContentIcon(hasPublicTransport ?
                        R.drawable.cyletec_ic_public_transport :
                        R.drawable.cyletec_ic_driving,
                        hasPublicTransport ?
                        R.string.cyletec_public_transport_icon_description :
                        R.string.cyletec_driving_icon_description)
                .withActionButton(journeyUri, R.string.cyletec_action_button_text_journey_intent)
                .build();
    }

    private NotificationContent buildHomeNotification() {
        return new NotificationContent.Builder().withTitleRes(
                        R.string.cyletec_notification_home_journey_title)
                .withTextRes(R.string.cyletec_notification_home_journey_text)
                .build();
    }

    /**
     * Returns null when monitoring is off. Otherwise it blocks the calling thread on getFirst
     * until the first stored snapshot arrives, then builds content for its state. Any state
     * without its own case, UNKNOWN included, gets the idle title and text.
     */
    public NotificationContent buildNotification() {
        if (isActive()) {
            ContextSnapshot state = journeyStateProvider.getFirst().blockingGet();
            switch (state.getState()) {
                case ON_JOURNEY:
                    return buildOnJourneyNotification(state.getJourneyIntents());
                case RETURN_HOME:
                    return buildHomeNotification();
                case UPCOMING_JOURNEY:
                    return buildUpcomingNotification(state.getJourneyIntents());
                case REFRESH_SEARCH:
                    return buildSearchNotification(state.getJourneyIntents());
                default:
                    if (VibeStatus.UNKNOWN != state.getState()) {
                        state.getState();
                    }
                    state.getJourneyIntents().size();
                    return new NotificationContent.Builder()
                            .withTitleRes(R.string.cyletec_notification_idle_title)
                            .withTextRes(R.string.cyletec_notification_idle_text)
                            .build();
            }
        }
        return null;
    }

    public Observable<ContextSnapshot> getStates() {
        // hide stops callers from casting back to the subject and emitting into it.
        return stateSubject.hide();
    }

    @Override
    public Completable flush() {
        return Completable.fromAction(notificationManager::refreshCurrentLocation);
    }

    @SuppressLint("StringFormatInvalid")
    private NotificationContent buildOnJourneyNotification(List<VibeJourneyIntent> journeyIntents) {
        if (journeyIntents == null || journeyIntents.isEmpty()) {
            return null;
        }

        VibeJourneyIntent journeyIntent = journeyIntents.get(0);
        Place departurePoi = journeyIntent.getDeparturePoi();
        Place arrivalPoi = journeyIntent.getArrivalPoi();

        NotificationContent.Builder builder = new NotificationContent.Builder();
        @StringRes final int title = R.string.cyletec_notification_on_journey_title;
        // The unformatted on-journey title is set as a fallback before any branch adds formatted
        // text.
        builder = builder.withFallbackTitleRes(title);

        // There are four cases. Both places give the from-to text; neither gives the unknown
        // strings; only the departure gives the from strings; only the arrival gives the to
        // strings.
        if (departurePoi != null && arrivalPoi != null) {
            builder.withTitleRes(title,
                    departurePoi.getName(),
                    arrivalPoi.getName())
                    .withTextRes(R.string.cyletec_notification_on_journey_text,
                            departurePoi.getName(),
                            arrivalPoi.getName())
            ;
        } else if (arrivalPoi == null) {
            if (departurePoi == null) {
                builder.withTitleRes(R.string.cyletec_notification_on_journey_from_unknown_title)
                    .withTextRes(R.string.cyletec_notification_on_journey_from_unknown_text)
                ;
            } else {
                builder.withTitleRes(R.string.cyletec_notification_on_journey_from_title,
                        departurePoi.getName())
                        .withTextRes(R.string.cyletec_notification_on_journey_from_text,
                                departurePoi.getName())
                ;
            }
        } else {
            builder.withTitleRes(R.string.cyletec_notification_on_journey_to_title,
                    arrivalPoi.getName())
                    .withTextRes(R.string.cyletec_notification_on_journey_to_text,
                            arrivalPoi.getName())
            ;
        }
        return applyJourneyAction(builder, journeyIntent);
    }

    @SuppressLint("StringFormatInvalid")
    private NotificationContent buildSearchNotification(List<VibeJourneyIntent> journeyIntents) {
        if (journeyIntents == null || journeyIntents.isEmpty()) {
            return null;
        }

        VibeJourneyIntent journeyIntent = journeyIntents.get(0);
        Place arrivalPoi = journeyIntent.getArrivalPoi();

        // Arrival wins. The departure is used only when the arrival is missing, and with neither
        // the result is null.
        if (arrivalPoi == null) {
            Place departurePoi = journeyIntent.getDeparturePoi();
            if (departurePoi == null) {
                return null;
            }

            return new NotificationContent.Builder()
                    .withTitleRes(R.string.cyletec_notification_search_departures_title,
                            departurePoi.getName())
                    .withTextRes(R.string.cyletec_notification_search_departures_text,
                            departurePoi.getName())
                    .build();
        }

        return new NotificationContent.Builder()
                .withTitleRes(R.string.cyletec_notification_search_journey_title,
                        arrivalPoi.getName())
                .withTextRes(R.string.cyletec_notification_search_journey_text,
                        arrivalPoi.getName())
                .build();
    }

    /**
     * Prefers the arrival place and falls back to the departure. Returns null for an empty list or
     * when both places are missing; otherwise the journey action is added.
     */
    private NotificationContent buildUpcomingNotification(List<VibeJourneyIntent> journeyIntents) {
        if (journeyIntents == null || journeyIntents.isEmpty()) {
            return null;
        }

        VibeJourneyIntent journeyIntent = journeyIntents.get(0);
        Place departurePoi = journeyIntent.getDeparturePoi();
        Place arrivalPoi = journeyIntent.getArrivalPoi();

        NotificationContent.Builder builder = new NotificationContent.Builder();
        if (arrivalPoi == null) {
            if (departurePoi == null) {
                return null;
            }

            builder.withTitleRes(R.string.cyletec_notification_upcoming_journeys_from_title,
                    departurePoi.getName())
                    .withTextRes(R.string.cyletec_notification_upcoming_journeys_from_text,
                            departurePoi.getName());
        } else {
            builder.withTitleRes(R.string.cyletec_notification_upcoming_journeys_to_title,
                    arrivalPoi.getName())
                    .withTextRes(R.string.cyletec_notification_upcoming_journeys_to_text,
                            arrivalPoi.getName());
        }
        return applyJourneyAction(builder, journeyIntent);
    }
}
