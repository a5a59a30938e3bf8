/*
 * Turns monitoring settings and many reactive device, permission and account streams into error
 * and warning reports on a VibeStateStore, and keeps the stored check-in and registration flags
 * consistent. initialize writes the API key and strategy through one config editor, starts
 * long-lived subscriptions in setupDisposables, opens the init latch and then runs the shared
 * initializeOnce. When the config's active flag turns on, a second set of subscriptions starts in
 * checkInDisposables; when it turns off, those are cleared and the reported errors and most
 * warnings are reset. Check-in state is resolved by isCheckedIn and onCheckedInStateChanged and
 * written through setRegistrationState.
 */
package com.cyletec.internal;

import static com.cyletec.model.api.VibeStateError.ACTIVITY_RECOGNITION_PERMISSION_MISSING;
import static com.cyletec.model.api.VibeStateError.GOOGLE_PLAY_SERVICES;
import static com.cyletec.model.api.VibeStateError.INITIALIZING;
import static com.cyletec.model.api.VibeStateError.LOCATION_DISABLED;
import static com.cyletec.model.api.VibeStateError.LOCATION_PERMISSION_MISSING;
import static com.cyletec.model.api.VibeStateError.MISSING_API_KEY;
import static com.cyletec.model.api.VibeStateWarning.AIRPLANE_MODE_ENABLED;
import static com.cyletec.model.api.VibeStateWarning.BACKGROUND_LOCATION_PERMISSION_MISSING;
import static com.cyletec.model.api.VibeStateWarning.BACKGROUND_USAGE_RESTRICTED;
import static com.cyletec.model.api.VibeStateWarning.BATTERY_OPTIMIZATION_ENABLED;
import static com.cyletec.model.api.VibeStateWarning.BATTERY_SAVER_ENABLED;
import static com.cyletec.model.api.VibeStateWarning.DEVICE_STORAGE_LOW;
import static com.cyletec.model.api.VibeStateWarning.LOCATIONS_MOCKED;
import static com.cyletec.model.api.VibeStateWarning.PRECISE_LOCATION_PERMISSION_MISSING;
import static com.cyletec.model.api.VibeStateWarning.STEP_COUNT_SENSOR_MISSING;
import static com.cyletec.model.api.data.MonitoringStrategy.CHECK_IN;
import static com.cyletec.model.api.data.MonitoringStrategy.NO_MONITORING;

import android.content.Context;

import androidx.annotation.CheckResult;

import com.cyletec.model.api.VibeStateWarning;
import com.cyletec.model.api.data.MonitoringStrategy;
import com.cyletec.service.BootBroadcastReceiver;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Optional;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import org.jetbrains.annotations.VisibleForTesting;

public class VibeStateController {
    private static final String TAG = "cu";

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes; warnLowStorage uses a strict less-than, so exactly this
     * many free bytes clears the warning.
     */
    public static final int LOW_STORAGE_THRESHOLD_BYTES = 10 * 1024 * 1024; // 10MB

    private final ServiceConnector application;

    private final VibeStateStore stateReporter;
    private final AccountDataSource accountStore;
    /**
     * Used here only for observeFreeSpace, whose values drive the low-storage warning.
     */
    private final CacheSpaceProvider registrationStore;
    /**
     * Used only as the instant source handed to the reporter in subscribeToAll.
     */
    private final JourneyTimeSource deviceStatusStore;
    /**
     * Only its check-in-allowed stream is used; each value is fed to onCheckedInStateChanged.
     */
    private final CheckInApi sensorStore;
    /**
     * Supplies the battery-saver, battery-optimization and background-usage streams
     * (observeRunning, observeIdle, observeGranted).
     */
    private final JourneyStateSource activityStore;
    private final InstantSupplier clock;
    /**
     * Enables sensors during initialization and supplies the activity-recognition, Play services
     * and four location-related streams.
     */
    private final LocationStatus permissionStore;
    /**
     * Used only for the airplane-mode stream.
     */
    private final NetworkStateMonitor powerStore;
    /**
     * Read once per active monitoring strategy to get the step counter status.
     */
    private final StepCounterSource monitoringStore;
    /**
     * Persisted configuration: API key, strategy, enabled and active flags and the stored check-in
     * end time.
     */
    private final MonitoringConfig configStore;

    /**
     * Shared, cached initialization run; read and written only under synchronized(this) and set
     * back to null when a run completes, so the next call starts a fresh one.
     */
    private Completable initCompletable;
    /**
     * Counted down once, after initialize has applied settings and started subscriptions; a
     * CountDownLatch cannot be reset, so the controller stays initialized afterwards.
     */
    private final CountDownLatch initLatch = new CountDownLatch(1);

    private final CompositeDisposable setupDisposables = new CompositeDisposable();
    /**
     * Subscriptions that live only while the config is active; cleared when it turns inactive so
     * the next activation starts a fresh set.
     */
    private final CompositeDisposable checkInDisposables = new CompositeDisposable();

    /**
     * Only stores the collaborators; nothing is subscribed until initialize is called.
     */
    @SuppressWarnings({"ParameterNumber", "PMD.ExcessiveParameterList"})
    public VibeStateController(
            ServiceConnector application,
            VibeStateStore stateReporter,
            AccountDataSource accountStore,
            JourneyTimeSource deviceStatusStore,
            CheckInApi sensorStore,
            JourneyStateSource activityStore,
            LocationStatus permissionStore,
            InstantSupplier clock,
            NetworkStateMonitor powerStore,
            StepCounterSource monitoringStore,
            MonitoringConfig configStore,
            CacheSpaceProvider registrationStore) {

        this.application = application;

        this.stateReporter = stateReporter;
        this.accountStore = accountStore;
        this.deviceStatusStore = deviceStatusStore;
        this.sensorStore = sensorStore;
        this.activityStore = activityStore;
        this.permissionStore = permissionStore;
        this.clock = clock;
        this.powerStore = powerStore;
        this.monitoringStore = monitoringStore;
        this.configStore = configStore;
        this.registrationStore = registrationStore;
    }

    public boolean isInitialized() {
        // The count reaches 0 only through markInitialized.
        return initLatch.getCount() <= 0;
    }

    @CheckResult
    public Completable initialize(MonitoringSetting monitoringSettings) {
        // configStore.edit() runs when initialize is called, not when it is subscribed. The steps
        // are ordered: the settings are applied and the editor committed, then subscribeToAll
        // runs, then the latch opens, and only then does the shared initialization run, so
        // initializeForContext sees isInitialized as true. An error while applying settings stops
        // the chain before any subscription starts.
        return Single.just(configStore.edit())
                .flatMapCompletable(editor -> this.applyCheckedInState(monitoringSettings, editor))
                .andThen(Completable.fromAction(this::subscribeToAll))
                .doOnComplete(this::markInitialized)
                .andThen(Completable.defer(this::initializeOnce));
    }

    @CheckResult
    @VisibleForTesting
    public Completable setCheckedInState(final boolean checkedIn) {
        // Deferred so applyCheckedIn runs at subscribe time; true only sets the reporter's
        // registered flag, false first clears the registration state and then sets the flag to
        // false.
        return Completable.defer(() -> applyCheckedIn(checkedIn));
    }

    @CheckResult
    @VisibleForTesting
    public Completable onCheckedInStateChanged(final boolean checkedIn) {
        // Continues only for the CHECK_IN strategy; the message is handed to RxUtils.requireValue
        // for the other case. If the account is registered, the stored end time is read and
        // checkInIfStale decides the flags; if not, checkOut runs and the empty result ends the
        // chain, so a check-in request while unregistered yields an IllegalStateException.
        // isIgnorableCheckInError returns true, so every error, that one included, ends in
        // completion.
        return RxUtils.requireValue(
                "onCheckedInStateChanged called but not allowed to check in/out by configured strategy",
                        stateReporter.getMonitoringStrategy().filter(VibeStateController::isCheckInStrategy))
                .flatMap(this::getStrategyState)
                .filter(VibeStateController::isTrue)
                .switchIfEmpty(Completable.defer(() -> checkOut(checkedIn)).toMaybe())
                .flatMapSingle(this::getCurrentCheckIn)
                .flatMapCompletable(currentCheckIn -> checkInWithOptional(checkedIn, currentCheckIn))
                .onErrorComplete(VibeStateController::isIgnorableCheckInError);
    }

    /**
     * An absent end time becomes Optional.empty so the chain keeps going; the strategy flag itself
     * is not used.
     */
    private SingleSource<Optional<Instant>> getCurrentCheckIn(Boolean strategyState) {
        return configStore.getEndedAt().map(Optional::of).defaultIfEmpty(Optional.empty());
    }

    private CompletableSource checkInWithOptional(final boolean checkedIn, Optional<Instant> currentCheckIn) {
        return Completable.defer(() -> checkInIfStale(currentCheckIn, checkedIn));
    }

    /**
     * The check-in request is published before the registration state is written.
     */
    private CompletableSource setCheckedInFlags(
            final boolean checkedIn, final boolean registered) {
        return stateReporter
                .publishCheckInRequested(checkedIn)
                .andThen(setRegistrationState(registered));
    }

    public Single<Boolean> isCheckedIn() {
        // Only the first isActive value counts; false answers false directly, true is resolved
        // against the stored end time and strategy.
        return stateReporter
                .isActive()
                .firstOrError()
                .flatMap(this::resolveCheckedIn);
    }

    private SingleSource<Boolean> getStrategyState(MonitoringStrategy monitoringStrategy) {
        // Ignores the strategy and answers whether the account is registered.
        return accountStore.isRegistered();
    }

    private CompletableSource reportAirplaneModeCompletable(final Boolean airplaneModeEnabled) {
        return Completable.fromAction(() -> reportAirplaneModeState(airplaneModeEnabled));
    }

    private void reportAirplaneModeState(final Boolean airplaneModeEnabled) {
        // Unboxes the flag, so a null value throws NullPointerException; the same holds for the
        // other Boolean report methods below.
        if (airplaneModeEnabled) {
            stateReporter.onWarning(AIRPLANE_MODE_ENABLED);
        } else {
            stateReporter.onWarningCleared(AIRPLANE_MODE_ENABLED);
        }
    }

    private CompletableSource reportBatterySaverCompletable(
            final Boolean batterySaverModeEnabled) {
        return Completable.fromAction(() -> reportBatterySaverState(batterySaverModeEnabled));
    }

    private void reportBatterySaverState(final Boolean batterySaverModeEnabled) {
        if (batterySaverModeEnabled) {
            stateReporter.onWarning(BATTERY_SAVER_ENABLED);
        } else {
            stateReporter.onWarningCleared(BATTERY_SAVER_ENABLED);
        }
    }

    private CompletableSource reportBatteryOptimizationCompletable(
            final Boolean batteryOptimizationEnabled) {
        return Completable.fromAction(
                () -> reportBatteryOptimizationState(batteryOptimizationEnabled));
    }

    private void reportBatteryOptimizationState(final Boolean batteryOptimizationEnabled) {
        // the positive condition does not trigger the warning
        if (batteryOptimizationEnabled) {
            stateReporter.onWarningCleared(BATTERY_OPTIMIZATION_ENABLED);
        } else {
            stateReporter.onWarning(BATTERY_OPTIMIZATION_ENABLED);
        }
    }

    private CompletableSource reportBackgroundUsageCompletable(
            final Boolean backgroundUsageEnabled) {
        return Completable.fromAction(() -> reportBackgroundUsageState(backgroundUsageEnabled));
    }

    /**
     * True raises BACKGROUND_USAGE_RESTRICTED, false clears it.
     */
    private void reportBackgroundUsageState(final Boolean backgroundUsageEnabled) {
        if (backgroundUsageEnabled) {
            stateReporter.onWarning(BACKGROUND_USAGE_RESTRICTED);
        } else {
            stateReporter.onWarningCleared(BACKGROUND_USAGE_RESTRICTED);
        }
    }

    /**
     * DEVICE_STORAGE_LOW and LOCATIONS_MOCKED are excluded, so disabling monitoring leaves those
     * two warnings as they were.
     */
    private static boolean isReportableWarning(VibeStateWarning vibeStateWarning) {
        return vibeStateWarning != DEVICE_STORAGE_LOW && vibeStateWarning != LOCATIONS_MOCKED;
    }

    private void updateStepCounterState(final SyncStatus3 syncUnavailable) {
        // Only NOT_AVAILABLE raises the warning; any other value, null included, clears it.
        if (SyncStatus3.NOT_AVAILABLE == syncUnavailable) {
            stateReporter.onWarning(STEP_COUNT_SENSOR_MISSING);
        } else {
            stateReporter.onWarningCleared(STEP_COUNT_SENSOR_MISSING);
        }
    }

    private CompletableSource updateStepCounterCompletable(final SyncStatus3 syncUnavailable) {
        return Completable.fromAction(() -> updateStepCounterState(syncUnavailable));
    }

    /**
     * Maps the four latest location values to reports by position. Example with (false, true,
     * false, true): LOCATION_PERMISSION_MISSING recovered, precise warning raised, background
     * warning raised, LOCATION_DISABLED recovered, returns true.
     */
    private Boolean reportLocationPermissions(
            @SuppressWarnings("BooleanParameter") final Boolean noLocationPermission,
            @SuppressWarnings("BooleanParameter") final Boolean noPrecisePermission,
            @SuppressWarnings("BooleanParameter") final Boolean noBackgroundPermission,
            @SuppressWarnings("BooleanParameter") final Boolean locationDisabled) {

        // The first flag wins over the second: when both are false the error is raised and the
        // precise-location warning is left untouched.
        if (noLocationPermission) {
            stateReporter.onVibeStateErrorRecovered(LOCATION_PERMISSION_MISSING);
            stateReporter.onWarningCleared(PRECISE_LOCATION_PERMISSION_MISSING);
        } else if (noPrecisePermission) {
            stateReporter.onVibeStateErrorRecovered(LOCATION_PERMISSION_MISSING);
            stateReporter.onWarning(PRECISE_LOCATION_PERMISSION_MISSING);
        } else {
            stateReporter.onVibeStateError(LOCATION_PERMISSION_MISSING);
        }

        if (noBackgroundPermission) {
            stateReporter.onWarningCleared(BACKGROUND_LOCATION_PERMISSION_MISSING);
        } else {
            stateReporter.onWarning(BACKGROUND_LOCATION_PERMISSION_MISSING);
        }

        if (locationDisabled) {
            stateReporter.onVibeStateErrorRecovered(LOCATION_DISABLED);
        } else {
            stateReporter.onVibeStateError(LOCATION_DISABLED);
        }

        // The combined value is discarded by noOpCompletable in the caller.
        return noLocationPermission || noPrecisePermission || noBackgroundPermission || locationDisabled;
    }

    private void reportPlayServicesState(final Boolean playServicesMissing) {
        // True recovers the GOOGLE_PLAY_SERVICES error, false raises it.
        if (playServicesMissing) {
            stateReporter.onVibeStateErrorRecovered(GOOGLE_PLAY_SERVICES);
        } else {
            stateReporter.onVibeStateError(GOOGLE_PLAY_SERVICES);
        }
    }

    private CompletableSource reportPlayServicesStateCompletable(
            final Boolean playServicesAvailable) {
        return Completable.fromAction(() -> reportPlayServicesState(playServicesAvailable));
    }

    private void reportActivityRecognitionState(final Boolean permissionMissing) {
        // True recovers the activity-recognition error, false raises it.
        if (permissionMissing) {
            stateReporter.onVibeStateErrorRecovered(ACTIVITY_RECOGNITION_PERMISSION_MISSING);
        } else {
            stateReporter.onVibeStateError(ACTIVITY_RECOGNITION_PERMISSION_MISSING);
        }
    }

    private CompletableSource reportActivityRecognitionCompletable(
            final Boolean activityRecognitionMissing) {
        return Completable.fromAction(
                () -> reportActivityRecognitionState(activityRecognitionMissing));
    }
    @SuppressWarnings("PMD.NonStaticInitializer")
    private void subscribeToAll() {
        // Each account status value updates the activity-recognition error; initializeOnce runs
        // only after the status stream completes, and isIgnorableAccountError returns true, so any
        // error ends the subscription quietly.
        RxUtils.subscribeInBackground(
                accountStore
                        .observeStatus()
                        .flatMapCompletable(this::reportActivityRecognitionCompletable)
                        .andThen(Completable.defer(this::initializeOnce))
                        .onErrorComplete(VibeStateController::isIgnorableAccountError),
                setupDisposables);

        // Each change of the active flag (repeats dropped by distinctUntilChanged) toggles boot
        // receiver, monitoring subscriptions and state metric; isIgnorableSettingsError returns
        // false, so errors here are passed on rather than completed.
        RxUtils.subscribeInBackground(
                configStore
                        .observeEvents()
                        .map(AppConfig2::isActive)
                        .distinctUntilChanged()
                        .flatMapCompletable(this::applyEnabledState)
                        .onErrorComplete(VibeStateController::isIgnorableSettingsError),
                setupDisposables);

        // Hands over a method reference, so the reporter pulls timestamps from deviceStatusStore
        // whenever it needs them.
        stateReporter.setInstantSource(deviceStatusStore::observeTimestamps);

        // Each likely-out time re-runs isCheckedIn, which can write the registration state as
        // false when the stored check-in has ended.
        RxUtils.subscribeInBackground(
                stateReporter
                        .observeLikelyBeOutAt()
                        .flatMapCompletable(this::checkLastCheckIn),
                setupDisposables);

        // Reads the strategy once: anything other than CHECK_IN publishes "check-in not requested"
        // and stops; CHECK_IN follows the check-in-allowed stream.
        RxUtils.subscribeInBackground(
                stateReporter
                        .getMonitoringStrategy()
                        .filter(VibeStateController::isCheckInStrategy)
                        .switchIfEmpty(stateReporter.publishCheckInRequested(false).toMaybe())
                        .flatMapCompletable(this::handleStrategyChange),
                setupDisposables);

        RxUtils.subscribeInBackground(
                registrationStore
                        .observeFreeSpace()
                        .flatMapCompletable(this::checkLowStorageCompletable),
                setupDisposables);
    }

    /**
     * The instant is not used; the result is only null-checked and errors are swallowed because
     * isIgnorableError returns true.
     */
    private CompletableSource checkLastCheckIn(Instant checkedInUntil) {
        return isCheckedIn()
                .flatMapCompletable(VibeStateController::nullCheckCompletable)
                .onErrorComplete(VibeStateController::isIgnorableError);
    }

    private MaybeSource<Boolean> checkInMaybeDeferred(Boolean checkedIn) {
        return Maybe.defer(() -> checkInMaybe(checkedIn));
    }

    private MaybeSource<Boolean> checkInMaybe(Boolean checkedIn) {
        // Empty lets resolveCheckedIn fall back to TRUE; false clears the registration state and
        // emits false.
        if (checkedIn) {
            return Maybe.empty();
        }
        return setRegistrationState(false)
                .andThen(Maybe.just(false));
    }

    private SingleSource<Boolean> getCheckInRequested(MonitoringStrategy monitoringStrategy) {
        // Falls back to FALSE when the stream ends without a value.
        return stateReporter.observeCheckInRequested().first(Boolean.FALSE);
    }

    /**
     * Active with a stored end time: checkInStatus decides. Active without one: for CHECK_IN the
     * first check-in request decides (true gives TRUE, false clears the registration state and
     * gives false); any other strategy gives TRUE. Inactive always gives false.
     */
    private SingleSource<Boolean> resolveCheckedIn(Boolean active) {
        if (active) {
            return configStore.getEndedAt()
                    .flatMapSingle(this::checkInStatus)
                    .switchIfEmpty(configStore.getStrategy()
                            .filter(VibeStateController::isCheckInStrategy)
                            .flatMapSingle(this::getCheckInRequested)
                            .flatMap(this::checkInMaybeDeferred)
                            .switchIfEmpty(Completable.fromAction(VibeStateController::noOp)
                                    .andThen(Single.just(Boolean.TRUE))));
        }
        return Single.just(Boolean.FALSE);
    }

    private SingleSource<Boolean> checkInStatus(final Instant checkedInUntil) {
        final Instant now = clock.getInstant();
        final Instant plus59Sec = now.plusSeconds(59);

        // A check-in ending within 59 seconds of now already counts as ended. With the end at
        // t=100 s: now t=50 gives 109 after 100, so it ends; now t=40 gives 99, so it is still
        // valid.
        if (plus59Sec.isAfter(checkedInUntil)) {
            final double diff = (double) Duration.between(checkedInUntil, now).toMillis() / 1000;
            if (diff <= 0.0) {
                Math.abs(diff);
            }

            // Persists the ended state before answering false.
            return setRegistrationState(false).andThen(Single.just(false));
        }

        Duration.between(clock.getInstant(), checkedInUntil).toMillis();
        checkedInUntil.toString();

        return Single.just(true);
    }

    /**
     * Still valid means no end time or the end not yet passed. Cases: no end time and true gives
     * true; no end time and false gives false; end not passed gives true either way; end passed
     * gives false. The request is published as isRegister, the registration state as
     * shouldCheckin.
     */
    private Completable checkInIfStale(Optional<Instant> checkedInUntil, boolean isRegister) {
        boolean stillValid =
                !checkedInUntil.isPresent() ||
                        !clock.getInstant().isAfter(checkedInUntil.get());

        boolean shouldCheckin = stillValid && (isRegister || checkedInUntil.isPresent());
        return Completable.defer(() -> setCheckedInFlags(isRegister, shouldCheckin));
    }

    /**
     * onErrorComplete without a predicate drops any failure, including the NullPointerException a
     * null byte count would cause.
     */
    private CompletableSource checkLowStorageCompletable(final Long availableBytes) {
        return Completable.fromAction(() -> warnLowStorage(availableBytes)).onErrorComplete();
    }

    private void warnLowStorage(final Long availableBytes) {
        // Below the threshold the warning is raised and a low-storage metric is passed to
        // Caches.putValue as a Callable that builds it; otherwise the warning is cleared.
        if (availableBytes < LOW_STORAGE_THRESHOLD_BYTES) {
            stateReporter.onWarning(DEVICE_STORAGE_LOW);
            Caches.putValue((Callable<Metric>) () -> buildStorageEvent(availableBytes));
        } else {
            stateReporter.onWarningCleared(DEVICE_STORAGE_LOW);
        }
    }

    private static Metric buildStorageEvent(Long availableBytes) {
        return new LowStorageError.LowStorageErrorBuilder()
                .setAvailableBytes(availableBytes)
                .build();
    }

    private CompletableSource applyCheckedIn(boolean checkedIn){
        // Unchecking writes the registration state false before the reporter's registered flag;
        // checking in only sets that flag.
        return checkedIn ? stateReporter.setRegisteredAsync(true) : setRegistrationState(false).andThen(stateReporter.setRegisteredAsync(false));
    }

    private Completable checkOut(boolean checkedIn) {
        // Checking in while unregistered is rejected with an error; checking out publishes the
        // request as false, then clears the registration state.
        return checkedIn
                ? Completable.error(
                new IllegalStateException("onCheckedInStateChanged = true called but not registered"))
                : stateReporter.publishCheckInRequested(false).andThen(setRegistrationState(false));
    }

    private void markInitialized() {
        // Opens the latch read by isInitialized; the latch only counts down once.
        initLatch.countDown();
    }

    /* Shares one pending initialization; it is released again once it completes. */
    @SuppressWarnings("PMD.NonStaticInitializer")
    @CheckResult
    public Completable initializeOnce() {
        synchronized (this) {
            if (initCompletable == null) {
                // cache() makes concurrent subscribers share one run on the io scheduler. Errors
                // are turned into completion before doOnComplete, so a failed run also clears the
                // shared instance and the next call retries.
                initCompletable =
                        Completable.defer(this::initializeLazily)
                                .onErrorComplete(VibeStateController::isIgnorableErrorFlag)
                                .doOnComplete(this::clearInitCompletable)
                                .subscribeOn(Schedulers.io())
                                .cache();
            }
            return initCompletable;
        }
    }

    /**
     * Until {@link #initialize(MonitoringSetting)} has completed, raises the initializing error
     * and returns a completed {@link Completable}.
     */
    @CheckResult
    private Completable initializeForContext(final Context context) {
        // Reports INITIALIZING and completes without work when called before the latch opens, for
        // example from the account status stream.
        if (!isInitialized()) {
            stateReporter.onVibeStateError(INITIALIZING);
            return Completable.complete();
        }
        stateReporter.onVibeStateErrorRecovered(INITIALIZING);
        // For NO_MONITORING only the registered flag is refreshed and the chain ends without
        // enabling sensors; any other strategy reads registration and then enables sensors and
        // sets the flag together.
        return stateReporter
                .getMonitoringStrategy()
                .filter(VibeStateController::isMonitoringActive)
                .switchIfEmpty(Completable.defer(this::refreshAccountState).toMaybe())
                .flatMapSingle(this::getAccountStateSingle)
                .flatMapCompletable(accountState -> this.initializeWithContextAndEnable(context, accountState));
    }

    private CompletableSource initializeLazily() {
        return initializeForContext(application.getApplicationContext());
    }

    private Completable applyCheckedInState(final MonitoringSetting monitoringSettings,
                                            final MonitoringConfig.MonitoringConfigEditor configEditor) {
        // The three steps run concurrently and all write to the same editor; the editor is applied
        // only after all of them complete, and any error skips the apply.
        return Completable
                .mergeArray(
                        configStore
                                .getApiKey()
                                .flatMapCompletable(storedApiKey -> resetAccountIfApiKeyChanged(monitoringSettings, storedApiKey)),

                        Completable.fromAction(() -> applyApiKey(monitoringSettings, configEditor)),

                        RxOperators.toMaybe(monitoringSettings::getStrategy)
                                .defaultIfEmpty(NO_MONITORING)
                                .flatMapCompletable(mode -> applyMonitoringStrategy(configEditor, mode)))
                .andThen(configEditor.apply());
    }

    private CompletableSource resetAccountIfApiKeyChanged(final MonitoringSetting monitoringSettings,
                                                          final String storedApiKey) {
        // equals on the stored key also handles a null setting key: it is unequal, so the account
        // is reset.
        if (storedApiKey.equals(monitoringSettings.getKey())) {
            return Completable.complete();
        }
        return accountStore.reset();
    }

    private void applyApiKey(final MonitoringSetting monitoringSettings,
                             final MonitoringConfig.MonitoringConfigEditor configEditor) {
        // A null key raises MISSING_API_KEY yet is still written to the editor.
        if (monitoringSettings.getKey() == null) {
            stateReporter.onVibeStateError(MISSING_API_KEY);
        } else {
            stateReporter.onVibeStateErrorRecovered(MISSING_API_KEY);
        }

        configEditor.setApiKey(monitoringSettings.getKey());
    }

    private CompletableSource applyMonitoringStrategy(final MonitoringConfig.MonitoringConfigEditor configEditor, final MonitoringStrategy strategy) {
        // The reporter switches to the new strategy only after the stored strategy has been
        // compared and the change applied.
        return configStore.getStrategy()
                .map(strategyInDatabase -> isStrategyChanged(strategy, strategyInDatabase))
                .flatMapCompletable(isStrategyChanged -> this.applyStrategyChange(configEditor, strategy, isStrategyChanged))
                .andThen(
                        stateReporter.switchMonitoringStrategyAsync(strategy));
    }

    private static Boolean isStrategyChanged(MonitoringStrategy strategy, MonitoringStrategy strategyInDatabase) {
        // Reference comparison is enough because MonitoringStrategy values are compared as enum
        // constants.
        return strategyInDatabase != strategy;
    }

    private CompletableSource applyStrategyChange(MonitoringConfig.MonitoringConfigEditor configEditor, MonitoringStrategy strategy, Boolean strategyChanged) {
        // A changed strategy is written with enabled false and the reporter logged out; an
        // unchanged one copies the stored active flag to the reporter's logged-in flag.
        if (strategyChanged) {
            return Completable.fromAction(() -> setStrategy(configEditor, strategy))
                    .andThen(stateReporter.setLoggedInAsync(false));
        }
        return configStore.isActive().flatMapCompletable(stateReporter::setLoggedInAsync);
    }

    private static boolean isMonitoringActive(MonitoringStrategy strategy) {
        return NO_MONITORING != strategy;
    }

    private static void setStrategy(MonitoringConfig.MonitoringConfigEditor configEditor, MonitoringStrategy strategy) {
        configEditor
                .setStrategy(strategy)
                .setEnabled(false);
    }

    private CompletableSource initializeWithContextAndEnable(final Context context, final Boolean registered) {
        // Sensor enabling and the registered flag run concurrently; either error fails the merge.
        return Completable
                .mergeArray(
                        permissionStore.enableSensors(context),
                        stateReporter.setRegisteredAsync(registered)
                );
    }

    private CompletableSource refreshAccountState() {
        return accountStore
                .isRegistered()
                .flatMapCompletable(stateReporter::setRegisteredAsync);
    }

    private SingleSource<Boolean> getAccountStateSingle(MonitoringStrategy defaultMonitoringStrategy) {
        return this.accountStore.isRegistered();
    }

    private static boolean isIgnorableAccountError(Throwable throwable) {
        return true;
    }

    private CompletableSource applyEnabledState(final Boolean enabled) {
        // Boot receiver, monitoring subscriptions and the state metric are started together; the
        // subscriptions step is deferred so it runs on subscription.
        return Completable
                .mergeArray(
                        Completable.fromAction(() -> this.setBootReceiverEnabled(enabled)),
                        Completable.defer(() ->
                                this.updateMonitoringSubscriptionsCompletable(enabled)),
                        Caches.cacheValue((Callable<Metric>) () -> buildActiveStateEvent(enabled)));
    }

    private CompletableSource updateMonitoringSubscriptionsCompletable(Boolean activeState) {
        return Completable.fromAction(() -> updateMonitoringSubscriptions(activeState));
    }

    private static Metric buildActiveStateEvent(Boolean activeState) {
        return new StateInfo.StateBuilder(
                activeState ? StateInfo.StateValue.ACTIVE : StateInfo.StateValue.INACTIVE)
                .build();
    }

    private void clearInitCompletable() {
        synchronized (this) {
            initCompletable = null;
        }
    }

    private void updateMonitoringSubscriptions(final Boolean enabled) {
        // Upstream distinctUntilChanged means true arrives only first or after false, so
        // subscriptions are not stacked twice without a clear in between.
        if (enabled) {

            RxUtils.subscribeInBackground(
                    Completable.defer(this::initializeOnce),
                    checkInDisposables);

            RxUtils.subscribeInBackground(
                            permissionStore
                                    .observeGranted()
                                    .flatMapCompletable(this::reportActivityRecognitionCompletable),
                            checkInDisposables);
            RxUtils.subscribeInBackground(
                    permissionStore
                            .observeSupported()
                            .flatMapCompletable(this::reportPlayServicesStateCompletable),
                    checkInDisposables);

            // combineLatest emits only once all four streams have produced a value, then on every
            // change of any of them.
            RxUtils.subscribeInBackground(
                    Flowable
                            .combineLatest(
                                    permissionStore
                                            .observeIdle()
                                            .doOnNext(VibeStateController::onActivityEvent),

                                    permissionStore
                                            .observeStatus()
                                            .doOnNext(VibeStateController::onLocationEvent),

                                    permissionStore
                                            .observeStable()
                                            .doOnNext(VibeStateController::onPowerEvent),

                                    permissionStore
                                            .observeActive()
                                            .doOnNext(VibeStateController::onBatteryEvent),

                                    this::reportLocationPermissions)
                            .flatMapCompletable(VibeStateController::noOpCompletable),
                    checkInDisposables);

            RxUtils.subscribeInBackground(
                            stateReporter
                                    .getMonitoringStrategy()
                                    .filter(VibeStateController::isMonitoringActive)
                                    .flatMapCompletable(this::onMonitoringStrategy),
                            checkInDisposables);

            RxUtils.subscribeInBackground(
                    powerStore
                            .airplaneModeStream()
                            .flatMapCompletable(this::reportAirplaneModeCompletable),
                    checkInDisposables);

            RxUtils.subscribeInBackground(
                    activityStore
                            .observeRunning()
                            .flatMapCompletable(this::reportBatterySaverCompletable),
                    checkInDisposables);

            RxUtils.subscribeInBackground(
                    activityStore
                            .observeIdle()
                            .flatMapCompletable(this::reportBatteryOptimizationCompletable),
                    checkInDisposables);

            RxUtils.subscribeInBackground(
                    activityStore
                            .observeGranted()
                            .flatMapCompletable(this::reportBackgroundUsageCompletable),
                    checkInDisposables);


        } else {
            // Stops every active-only stream before resetting reports, so no late value re-raises
            // them.
            checkInDisposables.clear();

            // Recovers four errors; MISSING_API_KEY and INITIALIZING are left as they are.
            stateReporter.onVibeStateErrorRecovered(ACTIVITY_RECOGNITION_PERMISSION_MISSING);
            stateReporter.onVibeStateErrorRecovered(GOOGLE_PLAY_SERVICES);
            stateReporter.onVibeStateErrorRecovered(LOCATION_PERMISSION_MISSING);
            stateReporter.onVibeStateErrorRecovered(LOCATION_DISABLED);
            Arrays.stream(VibeStateWarning.values())
                    .filter(VibeStateController::isReportableWarning)
                    .forEach(stateReporter::onWarningCleared);
        }
    }

    private CompletableSource onMonitoringStrategy(MonitoringStrategy monitoringStrategy) {
        // Only the first step counter status is used, and every error is swallowed because
        // isIgnorableStepCounterError returns true.
        return monitoringStore.getStatus()
                .firstOrError()
                .flatMapCompletable(this::updateStepCounterCompletable)
                .onErrorComplete(VibeStateController::isIgnorableStepCounterError);
    }

    private static boolean isCheckInStrategy(MonitoringStrategy monitoringStrategy) {
        return CHECK_IN == monitoringStrategy;
    }

    private CompletableSource handleStrategyChange(MonitoringStrategy monitoringStrategy) {
        // Each allowed value runs onCheckedInStateChanged; flatMapCompletable lets these runs
        // overlap.
        return this.sensorStore
                .observeCheckInAllowed()
                .flatMapCompletable(this::onCheckedInStateChanged);
    }

    private static CompletableSource noOpCompletable(Boolean locationState) {
        return Completable.fromAction(VibeStateController::noOp);
    }

    private static void onCheckedInStateChangedNoOp(boolean checkedIn) {

    }

    private CompletableSource persistRegistrationState(boolean checkedIn) {
        // A fresh editor is opened on each call; the enabled flag and the reporter's logged-in
        // flag are written concurrently.
        return Completable.mergeArray(
                        configStore.edit()
                                .setEnabled(checkedIn).apply(),
                        stateReporter.setLoggedInAsync(checkedIn))
                .doOnComplete(() -> onCheckedInStateChangedNoOp(checkedIn));
    }

    private static void noOp() {
        //ignore
    }

    private static boolean isTrue(Boolean value) {
        return value;
    }

    private static boolean isIgnorableError(Throwable throwable) {
        return true;
    }

    private static boolean isIgnorableStepCounterError(Throwable throwable) {
        return true;
    }

    /**
     * Returns false, so settings stream errors are not turned into completion; the other
     * predicates here all return true.
     */
    private static boolean isIgnorableSettingsError(Throwable throwable) {
        return false;
    }

    private static boolean isIgnorableCheckInError(Throwable throwable) {
        return true;
    }

    private static boolean isIgnorableErrorFlag(Throwable throwable) {
        return true;
    }

    private void setBootReceiverEnabled(Boolean activeState) {
        BootBroadcastReceiver.setReceiverEnabled(application.getApplicationContext(), activeState);
    }

    private static void onActivityEvent(Boolean activityRecognitionMissing) {
    }

    private static void onLocationEvent(Boolean locationMissing) {

    }

    private static void onPowerEvent(Boolean isCharging) {

    }

    private static void onBatteryEvent(Boolean batteryMissing) {

    }

    @CheckResult
    public Completable setRegistrationState(boolean registered) {
        return Completable.defer(
                () -> persistRegistrationState(registered)
        );
    }

    private static void requireNonNull(Boolean obj) {
        //noinspection ResultOfMethodCallIgnored
        obj.getClass();
    }

    private static CompletableSource nullCheckCompletable(Boolean checkedIn) {
        // Runs at subscribe time, so a null check-in result fails the chain in checkLastCheckIn,
        // where the error is then swallowed.
        return Completable.fromAction(() -> requireNonNull(checkedIn));
    }
}
