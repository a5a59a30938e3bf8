/*
 * Works out the notification content that matches the user's current situation and publishes it
 * through a BehaviorSubject exposed by getState. Journey store changes, location monitor states,
 * user states, waypoint sync flags and activation all run refresh. refresh tries a check-in
 * waypoint, then a journey within the next 24 hours, then the location monitor's notification, and
 * falls back to the idle content. setActive starts or tears down these subscriptions and switches
 * the monitor, the user-state tracker and the preferences together.
 */
package com.cyletec.internal;

import android.annotation.SuppressLint;
import android.net.Uri;

import androidx.annotation.CheckResult;

import com.cyletec.R;
import com.cyletec.model.domain.context.UserStateInfo;
import com.cyletec.model.domain.journey.TransitMode;
import com.cyletec.model.domain.journey.VibeJourney;
import com.cyletec.model.domain.journey.VibeLeg;
import com.cyletec.model.domain.place.Place;
import com.cyletec.model.domain.timeline.WaypointType;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeEmitter;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.List;

import org.jetbrains.annotations.VisibleForTesting;

public final class VibeNotifications {

  private static final String TAG = "b6";
  private final Switchable preferences;
  private final UserStateTracker userStateProvider;
  private final JourneyNotificationManager locationMonitor;
  private final WaypointRepository waypointProvider;
  private final VibeJourneyStore journeyRepository;
  private final DwellDetector tripStates;
  private final NotificationContent idleNotification;
  private final String baseUrl;
  private final InstantSupplier clock;

  /**
   * Holds the subscriptions made by setActive(true); setActive(false) clears them so they can be
   * made again.
   */
  private final CompositeDisposable disposables = new CompositeDisposable();
  /**
   * Replays the latest content to new subscribers; the constructor seeds it with the idle content.
   */
  private final BehaviorSubject<NotificationContent> stateSubject = BehaviorSubject.create();

  public VibeNotifications(
      final UserStateSource userStateSource,
      final Switchable preferences,
      final UserStateTracker userStateProvider,
      final JourneyNotificationManager locationMonitor,
      final DwellDetector tripStates,
      final WaypointRepository waypointProvider,
      final VibeJourneyStore journeyRepository,
      final String host,
      final InstantSupplier clock) {

    this.preferences = preferences;
    this.tripStates = tripStates;
    this.waypointProvider = waypointProvider;
    this.journeyRepository = journeyRepository;
    this.userStateProvider = userStateProvider;
    this.locationMonitor = locationMonitor;
    this.clock = clock;

    this.idleNotification =
        new NotificationContent.Builder()
            .withTitleRes(R.string.cyletec_notification_idle_title)
            .withTextRes(R.string.cyletec_notification_idle_text)
            .build();

    final CompositeDisposable subscriptions = new CompositeDisposable();

    // userStateSource's active flag drives setActive, subscribed on the io scheduler; its errors
    // are discarded.
    subscriptions.add(
        userStateSource
            .isActive()
            .subscribeOn(Schedulers.io())
            .subscribe(this::setActive, VibeNotifications::ignoreError));

    // Each journey store change runs refresh. Because refresh completes on any error, only errors
    // from observeChanges itself reach logError.
    subscriptions.add(
        journeyRepository
            .observeChanges()
            .flatMapCompletable(this::refreshOnTick)
            .observeOn(Schedulers.io())
            .subscribe(VibeNotifications::noop, VibeNotifications::logError));

    // Seeding means a getState subscriber gets a value at once: the idle content until a refresh
    // emits.
    stateSubject.onNext(idleNotification);

    baseUrl = "vibe://" + host;
  }

  private static void ignoreError(Throwable error) {}

  private static void logError(Throwable it) {}

  private static void noop() {}

  @CheckResult
  private Completable refresh() {
    // defer rebuilds the lookup chain per subscription, so each refresh reads current data and a
    // fresh clock value. shouldSwallow always returns true, which turns any error into completion
    // and keeps the calling flatMapCompletable streams alive.
    return Completable.defer(this::refreshCurrent)
        .onErrorComplete(VibeNotifications::shouldSwallow);
  }

  public Observable<NotificationContent> getState() {
    // distinctUntilChanged drops content equal to the previous emission, and hide stops callers
    // from casting back to the subject to push values.
    return stateSubject.distinctUntilChanged().hide();
  }

  @SuppressLint("StringFormatInvalid")
  @VisibleForTesting
  public Maybe<NotificationContent> findUpcomingJourney() {
    final Instant now = clock.getInstant();
    // The window runs from now to 24 hours later; the same moment in the system zone is compared
    // with the journey times below.
    final Instant later =
        now.plus(24, ChronoUnit.HOURS);
    final LocalDateTime nowTwo =
        LocalDateTime.ofInstant(now, ZoneId.systemDefault());
    return journeyRepository
        .getJourneysBetween(now, later)
        .flatMapMaybe(journeys -> createJourneyMaybe(nowTwo, journeys));
  }

  @VisibleForTesting
  public Maybe<NotificationContent> findCurrentJourneyState() {
    return RxOperators.toMaybe(locationMonitor::buildNotification);
  }

  private void emit(
      final NotificationContent content) {
    this.stateSubject.onNext(content);
  }

  @VisibleForTesting
  public void setActive(final boolean active) {
    // Each true call adds its own set of subscriptions; only a false call disposes them.
    if (active) {
      this.disposables.add(
          this.locationMonitor
              .getStates()
              .observeOn(Schedulers.io())
              .flatMapCompletable(this::refreshOnLocation)
              .subscribe());

      this.disposables.add(
          this.userStateProvider
              .getStates()
              .observeOn(Schedulers.io())
              .flatMapCompletable(this::refreshOnUserState)
              .subscribe());

      // Trip states do not refresh. They switch the location monitor and preference availability
      // through applyStateUpdate.
      RxUtils.subscribeInBackground(
          this.tripStates
              .observeState()
              .observeOn(Schedulers.io())
              .flatMapCompletable(this::applyStateAsync),
          this.disposables);

      // Started only after the subscription to its states exists; the inactive branch stops it
      // again.
      this.userStateProvider.start();

      RxUtils.subscribeInBackground(
          this.waypointProvider
              .observeSyncing()
              .flatMapCompletable(this::refreshOnFlag),
          this.disposables);

      // One immediate refresh makes the state reflect current data without waiting for a trigger.
      RxUtils.subscribeInBackground(this.refresh(), this.disposables);
    } else {
      // clear disposes every subscription added above but keeps the container usable for the next
      // activation.
      this.disposables.clear();
      this.locationMonitor.setActive(false);
      this.userStateProvider.stop();
      this.preferences.setAvailable(false);
    }

    this.preferences.setEnabled(active);
  }

  public Observable<UserStateInfo> getUserStates() {
    return this.userStateProvider.getStates();
  }

  public Single<NotificationContent> getCurrentState() {
    // Lookups run in priority order, and each is used only if all earlier ones completed empty.
    // Example: the latest waypoint is not a check-in, so it yields nothing; with no journey in the
    // next 24 hours and no monitor notification, the idle content is returned.
    return Maybe.defer(this.waypointProvider::getLatestState)
        .flatMap(this::findWaypointNotification)
        .switchIfEmpty(this.findUpcomingJourney())
        .switchIfEmpty(this.findCurrentJourneyState())
        .defaultIfEmpty(this.idleNotification);
  }

  @SuppressLint("StringFormatInvalid")
  @VisibleForTesting
  public Maybe<NotificationContent> findWaypointNotification(
      UserStateWaypoint it) {
    // Completes empty for any waypoint type other than CHECK_IN, which lets getCurrentState move
    // on to journeys.
    return Maybe.create(sink -> this.emitWaypointNotification(it, sink));
  }

  private MaybeSource<NotificationContent> createJourneyMaybe(
      final LocalDateTime finalReferenceDate, final List<VibeJourney> vibeJourneys) {
    return Maybe.create(
        sink -> this.emitJourneyNotification(vibeJourneys, finalReferenceDate, sink));
  }

  private void emitJourneyNotification(
      final List<VibeJourney> vibeJourneys,
      final LocalDateTime finalReferenceDate,
      final MaybeEmitter<NotificationContent> sink) {
    // With no journey in the window, this completes empty so the next lookup in getCurrentState
    // runs.
    if (vibeJourneys.isEmpty()) {
      sink.onComplete();
      return;
    }

    // Only the first journey is used; which one that is depends on the order the store returns.
    final VibeJourney journey = vibeJourneys.get(0);
    final Place start = journey.getDeparturePoi();
    final Place end = journey.getArrivalPoi();

    final NotificationContent.Builder builder = new NotificationContent.Builder();

    // Both bounds are inclusive. Example: with departure 08:00 and arrival 08:40, at 08:10 or
    // exactly 08:40 the on-journey texts are used; at 07:30 the upcoming texts naming only the
    // destination are used.
    if (finalReferenceDate.compareTo(journey.getDepartureTime()) >= 0
        && finalReferenceDate.compareTo(journey.getArrivalTime()) <= 0) {

      builder
          .withTitleRes(R.string.cyletec_notification_on_journey_title, start.getName(), end.getName())
          .withTextRes(R.string.cyletec_notification_on_journey_text, start.getName(), end.getName());
    } else {
      builder
          .withTitleRes(R.string.cyletec_notification_upcoming_journeys_to_title, end.getName())
          .withTextRes(R.string.cyletec_notification_upcoming_journeys_to_text, end.getName());
    }

    // The icon and its description follow isPublicTransport; the deep link opens the journey by
    // its id.
    final boolean isPublicTransport = this.isPublicTransport(journey);
    final Uri deeplink = Uri.parse(this.baseUrl + "/journey?id=" + journey.getId());

    sink.onSuccess(
        builder
            .withContentIcon(isPublicTransport ? R.drawable.cyletec_ic_public_transport : R.drawable.cyletec_ic_driving, isPublicTransport ? R.string.cyletec_public_transport_icon_description : R.string.cyletec_driving_icon_description)
            .withActionButton(deeplink, R.string.cyletec_action_button_text_journey_intent)
            .build());
  }

  private void emitWaypointNotification(UserStateWaypoint it, MaybeEmitter<NotificationContent> sink) {
    if (it.getType() == WaypointType.CHECK_IN) {
      final NotificationContent.Builder builder =
          new NotificationContent.Builder()
              .withFallbackTitleRes(R.string.cyletec_notification_on_journey_title);

      final Place place = it.getPoi();

      // A check-in without a place gets the unknown-origin texts instead of a place name.
      if (place == null) {
        builder
            .withTitleRes(R.string.cyletec_notification_on_journey_from_unknown_title)
            .withTextRes(R.string.cyletec_notification_on_journey_from_unknown_text);
      } else {
        builder
            .withTitleRes(R.string.cyletec_notification_on_journey_from_title, place.getName())
            .withTextRes(R.string.cyletec_notification_on_journey_from_text, place.getName());
      }

      final Uri deeplink =
          Uri.parse(this.baseUrl + "/waypoint?id=" + it.getWaypointId());

      sink.onSuccess(
          builder
              .withContentIcon(R.drawable.cyletec_ic_public_transport, R.string.cyletec_public_transport_icon_description)
              .withActionButton(deeplink, R.string.cyletec_action_button_text_waypoint)
              .build());
    } else {
      sink.onComplete();
    }
  }

  private boolean isPublicTransport(final VibeJourney vibeJourney) {
    // Decides by the first leg that is not walking, giving true unless that leg is driving.
    // Example: walking, then driving, then another mode gives false; walking only, or no legs at
    // all, gives true through orElse.
    return vibeJourney.getLegs().stream()
        .filter(VibeNotifications::isNotWalking)
        .findFirst()
        .map(VibeNotifications::isNotDriving)
        .orElse(true);
  }

  private static boolean isNotWalking(final VibeLeg leg) {
    return leg.getTransitMode() != TransitMode.WALKING;
  }

  private static Boolean isNotDriving(final VibeLeg leg) {
    return leg.getTransitMode() != TransitMode.DRIVING;
  }

  /**
   * The location, user-state, tick and flag handlers ignore their argument and all run the same
   * refresh.
   */
  private CompletableSource refreshOnLocation(final ContextSnapshot it) {
    return this.refresh();
  }

  private CompletableSource refreshOnUserState(final UserStateInfo it) {
    return this.refresh();
  }

  private CompletableSource refreshOnTick(final Instant it) {
    return this.refresh();
  }

  private CompletableSource refreshCurrent() {
    // Looks up the current content and pushes it to the subject; the deduplication in getState
    // hides repeats.
    return this.getCurrentState().flatMapCompletable(this::emitAsync);
  }

  private CompletableSource applyStateAsync(final MonitoringConfig2 it) {
    return Completable.fromAction(() -> this.applyStateUpdate(it));
  }

  private void applyStateUpdate(final MonitoringConfig2 it) {
    // The monitor's active state and the preferences' availability follow the config;
    // setActive(false) turns both off again.
    this.locationMonitor.setActive(it.isJourneyIntentLocationMonitorEnabled());
    this.preferences.setAvailable(it.isActiveJourneyMonitorEnabled());
  }

  private CompletableSource refreshOnFlag(final Boolean it) {
    return this.refresh();
  }

  private CompletableSource emitAsync(
      final NotificationContent content) {
    return Completable.fromAction(() -> this.emit(content));
  }

  private static boolean shouldSwallow(final Throwable it) {
    return true;
  }
}
