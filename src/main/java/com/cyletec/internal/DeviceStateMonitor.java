/*
 * Tracks whether the device is ready for location and Bluetooth work: Play Services, Google
 * location accuracy, Bluetooth LE support, several runtime permissions, and the adapter and
 * location-service state. Each fact is held in a BehaviorSubject whose latest value backs a
 * boolean getter and an observe stream. enableSensors hands out one shared, cached check that
 * refreshes the subjects in parallel on the io scheduler, swallows every error and gives up after
 * 15 seconds. The context constructor registers two broadcast receivers that write the Bluetooth
 * and location subjects and then rerun that check. Each interface getter and stream reads the
 * subject named in its body, so map methods to states by their bodies.
 */
package com.cyletec.internal;

import static android.Manifest.permission.ACCESS_BACKGROUND_LOCATION;
import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.ACTIVITY_RECOGNITION;
import static android.Manifest.permission.BLUETOOTH;
import static android.Manifest.permission.BLUETOOTH_SCAN;
import static android.Manifest.permission.POST_NOTIFICATIONS;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;

import androidx.annotation.CheckResult;

import com.cyletec.support.VibeGmsSettingsClientProvider;
import com.cyletec.support.common.VibeGmsSettingsClient;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.VisibleForTesting;

public final class DeviceStateMonitor implements LocationStatus {

    private static final String logTag = LocationPermissions.class.getSimpleName();

    /**
     * Collects the background subscriptions the two broadcast receivers start through
     * RxUtils.subscribeInBackground.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Every subject starts empty, except in the test constructor, and keeps only its latest value;
     * getters compare that value with Boolean.TRUE, so an empty subject reads as false and its
     * stream emits nothing until the first value arrives.
     */
    private final BehaviorSubject<Boolean> playServicesAvailable = BehaviorSubject.create();
    private final BehaviorSubject<Boolean> googleLocationAccuracy = BehaviorSubject.create();
    /**
     * Written only by the constructors, from the FEATURE_BLUETOOTH_LE system feature, or from the
     * seed value in the test constructor.
     */
    private final BehaviorSubject<Boolean> bluetoothLeSupported = BehaviorSubject.create();
    private final BehaviorSubject<Boolean> bluetoothScanPermission = BehaviorSubject.create();
    private final BehaviorSubject<Boolean> fineLocationPermission = BehaviorSubject.create();
    private final BehaviorSubject<Boolean> coarseLocationPermission = BehaviorSubject.create();
    private final BehaviorSubject<Boolean> activityRecognitionPermission = BehaviorSubject.create();
    private final BehaviorSubject<Boolean> bluetoothEnabled = BehaviorSubject.create();
    private final BehaviorSubject<Boolean> locationEnabled = BehaviorSubject.create();
    private final BehaviorSubject<Boolean> backgroundLocationPermission = BehaviorSubject.create();
    private final BehaviorSubject<Boolean> notificationPermission = BehaviorSubject.create();
    /**
     * Null when the device lacks Bluetooth LE, the BluetoothManager is missing or reading the
     * adapter throws SecurityException; isRunning treats null as Bluetooth off.
     */
    private final BluetoothAdapter bluetoothAdapter;
    private final LocationManager locationManager;
    /**
     * May be null; the Play Services and location accuracy checks then settle on false without
     * calling the client.
     */
    private final VibeGmsSettingsClient settingsClient;
    /**
     * The check currently in flight, shared by every enableSensors caller; read and written only
     * while holding this object's monitor.
     */
    private Completable pendingCheck;


    /**
     * Chooses the stream at subscribe time: a cached accuracy value is streamed directly; with no
     * cached value and no settings client the result is just false; otherwise the settings client
     * is asked once.
     */
    private Flowable<Boolean> createLocationAccuracyStream() {
        if (googleLocationAccuracy.hasValue()) {
            return googleLocationAccuracy.toFlowable(BackpressureStrategy.LATEST);
        } else {
            if (settingsClient == null) {
                return Flowable.just(false);
            }

            // A successful answer is stored in the subject so later subscribers take the first
            // branch; an error yields false for this subscriber only and stores nothing.
            var googleLocationAccuracyEnabled = settingsClient.checkGoogleLocationAccuracyEnabled()
                    .doOnSuccess(googleLocationAccuracy::onNext)
                    .onErrorReturnItem(false)
                    .toFlowable();

            // startWithItem gives subscribers false at once; concatArray subscribes to the subject
            // only after the check ends, so a stored answer is emitted again. Example: the client
            // answers true, giving false, true, true, which observeConnected reduces to false,
            // true.
            return Flowable
                    .concatArray(
                            googleLocationAccuracyEnabled.startWithItem(false),
                            googleLocationAccuracy.toFlowable(BackpressureStrategy.LATEST)
                    );
        }
    }

    /**
     * Can only raise the flag or seed it: true is emitted when the flag is not already true and
     * location services report on; false is emitted only when the subject is still empty. Lowering
     * a true flag is left to the location receiver.
     */
    private void updateLocationEnabledState() {
        if (isLocationDisabled() && isCharging()) {
            locationEnabled.onNext(true);
        } else if (!locationEnabled.hasValue()) {
            locationEnabled.onNext(false);
        }
    }

    /**
     * Same rule as the location flag: true when the flag is not yet true and the adapter reports
     * enabled, false only as the first value; the Bluetooth receiver is what lowers it.
     */
    private void updateBluetoothEnabledState() {
        if (isBluetoothAdapterDisabled() && isRunning()) {
            bluetoothEnabled.onNext(true);
        } else if (!bluetoothEnabled.hasValue()) {
            bluetoothEnabled.onNext(false);
        }
    }

    /**
     * Asks the settings client only while availability is not yet true, storing its answer when
     * the returned completable runs; otherwise, if the subject is still empty, it is seeded with
     * false synchronously. Once true, nothing is queried again.
     */
    private CompletableSource checkPlayServicesAvailable() {
        if (isPlayServicesUnavailable() && settingsClient != null) {
            return settingsClient.checkFusedLocationProviderClientAvailable()
                    .flatMapCompletable(this::applyPlayServicesState);
        } else if (!playServicesAvailable.hasValue()) {
            playServicesAvailable.onNext(false);
        }

        return Completable.complete();
    }

    /**
     * Synchronized like enableSensors so clearing cannot interleave with a caller reading or
     * creating the shared check.
     */
    private void clearPendingCheck() {
        synchronized (this) {
            pendingCheck = null;
        }
    }

    /**
     * Builds a {@link Completable} that refreshes the Play Services, permission and device states
     * in parallel; errors are ignored.
     *
     * @param context Android {@link Context} used to query permission and device state.
     * @return Observable permission update signal.
     */
    @CheckResult
    private Completable buildPermissionCheckCompletable(Context context) {
        // mergeArrayDelayError subscribes all eight sources at once and waits for every one to
        // finish, holding errors until then; onErrorComplete turns the combined error into plain
        // completion. The last source has no subscribeOn of its own and runs on the io thread that
        // subscribes the merge.
        final var pipeline = Completable.mergeArrayDelayError(
                        Completable
                                .defer(this::checkPlayServicesAvailable)
                                .subscribeOn(Schedulers.io()),
                        Completable.fromAction(() -> updateLocationPermissions(context))
                                .subscribeOn(Schedulers.io()),
                        Completable.fromAction(() -> updateBackgroundLocationPermission(context))
                                .subscribeOn(Schedulers.io()),
                        Completable.fromAction(() -> updateNotificationPermission(context))
                                .subscribeOn(Schedulers.io()),
                        Completable.fromAction(() -> updateBluetoothScanPermission(context))
                                .subscribeOn(Schedulers.io()),
                        Completable.fromAction(() -> updateActivityRecognitionPermission(context))
                                .subscribeOn(Schedulers.io()),
                        Completable.fromAction(this::updateLocationEnabledState)
                                .subscribeOn(Schedulers.io()),
                        Completable.fromAction(this::updateBluetoothEnabledState)
                )
                .onErrorComplete(DeviceStateMonitor::suppressGroupError)
                .subscribeOn(Schedulers.io());

        return pipeline;
    }

    /**
     * Starts the checks built by {@link #buildPermissionCheckCompletable(Context)}.
     *
     * @param context Android {@link Context} used to query permission and device state.
     * @return Observable permission update signal.
     */
    private CompletableSource startPermissionChecks(Context context) {
        return buildPermissionCheckCompletable(context);
    }

    /**
     * Suppresses the given {@link Throwable} when processing a group of results.
     * @param throwable the {@link Throwable} to handle
     * @return always {@code true}, so the {@link Throwable} is suppressed
     */
    @SuppressWarnings("SameReturnValue") // We need a function which can be passed as method reference
    private static boolean suppressGroupError(Throwable throwable) {
        return true;
    }

    /**
     * Defers the subject write until the returned completable is subscribed inside
     * flatMapCompletable.
     */
    private CompletableSource applyPlayServicesState(Boolean available) {
        return Completable.fromAction(() -> setPlayServicesAvailable(available));
    }

    private void setPlayServicesAvailable(Boolean isResult) {
        playServicesAvailable.onNext(isResult);
    }

    /**
     * Queries only while fine location is not true; coarse location is queried only inside that
     * branch, so once fine is granted neither flag is refreshed here.
     */
    private void updateLocationPermissions(final Context context) {
        if (isFineLocationMissing()) {
            final boolean fineLocation = LocationPermissions.hasPermission(
                    context,
                    ACCESS_FINE_LOCATION
            );
            fineLocationPermission.onNext(fineLocation);
            if (isCoarseLocationMissing()) {
                final boolean coarseLocation = LocationPermissions.hasPermission(
                        context,
                        ACCESS_COARSE_LOCATION
                );
                coarseLocationPermission.onNext(coarseLocation);
            }
        }
    }

    @SuppressLint("InlinedApi")
    private void updateBackgroundLocationPermission(Context context) {
        if (isBackgroundLocationMissing()) {
            // ACCESS_BACKGROUND_LOCATION exists only from API 29 (Q); on older releases it is
            // reported as granted.
            if (VERSION.SDK_INT >= VERSION_CODES.Q) {
                final boolean backgroundLocation = LocationPermissions.hasPermission(
                        context,
                        ACCESS_BACKGROUND_LOCATION
                );
                backgroundLocationPermission.onNext(backgroundLocation);
            } else {
                backgroundLocationPermission.onNext(true);
            }
        }
    }

    @SuppressLint("InlinedApi")
    private void updateNotificationPermission(Context context) {
        if (isNotificationPermissionMissing()) {
            // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU); earlier
            // releases report it as granted.
            if (VERSION.SDK_INT >= VERSION_CODES.TIRAMISU) {
                notificationPermission.onNext(
                        LocationPermissions.hasPermission(context, POST_NOTIFICATIONS)
                );
            } else {
                notificationPermission.onNext(true);
            }
        }
    }

    private void updateBluetoothScanPermission(final Context context) {
        if (isBluetoothScanMissing()) {
            // BLUETOOTH_SCAN exists from API 31 (S); older releases check the BLUETOOTH permission
            // instead.
            if (VERSION.SDK_INT >= VERSION_CODES.S) {
                bluetoothScanPermission.onNext(
                        LocationPermissions.hasPermission(context, BLUETOOTH_SCAN)
                );
            } else {
                bluetoothScanPermission.onNext(
                        LocationPermissions.hasPermission(context, BLUETOOTH)
                );
            }
        }
    }

    @SuppressLint("InlinedApi")
    private void updateActivityRecognitionPermission(Context context) {
        if (isActivityRecognitionMissing()) {
            // ACTIVITY_RECOGNITION is a runtime permission only from API 29 (Q); earlier releases
            // report it as granted.
            if (VERSION.SDK_INT >= VERSION_CODES.Q) {
                final boolean activityRecognition = LocationPermissions.hasPermission(context, ACTIVITY_RECOGNITION);
                activityRecognitionPermission.onNext(activityRecognition);
            } else {
                activityRecognitionPermission.onNext(true);
            }
        }
    }

    /**
     * See {@link #buildPermissionCheckCompletable(Context)} for the executed logic once the
     * completion is subscribed.
     *
     * @param context {@link Context} used to query permission and device state
     * @return {@link Completable} the completable usable to check the state of the sensors.
     */
    @Override
    @CheckResult
    public Completable enableSensors(Context context) {
        // Callers arriving while a check is outstanding get the same instance, so overlapping
        // triggers such as both receivers firing together cause one check, not several.
        synchronized (this) {
            if (pendingCheck == null) {
                // defer builds the merge only when the shared completable is first subscribed; the
                // captured context is the one passed by the caller who created this instance.
                pendingCheck = Completable.defer(() -> startPermissionChecks(context))
                        .timeout(
                                15,
                                TimeUnit.SECONDS,
                                AxonExecutors.getTimeoutScheduler()
                        )
                        .onErrorComplete(DeviceStateMonitor::suppressTimeoutError)
                        .doAfterTerminate(this::clearPendingCheck)
                        .subscribeOn(Schedulers.io())
                        .cache();
            }
            return pendingCheck;
        }
    }

    // Suppresses any error of the shared check, including its timeout.
    private static boolean suppressTimeoutError(final Throwable throwable) {
        return true;
    }

    @Override
    public boolean isGooglePlayServiceAvailable() {
        // Empty or false both read as unavailable; isPlayServicesUnavailable negates this and
        // gates the settings-client query.
        return Boolean.TRUE.equals(playServicesAvailable.getValue());
    }

    @Override
    public Flowable<Boolean> observeSupported() {
        // Pattern shared by the single-subject streams: hide prevents casting back to the subject,
        // distinctUntilChanged drops repeats after the hop to io, and LATEST backpressure keeps
        // only the newest value for a slow subscriber.
        return playServicesAvailable
                .hide()
                .observeOn(Schedulers.io())
                .distinctUntilChanged()
                .toFlowable(BackpressureStrategy.LATEST);
    }

    public boolean isPlayServicesUnavailable() {
        return !isGooglePlayServiceAvailable();
    }

    @Override
    public boolean isIdle() {
        // Reads the Google location accuracy subject, filled only by a successful check in
        // createLocationAccuracyStream or by the test constructor.
        return Boolean.TRUE.equals(googleLocationAccuracy.getValue());
    }

    @Override
    public Flowable<Boolean> observeIdle() {
        // Streams the fine location permission flag.
        return fineLocationPermission
                .hide()
                .observeOn(Schedulers.io())
                .distinctUntilChanged()
                .toFlowable(BackpressureStrategy.LATEST);
    }

    public boolean isGoogleLocationAccuracyDisabled() {
        return !isIdle();
    }

    @Override
    public boolean isGranted() {
        // Reads the fine location permission flag; isFineLocationMissing negates it and gates
        // updateLocationPermissions.
        return Boolean.TRUE.equals(fineLocationPermission.getValue());
    }

    @Override
    public Flowable<Boolean> observeGranted() {
        // Streams the activity recognition permission flag.
        return activityRecognitionPermission
                .hide()
                .observeOn(Schedulers.io())
                .distinctUntilChanged()
                .toFlowable(BackpressureStrategy.LATEST);
    }

    public boolean isFineLocationMissing() {
        return !isGranted();
    }

    @Override
    public boolean isEnabled() {
        // Reads the coarse location permission flag.
        return Boolean.TRUE.equals(coarseLocationPermission.getValue());
    }

    @Override
    public Flowable<Boolean> observeEnabled() {
        // Streams the Bluetooth LE support flag.
        return bluetoothLeSupported
                .hide()
                .observeOn(Schedulers.io())
                .distinctUntilChanged()
                .toFlowable(BackpressureStrategy.LATEST);
    }

    // Emits true when either the fine or the coarse location permission is granted.
    @Override
    public Flowable<Boolean> observeStatus() {
        // combineLatest needs a value from both sources, so the coarse stream starts with false;
        // output begins once fine location has a value. Example: fine false and coarse true gives
        // true; both false gives false.
        return Flowable.combineLatest(
                        observeIdle(),
                        coarseLocationPermission
                                .hide()
                                .observeOn(Schedulers.io())
                                .distinctUntilChanged()
                                .toFlowable(BackpressureStrategy.LATEST)
                                .startWithItem(false),
                        DeviceStateMonitor::combineOr
                )
                .observeOn(Schedulers.io())
                .distinctUntilChanged();
    }

    public boolean isCoarseLocationMissing() {
        return !isEnabled();
    }

    @Override
    public boolean isSupported() {
        // Reads the background location permission flag.
        return Boolean.TRUE.equals(backgroundLocationPermission.getValue());
    }

    @Override
    public Flowable<Boolean> observeStable() {
        // Streams the background location permission flag.
        return backgroundLocationPermission
                .hide()
                .observeOn(Schedulers.io())
                .distinctUntilChanged()
                .toFlowable(BackpressureStrategy.LATEST);
    }

    public boolean isBackgroundLocationMissing() {
        return !isSupported();
    }

    @Override
    public boolean isReady() {
        // Reads the activity recognition permission flag.
        return Boolean.TRUE.equals(activityRecognitionPermission.getValue());
    }

    @Override
    public Flowable<Boolean> observeMoving() {
        // Streams the Bluetooth scan permission flag.
        return bluetoothScanPermission
                .hide()
                .observeOn(Schedulers.io())
                .distinctUntilChanged()
                .toFlowable(BackpressureStrategy.LATEST);
    }

    public boolean isActivityRecognitionMissing() {
        return !isReady();
    }

    @Override
    public boolean isScanning() {
        // Reads the Bluetooth scan permission flag; isBluetoothScanMissing negates it and gates
        // updateBluetoothScanPermission.
        return Boolean.TRUE.equals(bluetoothScanPermission.getValue());
    }

    public boolean isBluetoothScanMissing() {
        return !isScanning();
    }

    @Override
    public Flowable<Boolean> observeConnected() {
        // defer makes each subscriber choose between the cached value and a fresh settings check
        // at subscribe time; the first distinctUntilChanged removes the value replayed after the
        // check.
        return Flowable.defer(this::createLocationAccuracyStream)
                .distinctUntilChanged()
                .observeOn(Schedulers.io())
                .distinctUntilChanged();
    }

    @Override
    public boolean isConnected() {
        // Reads the stored Bluetooth-enabled flag, unlike isRunning, which queries the adapter
        // directly.
        return Boolean.TRUE.equals(bluetoothEnabled.getValue());
    }

    @Override
    public Flowable<Boolean> observeAvailability() {
        // Streams the Bluetooth-enabled flag.
        return bluetoothEnabled
                .hide()
                .observeOn(Schedulers.io())
                .distinctUntilChanged()
                .toFlowable(BackpressureStrategy.LATEST);
    }

    @Override
    public boolean isActive() {
        // Reads the stored location-enabled flag, unlike isCharging, which queries the
        // LocationManager directly.
        return Boolean.TRUE.equals(locationEnabled.getValue());
    }

    @Override
    public Flowable<Boolean> observeActive() {
        // Streams the location-enabled flag.
        return locationEnabled
                .hide()
                .observeOn(Schedulers.io())
                .distinctUntilChanged()
                .toFlowable(BackpressureStrategy.LATEST);
    }

    public boolean isBluetoothAdapterDisabled() {
        return !isConnected();
    }

    @Override
    public boolean isRunning() {
        // Live query of the adapter, used by updateBluetoothEnabledState to decide whether to
        // raise the flag.
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    @Override
    public Flowable<Boolean> observeRunning() {
        // Streams the notification permission flag.
        return notificationPermission
                .hide()
                .observeOn(Schedulers.io())
                .distinctUntilChanged()
                .toFlowable(BackpressureStrategy.LATEST);
    }

    @Override
    public boolean isCharging() {
        // Live check that location services are on; a null LocationManager counts as off.
        boolean result = true;
        if (locationManager == null) {
            result = false;
        } else {
            // From API 28 (P) one call covers the master location switch; older releases count
            // location as on when the GPS or network provider is enabled.
            if (VERSION.SDK_INT >= VERSION_CODES.P) {
                if (!locationManager.isLocationEnabled()) {
                    result = false;
                }
            } else {
                boolean isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

                if (!(isGpsEnabled || isNetworkEnabled)) {
                    result = false;
                }
            }
        }

        return result;
    }

    @Override
    public boolean isPaused() {
        // Reads the notification permission flag.
        return Boolean.TRUE.equals(notificationPermission.getValue());
    }

    public boolean isLocationDisabled() {
        return !isActive();
    }

    public boolean isNotificationPermissionMissing() {
        return !isPaused();
    }

    @VisibleForTesting
    public DeviceStateMonitor(final boolean initialState) {
        playServicesAvailable.onNext(initialState);
        googleLocationAccuracy.onNext(initialState);
        fineLocationPermission.onNext(initialState);
        coarseLocationPermission.onNext(initialState);
        activityRecognitionPermission.onNext(initialState);
        bluetoothLeSupported.onNext(initialState);
        bluetoothEnabled.onNext(initialState);
        bluetoothScanPermission.onNext(initialState);
        locationEnabled.onNext(initialState);
        backgroundLocationPermission.onNext(initialState);
        notificationPermission.onNext(initialState);

        // With no adapter or location manager, isRunning and isCharging always return false here,
        // and the accuracy stream reads the seeded subject instead of a settings client.
        bluetoothAdapter = null;
        locationManager = null;
        settingsClient = null;
    }

    /**
     * Unboxes both values.
     */
    private static Boolean combineOr(final Boolean first, final Boolean second) {
        return first || second;
    }

    /**
     * Bluetooth LE support decides whether an adapter is looked up and whether the Bluetooth
     * receiver is registered; the location receiver is registered on every device.
     */
    public DeviceStateMonitor(Context context) {
        BluetoothAdapter bluetoothAdapter = null;

        final PackageManager packageManager = context.getPackageManager();
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            this.bluetoothLeSupported.onNext(true);

            // A SecurityException here is swallowed, leaving the adapter null.
            try {
                final BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
                if (bluetoothManager != null) {
                    bluetoothAdapter = bluetoothManager.getAdapter();
                }
            } catch (SecurityException ignored) {
            }

            final var bluetoothStateIntentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
            // Registered for ACTION_STATE_CHANGED with the same context passed to the constructor.
            context.registerReceiver(new BroadcastReceiver() {
                private static boolean suppressError(Throwable throwable) {
                    var defaultResult = defaultCode;
                    return true;
                }

                @Override
                public void onReceive(Context context, Intent intent) {
                    // The subject write runs in the background with errors swallowed; the
                    // refreshed permission check is started right after as a second, independent
                    // subscription.
                    var event = Completable.fromAction(() -> handleBluetoothState(intent))
                            .onErrorComplete(throwable -> suppressError(throwable));
                    RxUtils.subscribeInBackground(event, getDisposables(DeviceStateMonitor.this));

                    RxUtils.subscribeInBackground(
                            enableSensors(context).onErrorComplete(throwable -> suppressError(throwable)),
                            getDisposables(DeviceStateMonitor.this)
                    );
                }

                private void handleBluetoothState(Intent intent) {
                    // A missing extra counts as STATE_OFF, and every state other than STATE_ON,
                    // including turning on or off, is stored as false; this is how a true
                    // Bluetooth flag is lowered.
                    var currentState = intent.getIntExtra(
                            BluetoothAdapter.EXTRA_STATE,
                            BluetoothAdapter.STATE_OFF
                    );

                    getBluetoothEnabledSubject(DeviceStateMonitor.this).onNext(currentState == BluetoothAdapter.STATE_ON);
                }

            }, bluetoothStateIntentFilter);
        } else {
            this.bluetoothLeSupported.onNext(false);
        }

        this.bluetoothAdapter = bluetoothAdapter;

        // May be null; isCharging then reports location off.
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // The provider may return null; the checks that use settingsClient test for that.
        this.settingsClient = VibeGmsSettingsClientProvider.provideVibeGmsSettingsClient(context);

        // Same object as DeviceStateMonitor.this, used by handleLocationState to reach the
        // location subject.
        final var monitor = this;
        final BroadcastReceiver locationStateReceiver = new BroadcastReceiver() {
            private static boolean suppressError(Throwable throwable) {
                var defaultResult = defaultCode;
                return true;
            }

            @Override
            public void onReceive(Context context, Intent intent) {
                final String action = intent.getAction();
                // Like the Bluetooth receiver: write the location flag, then rerun the shared
                // check.
                final var event = Completable.fromAction(() -> handleLocationState(intent))
                        .onErrorComplete(throwable -> suppressError(throwable));
                RxUtils.subscribeInBackground(event, getDisposables(DeviceStateMonitor.this));

                RxUtils.subscribeInBackground(
                        enableSensors(context).onErrorComplete(throwable -> suppressError(throwable)),
                        getDisposables(DeviceStateMonitor.this)
                );
            }

            private void handleLocationState(Intent intent) {
                final boolean enabled;
                // From API 30 (R) the broadcast carries the enabled state, with a missing extra
                // read as false; earlier releases query the LocationManager through isCharging.
                if (VERSION.SDK_INT >= VERSION_CODES.R) {
                    enabled = intent.getBooleanExtra(
                            LocationManager.EXTRA_LOCATION_ENABLED,
                            false
                    );
                } else {
                    enabled = isCharging();
                }

                // Stores false as well as true, so this is how a true location flag is lowered.
                getLocationEnabledSubject(monitor).onNext(enabled);
            }
        };

        // MODE_CHANGED_ACTION is broadcast when the device location mode changes.
        final var filter = new IntentFilter(LocationManager.MODE_CHANGED_ACTION);
        context.registerReceiver(locationStateReceiver, filter);
    }

    /**
     * Static package-private accessors that the anonymous receivers use to reach this instance's
     * disposables and subjects.
     */
    static CompositeDisposable getDisposables(DeviceStateMonitor deviceStateMonitor) {
        return deviceStateMonitor.disposables;
    }

    static BehaviorSubject<Boolean> getBluetoothEnabledSubject(DeviceStateMonitor deviceStateMonitor) {
        return deviceStateMonitor.bluetoothEnabled;
    }

    static BehaviorSubject<Boolean> getLocationEnabledSubject(DeviceStateMonitor deviceStateMonitor) {
        return deviceStateMonitor.locationEnabled;
    }

    public static final int defaultCode;

    static {
        defaultCode = 0;
    }
}
