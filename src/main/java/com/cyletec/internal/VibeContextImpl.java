/*
 * Serves both the Context and VibeContext interfaces by delegating to repositories, a check-in
 * service and state sources. One-shot fetches and check-in or check-out calls each hand an RxJava
 * source to ApiCallSubscriber, which routes the outcome to the caller's callbacks. Five state
 * streams are each wrapped once, at construction, in a CachedStream. For every stream, the
 * lifecycle-bound observe method and the token-returning register method read from that same
 * holder. The deprecated add and remove methods reach the holders only through the register
 * methods.
 */
package com.cyletec.internal;

import androidx.lifecycle.LifecycleOwner;

import com.cyletec.model.api.VibeApiCancellationToken;
import com.cyletec.model.api.VibeApiCompletableCallback;
import com.cyletec.model.api.VibeApiErrorCallback;
import com.cyletec.model.api.VibeApiObserver;
import com.cyletec.model.api.VibeApiSingleCallback;
import com.cyletec.model.domain.context.ActiveJourneyState;
import com.cyletec.model.domain.context.SmartAlertState;
import com.cyletec.model.domain.context.UserStateInfo;
import com.cyletec.model.domain.context.WaypointRequest;
import com.cyletec.model.domain.journey.VibeJourneyIntent;
import com.cyletec.model.domain.journey.prediction.JourneyPrediction;
import com.cyletec.vibe.Context;
import com.cyletec.vibe.VibeContext;

import java.time.Duration;
import java.time.Instant;
import java.util.List;

import org.reactivestreams.Publisher;

class VibeContextImpl implements Context, VibeContext {
  private final CheckInApi journeyService;
  private final VibeJourneyRepository journeyRepository;
  /**
   * Each holder below is built once and shared by both the observe and the register method for its
   * stream, so every subscriber of a stream goes through the same instance.
   */
  private final CachedStream<ActiveJourneyState> activeStateHolder;
  private final CachedStream<UserStateInfo> userStateHolder;
  private final CachedStream<Boolean> checkedInHolder;
  private final CachedStream<SmartAlertState> smartAlertHolder;
  /**
   * Carries epoch milliseconds of the repository's last update, not the intent list itself; the
   * list is fetched separately through fetchNextJourneyIntents.
   */
  private final CachedStream<Long> nextIntentsHolder;
  /**
   * Read only by the deprecated fetchJourneyPredictions.
   */
  @Deprecated(forRemoval = true)
  private final JourneyPredictionSource predictionSource;

  public VibeContextImpl(
      SessionController sessionController,
      CheckInApi checkInApi,
      VibeJourneyRepository journeyRepository,
      ActiveJourneyManager stateProvider,
      JourneyPredictionSource predictionSource,
      WaypointRepository waypointRepository) {
    this.journeyService = checkInApi;
    this.journeyRepository = journeyRepository;
    this.predictionSource = predictionSource;
    // The session is read once here, and session::observeState binds to that object immediately,
    // so the user-state holder keeps following this session even if the controller later returns
    // another.
    var session = sessionController.getSession();
    // Each holder is given a supplier of its source (a method reference or lambda) rather than an
    // already built publisher.
    activeStateHolder = new CachedStream<>(stateProvider::observeState);
    userStateHolder = new CachedStream<>(session::observeState);
    checkedInHolder = new CachedStream<>(waypointRepository::observeSyncing);
    smartAlertHolder = new CachedStream<>(journeyRepository::observeAlertState);
    nextIntentsHolder = new CachedStream<>(() -> epochMillisPublisher(journeyRepository));
  }

  /**
   * Maps the repository's last-update instants to epoch milliseconds.
   *
   * @param journeyRepository {@link VibeJourneyRepository}
   * @return {@link Publisher<Long>}
   */
  private static Publisher<Long> epochMillisPublisher(
      final VibeJourneyRepository journeyRepository) {
    // Each emitted instant becomes its millisecond count since the epoch, so an instant 1.5
    // seconds after the epoch is delivered as 1500; toEpochMilli throws ArithmeticException if the
    // value overflows a long.
    return journeyRepository.observeLastUpdate().map(Instant::toEpochMilli);
  }

  @Override
  @Deprecated(forRemoval = true)
  public void fetchJourneyPredictions(
      VibeApiSingleCallback<List<JourneyPrediction>> callback, VibeApiErrorCallback errorCallback) {
    ApiCallSubscriber.subscribeSingle(predictionSource.getPredictions(), callback, errorCallback);
  }

  @Override
  public void fetchSmartAlertState(VibeApiSingleCallback<SmartAlertState> callback) {
    // firstOrError takes only the first alert state emitted and then ends, and fails with
    // NoSuchElementException if the stream completes empty; unlike the other fetch methods, no
    // error callback is passed.
    ApiCallSubscriber.subscribeSingle(
        journeyRepository.observeAlertState().firstOrError(), callback, null /* OnError */);
  }

  @Override
  @Deprecated(forRemoval = true)
  public void fetchWeekdayJourneyIntents(
      VibeApiSingleCallback<List<VibeJourneyIntent>> callback,
      VibeApiErrorCallback errorCallback) {
    // Weekday intents are served from the repository's archived intents.
    ApiCallSubscriber.subscribeSingle(journeyRepository.getArchivedIntents(), callback, errorCallback);
  }

  @Override
  @Deprecated(forRemoval = true)
  public void fetchWeekendJourneyIntents(
      VibeApiSingleCallback<List<VibeJourneyIntent>> callback,
      VibeApiErrorCallback errorCallback) {
    // Weekend intents are served from the repository's legacy intents.
    ApiCallSubscriber.subscribeSingle(journeyRepository.getLegacyIntents(), callback, errorCallback);
  }

  @Override
  public void fetchNextJourneyIntents(
      VibeApiSingleCallback<List<VibeJourneyIntent>> callback,
      VibeApiErrorCallback errorCallback) {
    ApiCallSubscriber.subscribeSingle(journeyRepository.getJourneyIntents(), callback, errorCallback);
  }

  @Override
  public void checkIn(VibeApiCompletableCallback callback, VibeApiErrorCallback onErrorCallback) {
    // Passes null as the waypoint request; the overload below passes the caller's request to the
    // same service call.
    ApiCallSubscriber.subscribeCompletable(journeyService.checkInAtWaypoint(null), callback,
        onErrorCallback);
  }

  @Override
  public void checkIn(WaypointRequest request, VibeApiCompletableCallback callback,
      VibeApiErrorCallback onErrorCallback) {
    ApiCallSubscriber.subscribeCompletable(journeyService.checkInAtWaypoint(request), callback,
        onErrorCallback);
  }

  @Override
  public void checkOut(VibeApiCompletableCallback callback, VibeApiErrorCallback onErrorCallback) {
    // All four checkOut overloads funnel into checkOutInternal, passing null for whichever of
    // request or delay the caller did not supply.
    checkOutInternal(null, null, callback, onErrorCallback);
  }

  @Override
  public void checkOut(WaypointRequest request, VibeApiCompletableCallback callback,
      VibeApiErrorCallback onErrorCallback) {
    checkOutInternal(request, null, callback, onErrorCallback);
  }

  @Override
  public void checkOut(
      long millis,
      VibeApiCompletableCallback callback,
      VibeApiErrorCallback onErrorCallback) {
    // The delay is converted from milliseconds, so 90000 becomes a 90-second Duration;
    // Duration.ofMillis also accepts negative values.
    checkOutInternal(null,  Duration.ofMillis(millis), callback, onErrorCallback);
  }

  @Override
  public void checkOut(final long millis, WaypointRequest request,
      VibeApiCompletableCallback callback, VibeApiErrorCallback onErrorCallback) {
    checkOutInternal(request,  Duration.ofMillis(millis), callback, onErrorCallback);
  }

  private void checkOutInternal(
      WaypointRequest request,
      Duration checkOutAfter,
      VibeApiCompletableCallback callback,
      VibeApiErrorCallback onErrorCallback) {
    // Check-out is performed through the service's checkInAtWaypointFor call, given the optional
    // request and the optional delay.
    ApiCallSubscriber.subscribeCompletable(journeyService.checkInAtWaypointFor(request, checkOutAfter),
        callback, onErrorCallback);
  }

  @Override public void observeSmartAlertState(
      LifecycleOwner owner,
      VibeApiObserver<SmartAlertState> observer) {
    // The subscription is tied to the owner's lifecycle through the shared holder, so no token is
    // returned to the caller.
    smartAlertHolder.observeWithLifecycle(owner, observer);
  }

  @Override
  public void observeUserStateChange(
      LifecycleOwner owner,
      VibeApiObserver<UserStateInfo> observer) {
    userStateHolder.observeWithLifecycle(owner, observer);
  }

  @Override
  public void observeUserCheckedInState(
      LifecycleOwner owner,
      VibeApiObserver<Boolean> observer) {
    checkedInHolder.observeWithLifecycle(owner, observer);
  }

  @Override
  public void observeActiveState(
      LifecycleOwner owner,
      VibeApiObserver<ActiveJourneyState> observer) {
    activeStateHolder.observeWithLifecycle(owner, observer);
  }

  @Override
  public VibeApiCancellationToken registerUserStateObserver(
      VibeApiObserver<UserStateInfo> observer) {
    // Unlike the observe methods, this returns the token from subscribe2, and the caller must
    // cancel it to stop updates.
    return userStateHolder.subscribe2(observer);
  }

  @Override
  public VibeApiCancellationToken registerUserCheckedInObserver(
      VibeApiObserver<Boolean> observer) {
    return checkedInHolder.subscribe2(observer);
  }

  @Override
  public VibeApiCancellationToken registerSmartAlertStateObserver(
      VibeApiObserver<SmartAlertState> observer) {
    return smartAlertHolder.subscribe2(observer);
  }

  @Override
  public VibeApiCancellationToken registerNextJourneyIntentsObserver(
      VibeApiObserver<Long> observer) {
    // The observer receives the epoch-millisecond values produced by epochMillisPublisher.
    return nextIntentsHolder.subscribe2(observer);
  }

  @Override
  public VibeApiCancellationToken registerActiveStateObserver(
      VibeApiObserver<ActiveJourneyState> observer) {
    return activeStateHolder.subscribe2(observer);
  }


  @Override
  public void observeNextJourneyIntentsUpdate(
      LifecycleOwner owner,
      VibeApiObserver<Long> observer) {
    nextIntentsHolder.observeWithLifecycle(owner, observer);
  }

  @Override
  @Deprecated(forRemoval = true)
  public void addUserStateObserver(VibeApiObserver<UserStateInfo> observer) {
    // Forwards to the register method and discards the returned token.
    registerUserStateObserver(observer);
  }

  @Override
  @Deprecated(forRemoval = true)
  public void addUserCheckedInObserver(VibeApiObserver<Boolean> observer) {
    registerUserCheckedInObserver(observer);
  }

  @Override
  @Deprecated(forRemoval = true)
  public void addSmartAlertStateObserver(VibeApiObserver<SmartAlertState> observer) {
    registerSmartAlertStateObserver(observer);
  }

  @Override
  @Deprecated(forRemoval = true)
  public void addNextJourneyIntentsObserver(VibeApiObserver<Long> observer) {
    registerNextJourneyIntentsObserver(observer);
  }

  @Override
  @Deprecated(forRemoval = true)
  public void addActiveStateObserver(VibeApiObserver<ActiveJourneyState> observer) {
    // Forwards to registerActiveStateObserver; the token it returns is not kept.
    registerActiveStateObserver(observer);
  }

  @Override
  @Deprecated(forRemoval = true)
  public void removeUserStateObserver(VibeApiObserver<UserStateInfo> observer) {
    // Calls the register method for this observer and cancels the token it returns.
    registerUserStateObserver(observer).cancel();
  }

  @Override
  @Deprecated(forRemoval = true)
  public void removeUserCheckedInObserver(VibeApiObserver<Boolean> observer) {
    registerUserCheckedInObserver(observer).cancel();
  }

  @Override
  @Deprecated(forRemoval = true)
  public void removeSmartAlertStateObserver(VibeApiObserver<SmartAlertState> observer) {
    registerSmartAlertStateObserver(observer).cancel();
  }

  @Override
  @Deprecated(forRemoval = true)
  public void removeActiveStateObserver(VibeApiObserver<ActiveJourneyState> observer) {
    registerActiveStateObserver(observer).cancel();
  }

  @Override
  @Deprecated(forRemoval = true)
  public void removeNextJourneyIntentsObserver(VibeApiObserver<Long> observer) {
    registerNextJourneyIntentsObserver(observer).cancel();
  }
}
