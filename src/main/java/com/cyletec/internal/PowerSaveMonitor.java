/*
 * Builds one replayed stream of LocationSettings from a SettingsSource and reports power-related
 * values from it as info metrics. For each availability value, an inner stream relays the source's
 * getExitInfos items; when available it also starts the sync work, otherwise it first emits
 * LocationSettings.DEFAULT. A background pipeline combines the user-state source's active flag
 * with the settings availability flag, and each time the combined flag changes it either
 * subscribes the sync Completable into disposables or clears them. The sync Completable is built
 * once and shared. It asks the settings source to refresh whenever the user-state source reports
 * connected or a new instant, and turns each distinct value of the per-setting streams into a
 * metric.
 */
package com.cyletec.internal;

import com.cyletec.internal.LocationSettings.PowerMode;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.time.Instant;

import org.reactivestreams.Publisher;

/** Observes power related device settings and reports their changes as metrics. */
public class PowerSaveMonitor implements JourneyStateSource {
  private static final String TAG = JourneyStateSource.class.getSimpleName();
  private final SettingsSource settingsSource;
  private final UserStateSource stateSource;
  /**
   * With replay(1) a late subscriber gets the latest settings at once; refCount(1) connects
   * upstream on the first subscriber and cancels it when the last one leaves.
   */
  private final Flowable<LocationSettings> state;
  /**
   * Holds the sync subscription made by subscribeAll, and is cleared when the combined flag
   * becomes false.
   */
  private final CompositeDisposable disposables = new CompositeDisposable();
  /**
   * Guarded by this and assigned only inside getSyncCompletable.
   */
  private Completable cachedCompletable;

  /**
   * Creates an instance of a stream manager.
   *
   * @param stateSource The source for the current processes state.
   * @param settingsSource The source of power related settings.
   */
  public PowerSaveMonitor(UserStateSource stateSource, SettingsSource settingsSource) {
    this.stateSource = stateSource;
    this.settingsSource = settingsSource;
    state =
        settingsSource
            .isAvailable()
            .flatMap(subscribe -> createStateStream(settingsSource, subscribe))
            .replay(1)
            .refCount(1);
    final Flowable<Boolean> stateChanges = stateSource.isActive();
    final Flowable<Boolean> powerChanges = settingsSource.isAvailable();

    // combineLatest pairs the latest activity flag with the latest power flag. distinctUntilChanged
    // means subscriptions are only rebuilt when the combined flag actually flips.
    CompletableUtils.subscribeInBackground(
        Flowable.combineLatest(stateChanges, powerChanges, PowerSaveMonitor::logicalAnd)
            .distinctUntilChanged()
            .flatMapCompletable(this::updateSubscriptions));
  }

  /**
   * Unboxes the value, so it serves as a filter that lets only true through.
   */
  private static boolean isTrue(Boolean value) {
    return value;
  }

  private static Boolean logicalAnd(Boolean x, Boolean y) {
    return x && y;
  }

  /**
   * Keeps only the instant; the flag only controls when combineLatest emits. With
   * startWithItem(false) the combination emits as soon as the first instant arrives, and again on
   * every later true connected value or new instant.
   */
  private static Instant selectInstant(Boolean subscribe, Instant instant) {
    return instant;
  }

  @Override
  public Flowable<Boolean> observeConnected() {
    // Each observe method reads one field from the settings stream and drops repeats, so
    // subscribers see only changes; this one reads isSensorsEnabled.
    return state.map(LocationSettings::isSensorsEnabled).distinctUntilChanged();
  }

  @Override
  public Flowable<Boolean> observeEnabled() {
    return state.map(LocationSettings::isWifiEnabled).distinctUntilChanged();
  }

  @Override
  public Flowable<Boolean> observeRunning() {
    return state.map(LocationSettings::isThrottled).distinctUntilChanged();
  }

  @Override
  public Flowable<Boolean> observeStatus() {
    return state.map(LocationSettings::isForegroundOnly).distinctUntilChanged();
  }

  @Override
  public Flowable<Boolean> observeIdle() {
    return state.map(LocationSettings::isGpsEnabled).distinctUntilChanged();
  }

  @Override
  public Flowable<PowerMode> observeAvailability() {
    return state.map(LocationSettings::getMode).distinctUntilChanged();
  }

  @Override
  public Flowable<Boolean> observeGranted() {
    return state.map(LocationSettings::isNetworkEnabled).distinctUntilChanged();
  }

  @Override
  public Flowable<LocationSettings> observeActivities() {
    return state;
  }

  private Publisher createStateStream(SettingsSource settingsSource, Boolean subscribe) {
    // LATEST backpressure keeps only the newest settings item while the downstream is slow.
    return Flowable.create(
        emitter -> emitState(subscribe, settingsSource, emitter), BackpressureStrategy.LATEST);
  }

  private void emitState(
      Boolean subscribe, SettingsSource settingsSource, FlowableEmitter emitter) {
    // One container per subscription, so cancelling that subscription stops both its sync work and
    // its settings relay.
    final CompositeDisposable disposable = new CompositeDisposable();
    if (subscribe) {
      // Because getSyncCompletable is shared, this joins a sync run that is already active instead
      // of starting a second one.
      CompletableUtils.subscribeInBackground(getSyncCompletable(), disposable);
    } else {
      // When settings are unavailable, DEFAULT is emitted first so observers receive a value
      // before any relayed item.
      emitter.onNext(LocationSettings.DEFAULT);
    }
    disposable.add(
        settingsSource
            .getExitInfos()
            .subscribeOn(Schedulers.io())
            .subscribe(emitter::onNext, emitter::onError, emitter::onComplete));
    // Clearing on cancel disposes everything this emitter started.
    emitter.setDisposable(Disposable.fromAction(disposable::clear));
  }

  /**
   * fromAction defers the work until flatMapCompletable subscribes. Because the combined flag is
   * deduplicated, a true is either the first value or follows a false that has already cleared
   * disposables.
   */
  private CompletableSource updateSubscriptions(Boolean subscribe) {
    if (subscribe) {
      return Completable.fromAction(this::subscribeAll);
    } else {
      return Completable.fromAction(disposables::clear);
    }
  }

  private void subscribeAll() {
    CompletableUtils.subscribeInBackground(getSyncCompletable(), disposables);
  }

  /**
   * Built once under the lock, so every caller gets the same instance. share() runs the merged
   * work once for all current subscribers and cancels it when the last one leaves.
   */
  public Completable getSyncCompletable() {
    synchronized (this) {
      if (cachedCompletable == null) {
        // mergeArray runs all eight parts together, and an error in any one of them ends the
        // merged Completable. Passing through toFlowable and ignoreElements is what lets share
        // apply to a Completable.
        cachedCompletable =
            Completable.mergeArray(
                    Flowable.combineLatest(
                            stateSource
                                .observeConnected()
                                .filter(PowerSaveMonitor::isTrue)
                                .startWithItem(false),
                            stateSource.observeLikelyBeOutAt(),
                            PowerSaveMonitor::selectInstant)
                        .flatMapCompletable(this::deferRefresh)
                        .subscribeOn(Schedulers.io()),
                    observeRunning()
                        .flatMapCompletable(PowerSaveMonitor::batterySaverCompletable),
                    observeGranted()
                        .flatMapCompletable(PowerSaveMonitor::backgroundRestrictedCompletable),
                    observeIdle()
                        .flatMapCompletable(PowerSaveMonitor::batteryOptimizationCompletable),
                    observeConnected().flatMapCompletable(PowerSaveMonitor::deviceIdleCompletable),
                    observeEnabled()
                        .flatMapCompletable(PowerSaveMonitor::deviceLightIdleCompletable),
                    observeAvailability()
                        .flatMapCompletable(PowerSaveMonitor::locationPowerSaverCompletable),
                    observeStatus()
                        .flatMapCompletable(PowerSaveMonitor::lowPowerStandbyCompletable))
                .toFlowable()
                .share()
                .ignoreElements();
      }
      return cachedCompletable;
    }
  }

  /**
   * The instant is ignored; defer calls refreshState again for each trigger, so every trigger
   * starts a new refresh.
   */
  private CompletableSource deferRefresh(Instant instant) {
    return Completable.defer(this.settingsSource::refreshState);
  }

  /**
   * Each helper like this one turns a single setting value into a metric through
   * Caches.cacheValue, with the message built by the supplier it receives. The pairing follows
   * getSyncCompletable, so observeRunning's isThrottled values feed batterySaverCompletable.
   */
  private static CompletableSource locationPowerSaverCompletable(PowerMode mode) {
    return Caches.cacheValue(() -> locationPowerSaverMessage(mode));
  }

  private static CompletableSource backgroundRestrictedCompletable(Boolean restricted) {
    return Caches.cacheValue(() -> backgroundRestrictedMessage(restricted));
  }

  private static CompletableSource deviceIdleCompletable(Boolean idle) {
    return Caches.cacheValue(() -> deviceIdleMessage(idle));
  }

  private static CompletableSource deviceLightIdleCompletable(Boolean idle) {
    return Caches.cacheValue(() -> deviceLightIdleMessage(idle));
  }

  private static CompletableSource lowPowerStandbyCompletable(Boolean enabled) {
    return Caches.cacheValue(() -> lowPowerStandbyMessage(enabled));
  }

  private static CompletableSource batteryOptimizationCompletable(Boolean ignored) {
    return Caches.cacheValue(() -> batteryOptimizationMessage(ignored));
  }

  private static CompletableSource batterySaverCompletable(Boolean enabled) {
    return Caches.cacheValue(() -> batterySaverMessage(enabled));
  }

  private static Metric batteryOptimizationMessage(Boolean ignored) {
    return new InfoMessage("Battery optimization ignored = %b", ignored);
  }

  private static Metric batterySaverMessage(Boolean enabled) {
    return new InfoMessage("Battery saver enabled = %b", enabled);
  }

  private static Metric lowPowerStandbyMessage(Boolean enabled) {
    return new InfoMessage("Low Power Standby enabled = %b", enabled);
  }

  private static Metric locationPowerSaverMessage(PowerMode mode) {
    return new InfoMessage("Location PowerSaver mode = %s", mode);
  }

  private static Metric backgroundRestrictedMessage(Boolean restricted) {
    return new InfoMessage("Background usage restricted = %b", restricted);
  }

  private static Metric deviceLightIdleMessage(Boolean idle) {
    return new InfoMessage("Device Light Idle = %b", idle);
  }

  private static Metric deviceIdleMessage(Boolean idle) {
    return new InfoMessage("Device Idle = %b", idle);
  }
}
