/*
 * Keeps the stored place preferences in step with runtime state and carries out the service
 * lifecycle operations on the place editor. The constructor subscribes three streams for the
 * object's whole life. The running state switches periodic work on and off; monitoring events and
 * sensor statuses are merged into debounced monitoring edits; channel permission transitions are
 * written into notification preferences. resume, pause, start, stop and reset each act once on the
 * current state. The stale check keeps a place updated within the last 23 hours and discards and
 * resets an older or missing one.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.VisibleForTesting;

public class EventScheduler implements ServiceControls {

  private static final String TAG = ServiceControls.class.getSimpleName();
  private final UserStateSource userStateSource;
  private final PlaceEditor placeEditor;
  /**
   * Holds the three constructor subscriptions; nothing here ever clears it.
   */
  private final CompositeDisposable subscriptions = new CompositeDisposable();
  /**
   * Holds only the tick-driven sync subscription, which updateWork clears whenever running turns
   * false.
   */
  private final CompositeDisposable workSubscriptions = new CompositeDisposable();

  public EventScheduler(UserStateSource userStateSource,
      MonitoringConfig monitoringConfig,
      LocationProvider locationProvider,
      TimeTicker timeTicker,
      StatusStream statusStream,
      SensorDataSource sensorData,
      TransitionStore transitionStore,
      PlaceEditor placeEditor,
      WorkJobScheduler workJobScheduler) {
    this.userStateSource = userStateSource;
    this.placeEditor = placeEditor;
    // Each running value switches work on or off through updateWork, on the io scheduler.
    subscriptions.add(userStateSource.observeRunning()
        .flatMapCompletable(running -> updateWorkCompletable(workJobScheduler,
            timeTicker,
            running))
        .doOnSubscribe(EventScheduler::ignoreDisposable)
        .subscribeOn(Schedulers.io())
        .subscribe());
    // Every emitted place restarts nothing: each one starts another applyLatestSettings, seeded
    // with that place's monitoring settings. Inner errors are logged and completed so the outer
    // subscription keeps listening.
    subscriptions.add(placeEditor.getPlace().map(UserPreferences::getMonitoring).flatMapCompletable(
            settings -> Completable.wrap(applyLatestSettings(monitoringConfig,
                locationProvider,
                statusStream,
                sensorData,
                placeEditor,
                settings))
                .doOnError(EventScheduler::logError)
                .onErrorComplete())
        .doOnError(EventScheduler::logError)
        .subscribe(() -> { }, EventScheduler::logError));
    // Each transition becomes an edit of the notification channel permissions in the place
    // preferences.
    CompletableUtils2.subscribeInBackground(
        transitionStore.observeTransitions()
            .flatMapCompletable(channelPermission -> updateChannelPermissions(placeEditor,
                channelPermission)), subscriptions);
  }

  private static void ignoreDisposable(Disposable disposable) {
  }

  private static boolean ignoreStartupError(Throwable throwable) {
    return true;
  }

  private static void logError(Throwable error) {
  }

  private static void logTick(Long ignored) {
  }

  private CompletableSource syncOnTick(Long ignored) {
    return syncIfStale().onErrorComplete();
  }

  private static CompletableSource elapsedSince(Instant instant) {
    return Completable.fromAction(() -> logElapsed(instant));
  }

  private static boolean shouldPause(Boolean running) {
    return running;
  }

  private static boolean shouldResume(Boolean running) {
    return running;
  }

  private static boolean shouldStart(Boolean running) {
    return running;
  }

  private CompletableSource discardAndReset() {
    return placeEditor.discard().andThen(placeEditor.reset());
  }

  @Override
  public Completable resume() {
    // first(false) treats a stream that completes without a value as not running; only a running
    // state triggers the stale check.
    return userStateSource.observeRunning()
        .first(false)
        .filter(EventScheduler::shouldResume)
        .flatMapCompletable(this::syncFromStart);
  }

  @CheckResult
  @VisibleForTesting
  public Completable syncIfStale() {
    // A last-update time newer than 23 hours only has its elapsed time computed. A missing or
    // older one makes the place be discarded and then reset, with any error there ignored, so the
    // returned completable still completes. For example, 22 hours ago keeps the place and 24 hours
    // ago resets it.
    return placeEditor.lastUpdated()
        .filter(EventScheduler::isWithinLast23Hours)
        .switchIfEmpty(Completable.defer(this::discardAndReset)
            .onErrorComplete(EventScheduler::ignoreStartupError).toMaybe())
        .flatMapCompletable(EventScheduler::elapsedSince);
  }

  private static boolean ignoreError(Throwable throwable) {
    return true;
  }

  private static CompletableSource updateChannelPermissions(PlaceEditor placeEditor,
      ChannelPermissions channelPermission) {
    return Completable.defer(
        () -> editChannelPermissions(placeEditor, channelPermission));
  }

  @Override
  @CheckResult
  public Completable pause() {
    return userStateSource.observeRunning()
        .first(false)
        .filter(EventScheduler::shouldPause)
        .flatMapCompletable(this::discardPlace);
  }

  @Override
  @CheckResult
  public Completable reset() {
    // Clears the terms of each emitted place; if that fails, the place is refreshed instead, and a
    // failing refresh is ignored.
    return placeEditor.getPlace()
        .flatMapCompletable(this::resetTerms)
        .onErrorResumeNext(this::refreshOrIgnore);
  }

  private CompletableSource updateWorkCompletable(WorkJobScheduler workJobScheduler,
      TimeTicker timeTicker,
      Boolean running) {
    return Completable.fromAction(() -> updateWork(running, workJobScheduler, timeTicker));
  }

  private CompletableSource syncFromStart(Boolean ignored) {
    return syncIfStale();
  }

  private void updateWork(Boolean enableWork,
      WorkJobScheduler workJobScheduler,
      TimeTicker timeTicker) {
    if (enableWork) {
      // Turning work on schedules the device settings sync and then runs one stale check, then
      // checks staleness again on every tick. syncOnTick swallows errors so a failed check does
      // not end the tick subscription.
      CompletableUtils.subscribeInBackground(workJobScheduler.scheduleDeviceSettingsSync().andThen(
          syncIfStale().onErrorComplete()));
      CompositeDisposable disposables = workSubscriptions;
      CompletableUtils2.subscribeInBackground(
          timeTicker.ticks()
              .doOnNext(EventScheduler::logTick)
              .flatMapCompletable(this::syncOnTick), disposables);
    } else {
      // Turning work off drops the tick subscription before cancelling the scheduled sync.
      workSubscriptions.clear();
      CompletableUtils.subscribeInBackground(workJobScheduler.cancelDeviceSettingsSync());
    }
  }

  private static void logElapsed(Instant lastSuc) {
    Duration elapsed = Duration.between(lastSuc, Instant.now());
    elapsed.toHoursPart();
    elapsed.toMinutesPart();
  }

  private CompletableSource deletePlace(Boolean unused) {
    return placeEditor.delete();
  }

  private CompletableSource discardPlace(Boolean unused) {
    return placeEditor.discard();
  }

  @Override
  @CheckResult
  public Completable stop() {
    // Unlike the other controls, stop saves the place without looking at the running state.
    return placeEditor.save();
  }

  @Override
  @CheckResult
  public Completable start() {
    // firstOrError fails when the running stream completes empty; otherwise the place is deleted
    // only while running.
    return userStateSource.observeRunning()
        .firstOrError()
        .filter(EventScheduler::shouldStart)
        .flatMapCompletable(this::deletePlace);
  }

  private static boolean isWithinLast23Hours(Instant lastSuc) {
    // The bound is strict, so a time exactly 23 hours ago counts as stale.
    return lastSuc.isAfter(Instant.now().minus(23L, ChronoUnit.HOURS));
  }

  private CompletableSource resetTerms(UserPreferences ignored) {
    return placeEditor.edit()
        .update(UserPreferences.UserPreferencesBuilder::clearTerms)
        .apply();
  }

  private CompletableSource refreshOrIgnore(Throwable throwable) {
    return placeEditor.refresh()
        .onErrorComplete(EventScheduler::ignoreError);
  }

  private static CompletableSource applyLatestSettings(MonitoringConfig monitoringConfig,
      LocationProvider locationProvider,
      StatusStream statusStream,
      SensorDataSource sensorData,
      PlaceEditor placeEditor,
      MonitoringSettings defaults) {

    // Every source except config starts with the stored value or its sentinel, so a combined value
    // exists as soon as the first configured event arrives. debounce keeps only the last
    // combination of a 500 ms quiet spell; three changes 200 ms apart produce one edit.
    return Flowable.combineLatest(
        monitoringConfig
            .observeEvents()
            .filter(EventScheduler::isConfigured)
            .subscribeOn(Schedulers.io()),
        locationProvider.observeStatus()
            .startWithItem(defaults.getLocation() == null
                ? LocationSensingConfig.DEFAULT
                : defaults.getLocation())
            .subscribeOn(Schedulers.io()),
        statusStream.observeStates()
            .startWithItem(defaults.getActivityRecognition() == null
                ? ActivityState.EMPTY
                : defaults.getActivityRecognition())
            .subscribeOn(Schedulers.io()),
        sensorData.getSettingsStatus()
            .startWithItem(defaults.getBluetooth() == null
                ? ServiceStatus.EMPTY
                : defaults.getBluetooth())
            .subscribeOn(Schedulers.io()),
        (config, location, activity, bluetooth) -> buildEdit(placeEditor,
            config,
            location,
            activity,
            bluetooth))
        .debounce(500, TimeUnit.MILLISECONDS)
        .flatMapCompletable(PlaceEditor.Editor::apply);
  }

  private static boolean isConfigured(AppConfig2 it) {
    // Compared by identity, so only the EMPTY instance itself is filtered out.
    return AppConfig2.EMPTY != it;
  }

  private static PlaceEditor.Editor buildEdit(PlaceEditor placeEditor,
      AppConfig2 config,
      LocationSensingConfig location,
      ActivityState activity,
      ServiceStatus bluetooth) {
    return placeEditor
        .edit()
        .update(editBuilder -> applyAppConfig(config, location, activity, bluetooth, editBuilder));
  }

  private static void applyAppConfig(
      AppConfig2 config,
      LocationSensingConfig location,
      ActivityState activity,
      ServiceStatus bluetooth,
      UserPreferences.UserPreferencesBuilder builder) {
    // An empty push token leaves the stored token as it is.
    if (Strings.isNotEmpty(config.getPushToken())) {
      builder.withPushToken(config.getPushToken());
    }
    builder.updateMonitoring(monitoringBuilder ->
        applyMonitoringConfig(config, location, activity, bluetooth, monitoringBuilder));
  }

  private static void applyMonitoringConfig(
      AppConfig2 config,
      LocationSensingConfig location,
      ActivityState activity,
      ServiceStatus bluetooth,
      MonitoringSettings.MonitoringSettingsBuilder monitoring) {
    if (config.getMonitoringStrategy() != null) {
      monitoring.setStrategy(config.getMonitoringStrategy());
    }
    // The sentinels seeded in applyLatestSettings are mapped back to null by identity, so unset
    // sensor settings stay unset. An inactive config clears all three.
    if (config.isActive()) {
      monitoring.setActive(true)
          .setLocation(LocationSensingConfig.DEFAULT == location ? null : location)
          .setActivityRecognition(ActivityState.EMPTY == activity ? null : activity)
          .setBluetooth(ServiceStatus.EMPTY == bluetooth ? null : bluetooth);
    } else {
      monitoring.setActive(false)
          .setLocation(null)
          .setActivityRecognition(null)
          .setBluetooth(null);
    }
  }

  private static CompletableSource editChannelPermissions(PlaceEditor placeEditor,
      ChannelPermissions channels) {
    // Built inside the defer in updateChannelPermissions, so the edit starts only when subscribed.
    return placeEditor
        .edit()
        .update(suBuilder -> applyChannelsToPreferences(channels, suBuilder))
        .apply();
  }

  private static void applyChannelsToPreferences(ChannelPermissions channels,
      UserPreferences.UserPreferencesBuilder builder) {
    builder.updateNotification(notificationBuilder ->
        applyChannelPermissionFields(channels, notificationBuilder));
  }

  private static void applyChannelPermissionFields(ChannelPermissions model,
      ChannelPermissions.Builder builder) {
    builder.setChannels(model.getChannels()).setPermission(model.getPermission());
  }
}
