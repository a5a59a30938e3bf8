/*
 * Tracks whether the user is at one of their saved places and saves that state. Once started,
 * every location fix is scored against all saved places; each place's entry state is kept,
 * replaced or closed, and the sorted list is saved through UserPlaceRepository. Separately,
 * repository place states are reduced to changes of the best-scoring occupied place, and each
 * change is saved. Stopping clears both subscriptions and deletes all places.
 */
package com.cyletec.internal;

import android.location.Location;
import android.util.Log;

import androidx.annotation.CheckResult;
import androidx.annotation.RestrictTo;

import com.cyletec.model.domain.place.GeoPosition;
import com.cyletec.model.domain.place.UserPlace;
import com.cyletec.model.domain.place.UserPlaceEntryState;
import com.cyletec.model.domain.place.UserPlaceState;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.jetbrains.annotations.VisibleForTesting;
import org.reactivestreams.Publisher;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class UserPlaceStateMonitor extends ActivationController implements MarkerInterface {

  private static final String TAG = "rs";
  /**
   * Holds both onStart subscriptions; onStop calls clear(), which, unlike dispose(), leaves it
   * usable for a later onStart.
   */
  private final CompositeDisposable subscriptions = new CompositeDisposable();
  private final LocationProvider locationProvider;
  private final Flowable<UserPlaceState> placeState;
  private final UserPlaceRepository placeStore;


  public UserPlaceStateMonitor(
      NetworkStateProvider networkStateProvider,
      DwellDetector beaconStateSource,
      LocationProvider locationProvider,
      UserPlaceRepository placeStore
  ) {
    // The activation stream: the user-place flag from the dwell state picks either network state
    // or a constant TrackingMode.OFF, and switchMap drops the old source whenever the flag
    // changes.
    super(beaconStateSource
        .observeState()
        .map(MonitoringConfig2::isUserPlaceMonitoringEnabled)
        .switchMap(enabled -> selectStateSource(networkStateProvider, enabled)));
    this.locationProvider = locationProvider;
    this.placeStore = placeStore;
    // The current state comes first, then updates; replay and cache let onStart and
    // buildEntryStates share one upstream subscription instead of each querying the repository.
    this.placeState =
        Flowable
            .defer(() -> mergeEntrySources(placeStore))
            .replay(1)
            .refCount(1)
            .cache();
  }

  private static Publisher selectStateSource(
      NetworkStateProvider networkStateProvider,
      Boolean enabled
  ) {
    return enabled ? networkStateProvider.observe() : Flowable.just(TrackingMode.OFF);
  }

  private static Publisher<UserPlaceState> mergeEntrySources(UserPlaceRepository placeStore) {
    return Flowable.mergeArray(
        placeStore.getCurrentState().toFlowable(),
        placeStore.observeStates()
    );
  }

  @Override
  public void onStart() {
    CompletableUtils.subscribeInBackground(
        locationProvider
            .observeLocations()
            .flatMapCompletable(this::handleLocation),
        subscriptions
    );
    // pickLatestState returns the previous object while the best occupied place is unchanged, so
    // distinctUntilChanged drops it; skip(1) discards the first state, so only later changes are
    // saved. Save errors are logged and swallowed per state, keeping the stream alive.
    subscriptions.add(placeState
        .scan(UserPlaceStateMonitor::pickLatestState)
        .distinctUntilChanged()
        .skip(1)
        .flatMapCompletable(state -> Completable.wrap(placeStore.saveState(state))
            .doOnError(UserPlaceStateMonitor::logError)
            .onErrorComplete())
        .subscribeOn(Schedulers.io())
        .subscribe(
            UserPlaceStateMonitor::onDone,
            UserPlaceStateMonitor::logError
        )
    );
  }

  @Override
  public void onStop() {
    subscriptions.clear();
    CompletableUtils.subscribeInBackground(placeStore.deleteAllPlaces());
  }

  private CompletableSource handleLocation(Location location) {
    var position = LocationUtils.toGeoPosition(location);
    var timestamp = Instant.ofEpochMilli(location.getTime());
    // shouldIgnoreError accepts every error, so one failed fix completes quietly instead of ending
    // the location stream.
    return syncPlaceEntries(position, timestamp)
        .onErrorComplete(UserPlaceStateMonitor::shouldIgnoreError);
  }

  private static boolean shouldIgnoreError(Throwable e) {
    return true;
  }

  private static UserPlaceState pickLatestState(UserPlaceState old, UserPlaceState latest) {
    // Best means the highest score among entries at a place, or null. Same place or both null
    // keeps old: old best A at 0.8 and new best A at 0.5 keeps old; new best B returns latest.
    var bestOld = old
        .getEntryStates()
        .stream()
        .filter(UserPlaceEntryState::atUserPlace)
        .max(Comparator.comparingDouble(UserPlaceEntryState::getScore))
        .orElse(null);
    var bestLatest = latest
        .getEntryStates()
        .stream()
        .filter(UserPlaceEntryState::atUserPlace)
        .max(Comparator.comparingDouble(UserPlaceEntryState::getScore))
        .orElse(null);
    var isSame =
        (bestLatest == null && bestOld == null)
            || (bestLatest != null &&
            bestOld != null &&
            bestLatest.getUserPlace().equals(bestOld.getUserPlace()));
    return isSame ? old : latest;
  }

  private static void logError(Throwable e) {
    Log.e(TAG, "Saving user place state failed", e);
  }

  private static void onDone() {
  }

  /**
   * Creates entry states for given event and saves them into {@link UserPlaceRepository}.
   *
   * @param event     geolocation fix
   * @param timestamp geolocation fix timestamp
   */

  @CheckResult
  @VisibleForTesting
  public Completable syncPlaceEntries(GeoPosition event, Instant timestamp) {
    // Loads all places, builds their entry states against the place state, sorts them from high
    // score to low and saves the list in one call.
    return placeStore
        .getAllPlaces()
        .flatMapObservable(it -> this.buildEntryStates(event, timestamp, (List) it))
        .sorted(Comparator.comparing(UserPlaceEntryState::getScore).reversed())
        .toList()
        .flatMapCompletable(placeStore::saveEntryStates);
  }

  private ObservableSource<UserPlaceEntryState> buildEntryStates(GeoPosition position, Instant timestamp, List places) {
    // Uses the first state placeState emits, or UserPlaceState.EMPTY if it completes without one.
    return placeState
        .first(UserPlaceState.EMPTY)
        .flatMapObservable(state -> emitForState(places, position, timestamp, state));
  }

  private ObservableSource<UserPlaceEntryState> emitForState(
      List places, GeoPosition position, Instant timestamp,
      UserPlaceState state
  ) {
    return Observable.create(emitter -> emitEntryStates(state, places, position, timestamp, emitter));
  }

  private void emitEntryStates(
      UserPlaceState state,
      List places,
      GeoPosition position,
      Instant timestamp,
      ObservableEmitter emitter
  ) {
    // remainingEntries is this same copy, so entries matched in emitEntryForPlace are removed
    // before the exit pass; leftovers belong to places no longer listed.
    ArrayList entryStates = new ArrayList(state.getEntryStates());
    List remainingEntries = entryStates;
    places.forEach(it -> this.emitEntryForPlace(
        position,
        remainingEntries,
        emitter,
        timestamp,
        (UserPlace) it
    ));
    entryStates.forEach(entry -> emitExit(emitter, timestamp, (UserPlaceEntryState) entry));
    emitter.onComplete();
  }

  private void emitEntryForPlace(
      GeoPosition event,
      List remainingEntries,
      ObservableEmitter emitter,
      Instant timestamp,
      UserPlace place
  ) {
    var score = computeScore(place, event);
    var entryState = (UserPlaceEntryState) remainingEntries
        .stream()
        .filter(state -> isSamePlace(place, (UserPlaceEntryState) state))
        .findAny()
        .orElse(null);
    if (entryState != null) {
      remainingEntries.remove(entryState);
      // A score within 0.1 of the existing one keeps that entry and its original createdAt; 0.5 to
      // 0.5 re-emits it, 0.5 to 0.8 builds a new one.
      if (Math.abs(score - entryState.getScore()) < 0.1) {
        emitter.onNext(entryState); // score barely changed: re-emit the existing entry
        return;
      }
    }
    // Present only for a positive score, which computeScore gives within about 95 m.
    emitter.onNext(new UserPlaceEntryState.Builder(place)
        .createdAt(timestamp)
        .withScore(score)
        .presentAtPlace(score > 0)
        .build());
  }

  private static boolean isSamePlace(UserPlace place, UserPlaceEntryState state) {
    return place.getId().equals(state.getUserPlace().getId());
  }

  private static void emitExit(
      ObservableEmitter emitter, Instant timestamp, UserPlaceEntryState entry
  ) {
    // Only entries still at the place yield an exit, with present false and no score set.
    if (entry.atUserPlace()) {
      emitter.onNext(new UserPlaceEntryState.Builder(entry.getUserPlace())
          .createdAt(timestamp)
          .presentAtPlace(false)
          .build());
    }
  }

  @VisibleForTesting
  public double computeScore(UserPlace place, GeoPosition position) {
    // Falls by 0.1 per 10 m from 1.0, rounded to one decimal: 34 m gives 0.7, 96 m gives 0.0, and
    // 250 m gives -1.5.
    double rawScore = 1 - (LocationUtils.distanceMeters(place.getPosition(), position) / 100);
    return Math.round(rawScore * 10) / 10.0;
  }

}
