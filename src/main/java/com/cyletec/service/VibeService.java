/*
 * Runs a monitoring SDK inside an Android service and offers two binder interfaces: a client
 * binder for state queries and registration changes, and a worker binder that runs named jobs and
 * reports a SyncResult. onCreate starts one shared prerequisites Completable that loads config
 * with retry, enables sensors, builds the SDK modules and engine, and then initializes the engine
 * and foreground notifier; onBind and onStartCommand subscribe to the same cached run.
 * onStartCommand picks plain or location-type foreground mode by action and API level, and
 * ServiceCallbacks later posts, refreshes or removes the foreground notification for
 * ForegroundServiceNotifier. Static entry points (ensureSdkInitialized, launchService,
 * updateNotification, bindVibe) share a class-level lock and a cached static Completable. The
 * static initializer installs a process-wide RxJava error handler that sorts stray errors into
 * metrics.
 */
package com.cyletec.service;

import android.Manifest;
import android.app.ActivityManager;
import android.app.BackgroundServiceStartNotAllowedException;
import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.os.PowerManager;
import android.os.RemoteException;

import androidx.annotation.CheckResult;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.cyletec.R;
import com.cyletec.internal.ActionMaybes;
import com.cyletec.internal.VibeStateStore;
import com.cyletec.internal.CompletableUtils;
import com.cyletec.internal.VibeStateController;
import com.cyletec.internal.Metric;
import com.cyletec.internal.CompletableUtils2;
import com.cyletec.internal.ImageStore;
import com.cyletec.internal.AxonExecutors;
import com.cyletec.internal.ServiceConnector;
import com.cyletec.internal.TimeFormatter2;
import com.cyletec.internal.ErrorFactory;
import com.cyletec.internal.InfoMessage;
import com.cyletec.internal.InternalBroadcaster;
import com.cyletec.internal.StorageManager2;
import com.cyletec.internal.RxOperators;
import com.cyletec.internal.ModuleLoader;
import com.cyletec.internal.TransitionStore;
import com.cyletec.internal.CacheSpaceProvider;
import com.cyletec.internal.NotificationDispatcher;
import com.cyletec.internal.AppComponent;
import com.cyletec.internal.LocationStatus;
import com.cyletec.internal.DeviceStateMonitor;
import com.cyletec.internal.DependencyContainer;
import com.cyletec.internal.MonitoringSetting;
import com.cyletec.internal.ActivityTracker2;
import com.cyletec.internal.ServiceLocator2;
import com.cyletec.internal.ConfigProvider;
import com.cyletec.internal.SyncResult;
import com.cyletec.internal.Caches;
import com.cyletec.internal.WorkJobScheduler;
import com.cyletec.internal.NotificationController;
import com.cyletec.internal.UserPreferences;
import com.cyletec.internal.ErrorDetails;
import com.cyletec.internal.Cache2;
import com.cyletec.internal.ForegroundServiceNotifier;
import fr.galrotec.app.android.common.di.BackendAddress;
import com.cyletec.internal.NotificationConfig;
import com.cyletec.internal.Notification2;
import com.cyletec.model.api.VibeState;
import com.cyletec.model.api.VibeStateWarning;
import com.cyletec.model.api.data.MonitoringStrategy;
import com.cyletec.vibe.VibeSdkInitializer;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeEmitter;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.exceptions.UndeliverableException;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.jetbrains.annotations.VisibleForTesting;

/**
 * Acts as its own ServiceConnector by returning itself as context and passing bind and unbind
 * calls to Service; the binders, state store and notifier are field-initialized, so they exist
 * before onCreate runs.
 */
public class VibeService extends Service implements ServiceConnector {
    /**
     * onStartCommand handles the three start actions; onBind accepts only ACTION_CLIENT and
     * ACTION_WORKER and throws IllegalArgumentException for any other action, including null.
     */
    private static final String ACTION_LAUNCH = "launch";
    private static final String ACTION_LAUNCH_BACKGROUND = "launch_background";
    private static final String ACTION_UPDATE_NOTIFICATION = "update_notification";
    private static final String ACTION_CLIENT = "client";
    private static final String ACTION_WORKER = "worker";
    private static final String EXTRA_NOTIFICATION = "notification";
    private static final String logTag = "VibeService";
    public static final int logLevel;

    /**
     * Holds subscriptions started by lifecycle and binder calls; onDestroy clears it, which
     * disposes them but keeps the container usable for later adds.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final ClientBinder clientBinder = new ClientBinder();
    private final WorkerBinder workerBinder = new WorkerBinder();
    /**
     * Shared VibeState source: passed to ModuleLoader and the engine, observed by both binders,
     * and reset() is awaited before a worker runs or a registration change is applied.
     */
    private final VibeStateStore sdkStatus = new VibeStateStore();
    private final ServiceCallbacks serviceCallbacks = new ServiceCallbacks();
    /**
     * Gets serviceCallbacks as its NotificationController, so its notification calls come back
     * into the ServiceCallbacks methods that take the service lock.
     */
    private final ForegroundServiceNotifier foregroundController = new ForegroundServiceNotifier(serviceCallbacks);
    /**
     * Set to true by launchService when Android 12+ refuses a background start, and set back to
     * false after a start attempt that does not throw.
     */
    private static boolean backgroundStartBlocked;
    /**
     * Static cache of the start check built by ensureSdkInitialized; it is reset to null when that
     * chain terminates, so the next call builds a fresh one.
     */
    private static Completable sdkInitCompletable;
    /**
     * Read from a boolean resource in onCreate; when false, hideNotification does nothing and
     * syncCheckedState only clears the channel warning.
     */
    private boolean foregroundEnabled;
    /**
     * True once startForeground has been called successfully, or once checkForegroundState marks
     * it; postForegroundNotification and stopForegroundIfActive act only while it is set.
     */
    private boolean foregroundActive;
    private LocationStatus startChecker;
    private WorkJobScheduler serviceRunner;
    private Completable cachedPrerequisites;
    /**
     * Null until setupSdk assigns it, and again after onDestroy; callers wrap it with
     * RxOperators.fromValue or check it for null before use.
     */
    private VibeStateController engine;
    private TransitionStore notificationController;
    /**
     * Created in onCreate before NotificationDispatcher, which receives it, and completed in
     * setupSdk with the core component's sync manager.
     */
    private CompletableFuture<ImageStore> initFuture;
    private static String apiUrl;

    static {
        logLevel = 0;
        RxJavaPlugins.setErrorHandler(VibeService::handleRxError);
    }

    /**
     * Returns its argument unchanged; wrapped in a lambda in setupSdk so ModuleLoader receives a
     * supplier of the deferred engine Completable.
     */
    private static Completable keepAlive(Completable completable) {
        return completable;
    }

    /**
     * These Metric factories are passed as suppliers to Caches.putValue instead of being built at
     * the call site.
     */
    private static Metric resetStateError(Throwable th) {
        return ErrorFactory.toFailure(th, "Unexpected failure to reset to previous running state").build();
    }

    private static ActivityManager getActivityManager(Context context) {
        return (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    /**
     * True when the service was started with startService; a service that is only bound reports
     * false, and ensureSdkInitialized then launches it.
     */
    private static boolean isServiceStarted(ActivityManager.RunningServiceInfo runningServiceInfo) {
        return runningServiceInfo.started;
    }

    private static Metric sdkCreationError(Throwable th) {
        return ErrorFactory.toFailure(th, "Unexpected error during async creation, retrying unless interrupted").asDebugMetric().build();
    }

    /**
     * Wraps the active-since formatting in a Completable so ensureSdkInitialized finishes only
     * after it runs.
     */
    private static CompletableSource handleServiceInfo(ActivityManager.RunningServiceInfo runningServiceInfo) {
        return Completable.fromAction( () -> logActiveSince(runningServiceInfo));
    }

    private static void logActiveSince(ActivityManager.RunningServiceInfo runningServiceInfo) {
        TimeFormatter2.formatTimeSinceBoot(runningServiceInfo.activeSince);
    }

    private static Metric asyncInitError(Throwable th) {
        return ErrorFactory.toFailure(th, "Unexpected error during async init, retrying unless interrupted").asDebugMetric().build();
    }

    private static Metric sdkCreationComplete() {
        return new InfoMessage("Service sdk creation complete");
    }

    private static void noop() {
    }

    /**
     * Used as the onErrorComplete predicate on the prerequisites: it drops the cached chain under
     * the service lock, stops the service, and returns true so subscribers see completion instead
     * of the error.
     */
    private boolean onErrorStopService(Throwable th) {
        synchronized (this) {
            this.cachedPrerequisites = null;
        }
        stopSelf();
        return true;
    }

    private static Metric undeliverableError(Throwable th) {
        return ErrorFactory.toFailure(th, "Undeliverable exception received, likely due to an already disposed subscriber. This is preventable, please fix, ignoring for now").build();
    }

    private static void noop2() {
    }

    /**
     * Passed as a supplier to NotificationDispatcher, which receives the service as its Context.
     */
    private Context asContext() {
        return this;
    }

    private static Metric locationPermissionError() {
        return new ErrorDetails.UnclassifiedErrorBuilder("No location permission, not allowed to start as foreground service", null)
                .withComment("Unexpected failure starting foreground service").build();
    }

    /**
     * These three overrides satisfy ServiceConnector by delegating to the Service versions.
     */
    @Override
    public Service getContext() {
        return this;
    }

    @Override
    public boolean bindService(Intent intent, ServiceConnection serviceConnection, int i) {
        return super.bindService(intent, serviceConnection, i);
    }

    @Override
    public Context getApplicationContext() {
        return super.getApplicationContext();
    }

    /**
     * Every bind subscribes to the shared prerequisites and then refreshes engine state on an io
     * thread; the subscription is added before the action is checked, so even a rejected bind
     * starts it.
     */
    @Override
    public IBinder onBind(Intent imCallback) {
        this.disposables.add(getCachedPrerequisites()
                .andThen(Completable.fromAction(this.serviceCallbacks::refreshEngineState))
                .subscribeOn(Schedulers.io())
                .subscribe());
        String action = imCallback.getAction();
        if (ACTION_CLIENT.equals(action)) {
            return this.clientBinder;
        }
        if (!ACTION_WORKER.equals(action)) {
            throw new IllegalArgumentException("Must use one of the start method provided when binding to this service");
        }
        return this.workerBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Start time handed to releaseWakeLock when the prerequisites finish.
        long nanoTime = System.nanoTime();
        VibeSdkInitializer.initVibeSdk(getApplicationContext());
        // Restores a previously stored foreground notification on an io thread; if opening the
        // store throws, the error is not caught by clearOnError and, since subscribe() has no
        // error consumer, reaches handleRxError wrapped in OnErrorNotImplementedException.
        this.disposables.add(Single.fromCallable(this::createSdkInitializer)
                .flatMapCompletable(dataStorage -> runPrerequisites(dataStorage))
                .subscribeOn(Schedulers.io())
                .subscribe());
        // A partial wake lock keeps the CPU running during initialization; the 60000 ms timeout
        // releases it even if the prerequisites never terminate.
        PowerManager.WakeLock wakeLock = ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "VibeService::init");
        wakeLock.acquire(60000L);
        wakeLock.isHeld();
        System.nanoTime();
        this.startChecker = new DeviceStateMonitor(getApplicationContext());
        System.nanoTime();
        NotificationManagerCompat from = NotificationManagerCompat.from(this);
        this.initFuture = new CompletableFuture<>();
        this.notificationController = new NotificationDispatcher(this::asContext, this.startChecker, from, getResources(), this.initFuture);
        this.foregroundEnabled = getResources().getBoolean(R.bool.cyletec_foreground_service_enabled);
        // First call to getCachedPrerequisites in the service's life, so this builds the chain;
        // doOnTerminate releases the wake lock on completion or error.
        this.disposables.add(getCachedPrerequisites()
                .doOnTerminate(() -> releaseWakeLock(wakeLock, nanoTime))
                .subscribeOn(Schedulers.io())
                .subscribe());
        System.nanoTime();
    }

    /**
     * Exceptions while clearing are swallowed so super.onDestroy always runs; dropping the cached
     * prerequisites means a new instance builds its own.
     */
    @Override
    public void onDestroy() {
        try {
            this.disposables.clear();
            this.engine = null;
            this.cachedPrerequisites = null;
        } catch (Exception unused) {
        }
        super.onDestroy();
    }

    /**
     * Every start logs the intent and makes sure the shared prerequisites are running before the
     * action is handled; each path returns START_STICKY.
     */
    @Override
    public int onStartCommand(Intent intent, int i, int i2) {
        Caches.putValue(() -> describeIntent(intent));
        CompletableUtils2.subscribeInBackground(getCachedPrerequisites(), this.disposables);
        // A null intent (as on a sticky restart) or an intent with no action skips the action
        // handling and only inspects the running-service record through requestConfig.
        String action = intent == null ? null : intent.getAction();
        if (action == null) {
            requestConfig();
            return START_STICKY;
        } else if (ACTION_LAUNCH.equals(action)) {
            this.foregroundController.setForeground(false);
        } else if (ACTION_LAUNCH_BACKGROUND.equals(action)) {
            // Marks the notifier as foreground and blocks until it provides a notification; if
            // that fails, the error is logged and the service stays in the background.
            this.foregroundController.setForeground(true);
            int i3 = Build.VERSION.SDK_INT;
            Notification blockingGet;
            try {
                blockingGet = this.foregroundController.getNotification().blockingGet();
            } catch (Exception e3) {
                Caches.putValue(() -> foregroundPreparationError(e3));
                return START_STICKY;
            }
            synchronized (this) {
                // On API 34+ a location-type foreground service needs fine or coarse location
                // permission; without either, the start is logged and skipped, and a
                // SecurityException or ForegroundServiceStartNotAllowedException that still occurs
                // is logged as a race.
                if (i3 >= 34) {
                    if (!LocationStatus.hasPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) && !LocationStatus.hasPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        Caches.putValue(VibeService::locationPermissionError);
                        return START_STICKY;
                    }
                    try {
                        startForeground(R.id.cyletec_foreground_service_id, blockingGet, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
                    } catch (SecurityException | ForegroundServiceStartNotAllowedException e) {
                        Caches.putValue(() -> locationPermissionRaceError(e));
                        return START_STICKY;
                    }
                } else if (i3 >= 31) {
                    try {
                        startForeground(R.id.cyletec_foreground_service_id, blockingGet, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
                    } catch (ForegroundServiceStartNotAllowedException e2) {
                        Caches.putValue(() -> foregroundStartError(e2));
                        return START_STICKY;
                    }
                } else if (i3 >= 29) {
                    startForeground(R.id.cyletec_foreground_service_id, blockingGet, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
                } else {
                    startForeground(R.id.cyletec_foreground_service_id, blockingGet);
                }
                // Reached only when startForeground did not throw, because each failure path
                // returns first; it is set inside the service lock, like the other
                // foregroundActive updates.
                this.foregroundActive = true;
            }
        } else if (ACTION_UPDATE_NOTIFICATION.equals(action)) {
            // API 33+ uses the typed getParcelableExtra; a null extra, as updateNotification
            // sends, is passed on as null.
            CompletableUtils.subscribeInBackground(this.foregroundController.setNotification(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? intent.getParcelableExtra(EXTRA_NOTIFICATION, Notification.class) : (Notification) intent.getParcelableExtra(EXTRA_NOTIFICATION)));
        }
        // When the service is not in the foreground, the state store is reset and then
        // notificationController.deleteOlderThan is called with the foreground service id.
        if (!this.foregroundActive) {
            CompletableUtils.subscribeInBackground(this.sdkStatus.reset().andThen(Completable.defer(this::scheduleForegroundReattach)));
        }
        return START_STICKY;
    }

    /**
     * Returning false means onRebind is not called when clients bind again.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        return false;
    }

    @Override
    public void unbindService(ServiceConnection serviceConnection) {
        super.unbindService(serviceConnection);
    }

    /**
     * bool is the first value of ActivityTracker2.observeForeground(), or false if it emits none.
     * True sends ACTION_LAUNCH with startService; false sends ACTION_LAUNCH_BACKGROUND with
     * startForegroundService, except on API 31+ without location permission, where a plain start
     * is used. The class lock serializes this with ensureSdkInitialized and updateNotification.
     */
    private static void launchService(Context context, Boolean bool) {
        synchronized (VibeService.class) {
            Intent intent = new Intent(context, VibeService.class);
            int i = Build.VERSION.SDK_INT;
            if (bool.booleanValue()) {
                intent.setAction(ACTION_LAUNCH);
                context.startService(intent);
            } else if (i < 31) {
                intent.setAction(ACTION_LAUNCH_BACKGROUND);
                context.startForegroundService(intent);
            } else {
                try {
                    if (!LocationStatus.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) && !LocationStatus.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        intent.setAction(ACTION_LAUNCH);
                        context.startService(intent);
                    } else {
                        try {
                            intent.setAction(ACTION_LAUNCH_BACKGROUND);
                            context.startForegroundService(intent);
                        } catch (ForegroundServiceStartNotAllowedException e) {
                            Caches.putValue(() -> foregroundStartFallbackError(e));
                            intent.setAction(ACTION_LAUNCH);
                            context.startService(intent);
                        }
                    }
                    backgroundStartBlocked = false;
                } catch (BackgroundServiceStartNotAllowedException e2) {
                    Caches.putValue(() -> backgroundStartError(e2));
                    backgroundStartBlocked = true;
                }
            }
        }
    }

    @VisibleForTesting
    public static void onTestHook(String tag) {
    }

    // Built once and shared; a failure stops the service and clears the cache so a later start retries.
    private Completable getCachedPrerequisites() {
        Completable prerequisites;
        synchronized (this) {
            if (this.cachedPrerequisites == null) {
                // onErrorComplete sits before cache(), so the cached result is always completion,
                // and later subscribers get that replayed without running the work again.
                this.cachedPrerequisites = buildPrerequisites()
                        .onErrorComplete(this::onErrorStopService)
                        .cache();
            }
            prerequisites = this.cachedPrerequisites;
        }
        return prerequisites;
    }

    /**
     * The config Single retries on every error except InterruptedException and is cached, so setup
     * gets one config value. The merge runs sensor enabling and SDK setup at the same time on io
     * threads, and delays any error until both have finished.
     */
    private Completable buildPrerequisites() {
        Single<MonitoringSetting> cache = Single.defer(this::loadConfigSingle)
                .retry(VibeService::shouldRetryConfig)
                .cache();
        return Completable.mergeArrayDelayError(
                Completable.defer(this::initSdkAsync).subscribeOn(Schedulers.io()),
                cache.flatMapCompletable(this::startSdkSetup).subscribeOn(Schedulers.io()));
    }

    /**
     * Enables sensors within 15 seconds on the shared timeout scheduler; every error, including
     * the timeout, becomes completion, so this branch never fails the merge.
     */
    private CompletableSource initSdkAsync() {
        long nanoTime = System.nanoTime();
        Thread.currentThread().getName();
        return this.startChecker.enableSensors(getApplicationContext())
                .timeout(15L, TimeUnit.SECONDS, AxonExecutors.getTimeoutScheduler())
                .doOnComplete(() -> logTimingFinish(nanoTime))
                .onErrorComplete(VibeService::handleInterrupt);
    }

    /**
     * Logs each post-setup failure as a debug metric and resubscribes immediately, with no delay
     * or cap, unless the error is an InterruptedException.
     */
    private static boolean shouldRetryInit(Throwable throwable) {
        Caches.putValue(() -> asyncInitError(throwable));
        return !(throwable instanceof InterruptedException);
    }

    /**
     * Makes findRunningService complete empty on any error, so callers treat a failed lookup like
     * a missing service.
     */
    private static boolean suppressError(Throwable throwable) {
        return true;
    }

    private static Metric missingErrorHandlerError(Throwable th) {
        return ErrorFactory.toFailure(th, "Exception received, likely due to missing error handler. This is preventable, please make sure error handling is in place").build();
    }

    private static Metric unhandledError(Throwable th) {
        return ErrorFactory.toFailure(th, "Unhandled exception received, likely a bug that should be fixed, ignoring for now").build();
    }

    private static Metric interruptedError() {
        return new InfoMessage("Initial prerequisite check interrupted, service killed while initialising?");
    }

    private static void logTimingStart(long now) {
        System.nanoTime();
    }

    private void launchInBackground() {
        this.foregroundController.setForeground(true);
    }

    private static Metric foregroundStartFallbackError(ForegroundServiceStartNotAllowedException e2) {
        return new ErrorDetails.UnclassifiedErrorBuilder(e2).withComment("Not allowed to start foreground service (trying background instead)").build();
    }

    /**
     * Copies the system's foreground flag into foregroundActive. When the service is foreground,
     * the notifier is marked foreground; when it is not, the state store is reset and the old
     * foreground notification id is handed to the notification controller.
     */
    private CompletableSource onRunningInfo(ActivityManager.RunningServiceInfo runningServiceInfo) {
        this.foregroundActive = runningServiceInfo.foreground;
        if (this.foregroundActive) {
            return Completable.fromAction(this::launchInBackground);
        }
        return this.sdkStatus.reset()
                .andThen(Completable.fromAction(this::refreshForegroundNotification));
    }

    private static Metric backgroundStartError(BackgroundServiceStartNotAllowedException e) {
        return new ErrorDetails.UnclassifiedErrorBuilder(e).withComment("Not allowed to start background service").build();
    }

    /**
     * Called through Single.defer, so each retry builds a new ConfigProvider and broadcaster.
     */
    private SingleSource<MonitoringSetting> loadConfigSingle() {
        return new ConfigProvider(new InternalBroadcaster(this, getPackageManager()), getResources()).loadConfig(this);
    }

    private static boolean shouldRetryConfig(Throwable throwable) {
        Caches.putValue(() -> configRequestError(throwable));
        return !(throwable instanceof InterruptedException);
    }

    private static Metric configRequestError(Throwable th) {
        return ErrorFactory.toFailure(th, "Unexpected error requesting config, retrying unless interrupted").asDebugMetric().build();
    }

    /**
     * The defer builds initializeSdk's cached stages only when the merge subscribes.
     */
    private CompletableSource startSdkSetup(MonitoringSetting monitoringSetting) {
        return Completable.defer(() -> initializeSdk(monitoringSetting));
    }

    /**
     * Runs inside a defer in initializeSdk, so each retry records its own start time.
     */
    private CompletableSource runSdkSetup(MonitoringSetting monitoringSetting) {
        long nanoTime = System.nanoTime();
        return Completable.fromAction(() -> setupSdk(monitoringSetting))
                .doOnComplete(() -> logTimingStart(nanoTime));
    }

    private static void logTimingFinish(long now) {
        System.nanoTime();
    }

    /**
     * Builds the SDK objects in order: module loader, dependency container and dispatcher,
     * initFuture, work scheduler, then engine. The engine is assigned last, so binders that read
     * it earlier see null.
     */
    private void setupSdk(MonitoringSetting setting) {
        Thread.currentThread().getName();
        // The field is static, so the value set here is kept for the whole process, across service
        // instances. The app's backend setting points it at its backend.
        if (apiUrl == null) {
            apiUrl = BackendAddress.INSTANCE.of("https://api.service.example/");
        }
        // Deferred because engine is still null here and only gets assigned below;
        // runEngineCompletable reads it when ModuleLoader subscribes.
        Completable completable = Completable.defer(() -> runEngineCompletable());
        boolean pinningEnabled = getResources().getBoolean(R.bool.cyletec_certificate_pinning_enabled);
        ModuleLoader loader = ModuleLoader.getOrCreate(this, apiUrl, pinningEnabled, setting.getKey(), this.startChecker,
                this.sdkStatus, this.notificationController, () -> keepAlive(completable));
        DependencyContainer container = loader.getSettings();
        AppComponent dispatcher = loader.getDispatcher();
        ServiceLocator2 locator = container.getRequestFactory();
        // CompletableFuture.complete has no effect once the future is complete, so a setup retry
        // after this point does not replace the value NotificationDispatcher got.
        this.initFuture.complete(container.getCoreComponent().getSyncManager());
        this.serviceRunner = dispatcher.getWorkScheduler();
        CacheSpaceProvider cacheSpaceProvider = new CacheSpaceProvider(this);
        this.engine = new VibeStateController(this, this.sdkStatus, dispatcher.getNudgeManager(), dispatcher.getGeoRepository(),
                dispatcher.getFeedSynchronizer(), dispatcher.getLocationStore(), this.startChecker, locator.getClock(),
                locator.getGeofenceTracker(),
                locator.getMagneticSensor(), container.getApiKeyProvider(), cacheSpaceProvider);
        Caches.putValue(VibeService::sdkCreationComplete);
    }

    /**
     * Logs only interruptions, but returns true for every error, so the sensor step always
     * completes.
     */
    private static boolean handleInterrupt(Throwable throwable) {
        if (throwable instanceof InterruptedException) {
            Caches.putValue(VibeService::interruptedError);
        }
        return true;
    }

    /**
     * Setup and post-setup retry separately and run one after the other, so a failed post-setup
     * attempt does not rebuild the SDK, and engine is non-null when runPostSetup runs.
     */
    private CompletableSource initializeSdk(MonitoringSetting monitoringSetting) {
        Completable a2 = Completable.defer(() -> runSdkSetup(monitoringSetting))
                .retry(VibeService::shouldRetryEngine)
                .cache();
        Completable b = Completable.defer(() -> runPostSetup(monitoringSetting))
                .retry(VibeService::shouldRetryInit)
                .cache();
        return Completable.concatArray(a2, b);
    }

    private static boolean shouldRetryEngine(Throwable throwable) {
        Caches.putValue(() -> sdkCreationError(throwable));
        return !(throwable instanceof InterruptedException);
    }

    /**
     * Starts the cached-state restore in the background without waiting, then initializes the
     * engine, starts state forwarding to the client, and after waiting up to 15 seconds for the
     * module loader, starts the foreground notifier with it.
     */
    private CompletableSource runPostSetup(MonitoringSetting monitoringSetting) {
        long nanoTime = System.nanoTime();
        Thread.currentThread().getName();
        CompletableUtils2.subscribeInBackground(Completable.defer(VibeService::waitForPrerequisites), this.disposables);
        return this.engine.initialize(monitoringSetting)
                .andThen(this.serviceCallbacks.initialize())
                .andThen(ModuleLoader.getWithTimeout(15L, TimeUnit.SECONDS).flatMapCompletable(
                        this.foregroundController::start))
                .doOnComplete(() -> logTimingEnd(nanoTime));
    }

    /**
     * Waits up to 15 seconds for the module loader and gives its dependency container to
     * loadCachedState.
     */
    private static CompletableSource waitForPrerequisites() {
        return ModuleLoader
                .getWithTimeout(15L, TimeUnit.SECONDS)
                .map(ModuleLoader::getSettings)
                .flatMapCompletable(VibeService::loadCachedState);
    }

    private static void logTimingEnd(long now) {
        System.nanoTime();
    }

    /**
     * Looks for this service in ActivityManager's running-service list; a failure at any step,
     * including getting the manager, ends as an empty Maybe.
     */
    @CheckResult
    public static Maybe<ActivityManager.RunningServiceInfo> findRunningService(Context context) {
        return Maybe.fromCallable(() -> getActivityManager(context))
                .flatMap(VibeService::findServiceInfo)
                .onErrorComplete(VibeService::suppressError);
    }

    private CompletableSource processRunningInfo(ActivityManager.RunningServiceInfo runningServiceInfo) {
        return Completable.defer(() -> onRunningInfo(runningServiceInfo));
    }

    /**
     * Integer.MAX_VALUE asks for every entry; findFirst gives the first match or an empty Maybe.
     */
    private static MaybeSource<ActivityManager.RunningServiceInfo> findServiceInfo(ActivityManager activityManager) {
        return Maybe.fromOptional(activityManager.getRunningServices(Integer.MAX_VALUE).stream()
                .filter(VibeService::isVibeService)
                .findFirst());
    }

    /**
     * Compares only the component's class name, not its package.
     */
    private static boolean isVibeService(ActivityManager.RunningServiceInfo runningServiceInfo) {
        return VibeService.class.getName().equals(runningServiceInfo.service.getClassName());
    }

    /**
     * When a push token is already stored, nothing else happens. When there is none, the push
     * token from the session store is written. That branch ends empty, so deferNoop only runs for
     * an existing token.
     */
    private static CompletableSource loadCachedState(DependencyContainer dependencyContainer) {
        return dependencyContainer.getApiKeyProvider().getSessionId()
                .switchIfEmpty(Maybe.defer(() -> restorePreviousState(dependencyContainer)))
                .flatMapCompletable(VibeService::deferNoop);
    }

    private static MaybeSource<String> restorePreviousState(DependencyContainer container) {
        return container.getSessionStore2().getPlace()
                .flatMapMaybe(VibeService::resolveEntry)
                .flatMapCompletable(previousId -> saveSetting(container, previousId)).toMaybe();
    }

    private static MaybeSource<String> resolveEntry(UserPreferences entry) {
        return RxOperators.toMaybe(entry::getPushToken);
    }

    private static CompletableSource saveSetting(DependencyContainer container, String previousId) {
        return container.getApiKeyProvider().edit().setSessionId(previousId).apply();
    }

    private static CompletableSource deferNoop(String key) {
        return Completable.fromAction(VibeService::noop);
    }

    /**
     * Reads the stored NotificationConfig, takes its notification, and hands it to the notifier;
     * any error in that chain is logged and the store is cleared, so a broken entry is not read
     * again.
     */
    private CompletableSource runPrerequisites(Cache2<NotificationConfig> storage) {
        return storage.find()
                .flatMap(VibeService::resolveItem)
                .doOnComplete(VibeService::noop2)
                .flatMapCompletable(this.foregroundController::updateNotification)
                .onErrorResumeNext(throwable -> clearOnError(storage, throwable));
    }

    private static MaybeSource<Notification2> resolveItem(NotificationConfig item) {
        return RxOperators.toMaybe(item::getNotification);
    }

    private static CompletableSource clearOnError(Cache2 cache, Throwable throwable) {
        Caches.putValue(() -> foregroundNotificationError(throwable));
        return cache.clear();
    }

    private static Metric foregroundNotificationError(Throwable th) {
        return ErrorFactory.toFailure(th, "Failure to initialize previous foreground notification").build();
    }

    /**
     * Opens the service state store with the DependencyContainer object mapper; it is called from
     * Single.fromCallable, so it runs on the io thread.
     */
    private Cache2<NotificationConfig> createSdkInitializer() {
        return StorageManager2.getServiceStateStore(this, DependencyContainer.createObjectMapper());
    }

    /**
     * Used with ModuleLoader's deferred completable to set the engine's registration state to
     * false.
     */
    private static CompletableSource startEngine(VibeStateController vibeStateController) {
        return vibeStateController.setRegistrationState(false);
    }

    /**
     * The isHeld check matters because the 60-second timeout may already have released the lock,
     * and releasing a lock that is no longer held throws.
     */
    private static void releaseWakeLock(PowerManager.WakeLock wakeLock, long now) {
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        System.nanoTime();
    }

    /**
     * Reads engine when subscribed, not when the supplier was created.
     */
    private CompletableSource runEngineCompletable() {
        return RxOperators.fromValue(this.engine).concatMapCompletable(VibeService::startEngine);
    }

    /**
     * Logs the failure and turns it into completion, so requestConfig never emits an error.
     */
    private static boolean resetStateOnError(Throwable th) {
        Caches.putValue(() -> resetStateError(th));
        return true;
    }

    private CompletableSource scheduleForegroundReattach() {
        return Completable.fromAction(this::reattachForeground);
    }

    private void reattachForeground() {
        this.notificationController.deleteOlderThan(R.id.cyletec_foreground_service_id);
    }

    /**
     * Runs when no running-service record is found; the exception is only created, not thrown, so
     * the chain ends empty without error.
     */
    private static void logMissingRunningInfo() {
         new IllegalStateException("No running info on re-start?");
    }

    private static Metric startServiceError(Throwable th) {
        return ErrorFactory.toFailure(th, "Unexpected failure calling to start service").build();
    }

    /**
     * Logs the start failure and returns true, so the error becomes completion; nothing is retried
     * here.
     */
    private static boolean onStartFailureRetry(Throwable th) {
        Caches.putValue(() -> startServiceError(th));
        return true;
    }

    /**
     * Used for starts without an action: it looks up the service's running record and applies its
     * foreground state through onRunningInfo.
     */
    private void requestConfig() {
        Maybe<ActivityManager.RunningServiceInfo> maybe = findRunningService(this);
        CompletableUtils.subscribeInBackground(ActionMaybes.switchIfEmptyAction(VibeService::logMissingRunningInfo, maybe)
                .flatMapCompletable(this::processRunningInfo)
                .onErrorComplete(VibeService::resetStateOnError));
    }

    private void refreshForegroundNotification() {
        this.notificationController.deleteOlderThan(R.id.cyletec_foreground_service_id);
    }

    /**
     * Runs when the start check terminates, under the same class lock used for building and
     * subscribing, so the next ensureSdkInitialized call builds a new check.
     */
    private static void clearInitCompletable() {
        synchronized (VibeService.class) {
            sdkInitCompletable = null;
        }
    }

    private static CompletableSource launchServiceCompletable(Context context, Boolean bool) {
        return Completable.fromAction(() -> launchService(context, bool));
    }

    /**
     * Launches the service using the first foreground signal, or false when none is emitted; start
     * failures are logged and swallowed, and toMaybe always ends empty, so handleServiceInfo is
     * skipped on this path.
     */
    private static MaybeSource<ActivityManager.RunningServiceInfo> checkRunningOrInit(Context context) {
        return ActivityTracker2.observeForeground()
                .first(Boolean.FALSE)
                .flatMapCompletable(running -> launchServiceCompletable(context, running))
                .onErrorComplete(VibeService::onStartFailureRetry)
                .toMaybe();
    }

    /**
     * If this service is listed as started, only its active-since time is formatted; otherwise it
     * is launched. Callers that arrive while a check is running share the cached one. The
     * subscription is made inside the lock, and the work runs on an io thread.
     */
    public static void ensureSdkInitialized(Context context) {
        synchronized (VibeService.class) {
            if (sdkInitCompletable == null) {
                sdkInitCompletable = findRunningService(context)
                        .filter(VibeService::isServiceStarted)
                        .switchIfEmpty(Maybe.defer(() -> checkRunningOrInit(context)))
                        .flatMapCompletable(VibeService::handleServiceInfo)
                        .doOnTerminate(VibeService::clearInitCompletable)
                        .subscribeOn(Schedulers.io())
                        .cache();
            }
            sdkInitCompletable.subscribe();
        }
    }

    /**
     * Delivers the notification through onStartCommand with ACTION_UPDATE_NOTIFICATION; a null
     * notification is stored as an explicit null extra, so the handler passes null on.
     */
    public static void updateNotification(Context context, Notification notification) {
        synchronized (VibeService.class) {
            Intent intent = new Intent(context, VibeService.class).setAction(ACTION_UPDATE_NOTIFICATION);
            if (notification == null) {
                intent.putExtra(EXTRA_NOTIFICATION, (Parcelable) null);
            } else {
                intent.putExtra(EXTRA_NOTIFICATION, notification);
            }
            context.startService(intent);
        }
    }

    public static boolean bindVibe(Context context, ServiceConnection serviceConnection) {
        return bindVibe(context, serviceConnection, false);
    }

    /**
     * Client binds first make sure the service is started; worker binds do not. BIND_AUTO_CREATE
     * creates the service if it is not running.
     */
    public static boolean bindVibe(Context context, ServiceConnection serviceConnection, boolean worker) {
        Intent intent = new Intent(context, VibeService.class);
        if (worker) {
            intent.setAction(ACTION_WORKER);
        } else {
            ensureSdkInitialized(context);
            intent.setAction(ACTION_CLIENT);
        }
        return context.bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }

    /**
     * A new WorkerConnector is built for each call because its latch can be used only once.
     */
    public static Single<VibeWorkerBinding> connectWorker(Context context) {
        return new WorkerConnector().connect(context);
    }

    /**
     * A null cause, such as an OnErrorNotImplementedException with no cause, gives an empty Maybe,
     * so nothing is logged.
     */
    private static MaybeSource handleUnhandled(Throwable th) {
        if (th == null) {
            return Maybe.empty();
        }
        return Maybe.just(ErrorFactory.toFailure(th, "Undeliverable and unhandled exception received, ignoring, but was it preventable?").build());
    }

    private static Metric describeIntent(Intent intent) {
        return new InfoMessage("VibeService.onStartCommand. intent = " + intent);
    }

    private static Metric foregroundPreparationError(Exception e) {
        return new ErrorDetails.UnclassifiedErrorBuilder(e).withComment("Unexpected error preparing initial foreground service notification").build();
    }

    private static Metric locationPermissionRaceError(RuntimeException e) {
        return new ErrorDetails.UnclassifiedErrorBuilder(e)
                .withComment("Location permission available, but still not allowed to start foreground service, not in an eligible state/exemption?").build();
    }

    private static Metric foregroundStartError(ForegroundServiceStartNotAllowedException e) {
        return new ErrorDetails.UnclassifiedErrorBuilder(e).withComment("Unexpected failure starting foreground service").build();
    }

    /**
     * Undeliverable errors are always logged. Other errors are handled only when this service is
     * found running, and are dropped otherwise. OnErrorNotImplementedException is logged and then
     * unwrapped to its cause. NullPointerException, IllegalArgumentException and
     * IllegalStateException are logged as unhandled, IOException and InterruptedException are
     * ignored, and everything else goes through handleUnhandled.
     */
    private static void handleRxError(Throwable th) {
        if (th != null) {
            if (th instanceof UndeliverableException) {
                Throwable undeliverable = th;
                Caches.putValue(() -> undeliverableError(undeliverable));
                return;
            }
            // Blocks the reporting thread until observeContext emits or completes; isEmpty is true
            // when there is no context or the service is not listed.
            boolean isEmpty = ActivityTracker2.observeContext()
                    .flatMap(VibeService::findRunningService)
                    .isEmpty()
                    .blockingGet();
            if (!isEmpty) {
                if (th instanceof OnErrorNotImplementedException) {
                    Throwable notImplemented = th;
                    Caches.putValue(() -> missingErrorHandlerError(notImplemented));
                    th = th.getCause();
                }
                Throwable error = th;
                if (!(error instanceof NullPointerException) && !(error instanceof IllegalArgumentException) && !(error instanceof IllegalStateException)) {
                    if ((error instanceof IOException) || (error instanceof InterruptedException)) {
                        return;
                    }
                    Caches.putSupplier(() -> handleUnhandled(error));
                    return;
                }
                Caches.putValue(() -> unhandledError(error));
            }
        }
    }

    /**
     * Tracks each worker id's subscription and callback; a second bind with the same id overwrites
     * both map entries, so unbindWorker reaches only the latest one.
     */
    public class WorkerBinder extends VibeWorkerBinding.VibeWorkerBindingStub {
        private final Map<String, Disposable> pendingBindings = new ConcurrentHashMap<>();
        private final Map<String, VibeWorkerCallback> callbacks = new ConcurrentHashMap<>();

        private WorkerBinder() {
        }

        @Override
        public void bindWorker(String workerId, Bundle inputArgs, VibeWorkerCallback callback) {
            Thread.currentThread().getName();
            Disposable disposable = Completable.defer(this::resetWithTimeout)
                    .andThen(Single.defer(() -> startWorker(workerId, callback, inputArgs)))
                    .onErrorResumeNext(WorkerBinder::resultForError)
                    .subscribeOn(Schedulers.io())
                    .doOnTerminate(() -> removeCallback(workerId))
                    .subscribe(result -> reportResult(callback, result), error -> reportError(callback, error));
            this.pendingBindings.put(workerId, disposable);
        }

        @Override
        public void unbindWorker(String workerId) {
            VibeWorkerCallback callback = this.callbacks.get(workerId);
            if (callback != null) {
                try {
                    callback.onResult(SyncResult.FAILURE);
                } catch (RemoteException unused) {
                }
            }
            Disposable disposable = this.pendingBindings.remove(workerId);
            if (disposable != null) {
                disposable.dispose();
            }
        }

        private void removeCallback(String workerId) {
            this.callbacks.remove(workerId);
            this.pendingBindings.remove(workerId);
        }

        /**
         * Wait limit for the reset; a TimeoutException here becomes a FALSE result in
         * resultForError.
         */
        private CompletableSource resetWithTimeout() {
            return VibeService.this.sdkStatus.reset()
                    .timeout(15L, TimeUnit.SECONDS, AxonExecutors.getTimeoutScheduler());
        }

        private static SingleSource<Boolean> resultForError(Throwable error) {
            if ((error instanceof InterruptedException) || (error instanceof TimeoutException)) {
                return Single.just(Boolean.FALSE);
            }
            return Single.error(error);
        }

        private static void reportResult(VibeWorkerCallback callback, Boolean result) throws RemoteException {
            if (result.booleanValue()) {
                callback.onResult(SyncResult.SUCCESS);
            } else {
                callback.onResult(SyncResult.FAILURE);
            }
        }

        private static void reportError(VibeWorkerCallback callback, Throwable error) throws RemoteException {
            callback.onResult(SyncResult.failure(error));
        }

        /**
         * Refreshes engine state, records the callback so unbindWorker can notify it, and runs the
         * job through serviceRunner, which setupSdk assigns.
         */
        private SingleSource<Boolean> startWorker(String workerId, VibeWorkerCallback callback, Bundle inputArgs) {
            Thread.currentThread().getName();
            VibeService.this.serviceCallbacks.refreshEngineState();
            this.callbacks.put(workerId, callback);
            return VibeService.this.serviceRunner.runWorker(VibeService.this, workerId, inputArgs);
        }
    }

    /**
     * Holds a single client callback; each registerCallback call replaces it, and ServiceCallbacks
     * reads it for every state push.
     */
    public class ClientBinder extends IVibeService.IVibeServiceStub {
        private IVibeServiceCallback callback;

        private ClientBinder() {
        }

        /**
         * When the engine exists and reports initialized, initializeOnce runs first; otherwise
         * nothing waits. The first state from the store other than INITIALIZING is then sent once
         * through onStateChanged, and all errors are swallowed.
         */
        @Override
        public void registerCallback(IVibeServiceCallback imCallback) {
            this.callback = imCallback;
            CompletableUtils2.subscribeInBackground(Completable.defer(this::initializeEngineWhenReady)
                    .andThen(VibeService.this.sdkStatus.observeVibeState())
                    .filter(ClientBinder::isNotInitializing)
                    .firstOrError()
                    .flatMapCompletable(state -> notifyStateCompletable(imCallback, state))
                    .onErrorComplete(ClientBinder::ignoreError),
                    VibeService.this.disposables);
        }

        /**
         * Blocks the binder thread until the store emits; unlike registerCallback it does not
         * filter out INITIALIZING.
         */
        @Override
        public VibeState getState() {
            Thread.currentThread().getName();
            return Completable.defer(this::initializeEngineCompletable)
                    .andThen(VibeService.this.sdkStatus.observeVibeState())
                    .blockingFirst();
        }

        /**
         * Refuses the NO_MONITORING and CHECK_IN strategies and unregistered states with
         * IllegalStateException. Otherwise it resets the store and applies the registration state,
         * blocking the binder thread until both finish.
         */
        @Override
        public void setVibeEnabled(boolean active) {
            Thread.currentThread().getName();
            VibeState state = getState();
            MonitoringStrategy strategy = state.getMonitoringStrategy();
            if (MonitoringStrategy.NO_MONITORING == strategy || MonitoringStrategy.CHECK_IN == strategy) {
                throw new IllegalStateException("Current monitoring strategy prevents update of the active state directly");
            }
            if (!state.isRegistered()) {
                throw new IllegalStateException("Not registered");
            }
            VibeService.this.sdkStatus.reset()
                    .andThen(Completable.defer(() -> applyRegistration(active)))
                    .blockingAwait();
        }

        /**
         * Only refreshes engine state; it does not call sdkStatus.reset().
         */
        @Override
        public void reset() {
            VibeService.this.serviceCallbacks.refreshEngineState();
        }

        private Completable initializeEngineCompletable() {
            return RxOperators.fromValue(VibeService.this.engine).flatMapCompletable(VibeStateController::initializeOnce);
        }

        /**
         * Unlike initializeEngineCompletable, this skips initializeOnce unless the engine already
         * reports initialized.
         */
        private Completable initializeEngineWhenReady() {
            Maybe<VibeStateController> maybe = RxOperators.fromValue(VibeService.this.engine).filter(VibeStateController::isInitialized);
            return ActionMaybes.switchIfEmptyAction(ClientBinder::noOpAction, maybe)
                    .flatMapCompletable(VibeStateController::initializeOnce);
        }

        private Completable applyRegistration(boolean active) {
            return VibeService.this.engine.setRegistrationState(active);
        }

        private static void noOpAction() {
        }

        private static boolean ignoreError(Throwable throwable) {
            return true;
        }

        /**
         * Uses the callback captured at registration, so a later registerCallback does not
         * redirect this one-time dispatch.
         */
        private static void dispatchState(IVibeServiceCallback imCallback, VibeState vibeState) throws RemoteException {
            if (imCallback == null) {
                return;
            }
            imCallback.onStateChanged(vibeState);
        }

        private static boolean isNotInitializing(VibeState vibeState) {
            return VibeState.INITIALIZING != vibeState;
        }

        private static CompletableSource notifyStateCompletable(IVibeServiceCallback imCallback, VibeState vibeState) {
            return Completable.fromAction(() -> dispatchState(imCallback, vibeState));
        }
    }

    /**
     * Acts as the NotificationController for ForegroundServiceNotifier and pushes state changes to
     * the client. Every foregroundActive access here holds the service lock.
     */
    public class ServiceCallbacks implements NotificationController {

        private ServiceCallbacks() {
        }

        /**
         * observeStates subscribes before pushCurrentState reads the current state, so changes
         * made after that read are also forwarded.
         */
        @CheckResult
        public Completable initialize() {
            return Completable.fromAction(this::observeStates)
                    .andThen(Completable.fromAction(this::pushCurrentState));
        }

        /**
         * Works only when the engine exists and is initialized: it reads the checked-in flag and
         * updates the channel warning from it, and swallows errors.
         */
        public void refreshEngineState() {
            if (VibeService.this.engine != null && VibeService.this.engine.isInitialized()) {
                CompletableUtils2.subscribeInBackground(VibeService.this.engine.initializeOnce()
                        .andThen(VibeService.this.engine.isCheckedIn())
                        .flatMapCompletable(this::deferCheckedState)
                        .onErrorComplete(ServiceCallbacks::logError),
                        VibeService.this.disposables);
            }
        }

        private static boolean logError(Throwable th) {
            return true;
        }

        private CompletableSource deferCheckedState(Boolean bool) {
            return Completable.defer(() -> syncCheckedState(bool));
        }

        /**
         * Reads the client's callback at each update, so it follows callback replacement;
         * RemoteException from a dead client is ignored.
         */
        private void pushState(VibeState vibeState) {
            IVibeServiceCallback imCallback = VibeService.this.clientBinder.callback;
            if (imCallback == null) {
                return;
            }
            try {
                imCallback.onStateUpdated(vibeState);
            } catch (RemoteException unused) {
            }
        }

        /**
         * Forwards every state other than INITIALIZING through onStateUpdated; the subscription is
         * in disposables, so onDestroy ends it.
         */
        private void observeStates() {
            VibeService.this.disposables.add(VibeService.this.sdkStatus.observeVibeState()
                    .filter(state -> VibeState.INITIALIZING != state)
                    .flatMapCompletable(this::pushStateCompletable)
                    .subscribe(ServiceCallbacks::noOpAction, ServiceCallbacks::onStateError));
        }

        private CompletableSource pushStateCompletable(VibeState vibeState) {
            return Completable.fromAction(() -> pushState(vibeState));
        }

        private static void noOpAction() {
        }

        private static void onStateError(Throwable th) {
        }

        /**
         * getState blocks until the store emits; a missing callback skips the push, and a
         * RemoteException is ignored.
         */
        private void pushCurrentState() {
            refreshEngineState();
            ClientBinder binder = VibeService.this.clientBinder;
            if (binder.callback == null) {
                return;
            }
            try {
                VibeState vibeState = binder.getState();
                VibeService.this.clientBinder.callback.onStateChanged(vibeState);
            } catch (RemoteException unused) {
            }
        }

        /**
         * When checked in and foreground is enabled, the first notifier notification's channel id
         * goes to notificationController.removeById. True clears NOTIFICATION_CHANNEL_DISABLED and
         * false raises it. If no notification is emitted, nothing changes. In every other case the
         * warning is cleared.
         */
        private CompletableSource syncCheckedState(Boolean bool) {
            if (bool.booleanValue() && VibeService.this.foregroundEnabled) {
                return VibeService.this.foregroundController.notifications()
                        .firstElement()
                        .map(ServiceCallbacks::channelIdOf)
                        .map(this::isChannelEnabled)
                        .flatMapCompletable(this::applyChannelStateCompletable);
            }
            return Completable.fromAction(this::reportChannelDisabled);
        }

        /**
         * The emitted value is ignored; each signal re-posts the notifier's current notification.
         */
        private CompletableSource forwardOnSignal(Object obj) {
            return Completable.defer(this::forwardNotifications);
        }

        private Boolean isChannelEnabled(String str) {
            return VibeService.this.notificationController.removeById(str);
        }

        private CompletableSource forwardNotifications() {
            return VibeService.this.foregroundController.getNotification()
                    .flatMapCompletable(this::showNotification);
        }

        private static String channelIdOf(Notification notification) {
            return notification.getChannelId();
        }

        private CompletableSource applyChannelStateCompletable(Boolean enabled) {
            return Completable.fromAction(() -> applyChannelState(enabled));
        }

        private void applyChannelState(Boolean isEnabled) {
            if (isEnabled) {
                VibeService.this.sdkStatus.onWarningCleared(VibeStateWarning.NOTIFICATION_CHANNEL_DISABLED);
            } else {
                VibeService.this.sdkStatus.onWarning(VibeStateWarning.NOTIFICATION_CHANNEL_DISABLED);
            }
        }

        private void reportChannelDisabled() {
            VibeService.this.sdkStatus.onWarningCleared(VibeStateWarning.NOTIFICATION_CHANNEL_DISABLED);
        }

        @Override
        public Completable showNotification(Notification n) {
            return Completable.fromAction(() -> postForegroundNotification(n));
        }

        /**
         * Completes without doing anything when foreground is disabled; otherwise foregroundActive
         * is set and the notifier's current notification is posted again through showNotification.
         */
        @Override
        public Completable hideNotification() {
            return Maybe.create(this::checkForegroundState)
                    .flatMapCompletable(this::forwardOnSignal);
        }

        /**
         * Both enabled branches emit true; the last one sets foregroundActive first so
         * postForegroundNotification will call startForeground.
         */
        private void checkForegroundState(MaybeEmitter<Boolean> emitter) {
            synchronized (VibeService.this) {
                if (!VibeService.this.foregroundEnabled) {
                    emitter.onComplete();
                } else if (VibeService.this.foregroundActive) {
                    emitter.onSuccess(true);
                } else {
                    VibeService.this.foregroundActive = true;
                    emitter.onSuccess(true);
                }
            }
        }

        @Override
        public Context getContext2() {
            return VibeService.this;
        }

        /**
         * Posting again with the same id replaces the foreground notification. The
         * checkSelfPermission result is not used. A refusal on API 31+ or a SecurityException at
         * any level clears foregroundActive, so later posts are skipped until it is set again.
         */
        private void postForegroundNotification(Notification notification) {
            synchronized (VibeService.this) {
                if (VibeService.this.foregroundActive) {
                    try {
                        int sdkInt = Build.VERSION.SDK_INT;
                        TransitionStore controller = VibeService.this.notificationController;
                        if (controller != null && !controller.removeById(notification.getChannelId())) {
                            ContextCompat.checkSelfPermission(getContext2(), Manifest.permission.POST_NOTIFICATIONS);
                        }
                        if (sdkInt >= Build.VERSION_CODES.S) {
                            try {
                                VibeService.this.startForeground(R.id.cyletec_foreground_service_id, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
                            } catch (ForegroundServiceStartNotAllowedException e) {
                                Caches.putValue(() -> foregroundUpdateError(e));
                                VibeService.this.foregroundActive = false;
                            }
                        } else if (sdkInt >= Build.VERSION_CODES.Q) {
                            VibeService.this.startForeground(R.id.cyletec_foreground_service_id, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
                        } else {
                            VibeService.this.startForeground(R.id.cyletec_foreground_service_id, notification);
                        }
                    } catch (SecurityException unused) {
                        VibeService.this.foregroundActive = false;
                    }
                }
            }
        }

        /**
         * Removes the notification along with foreground status; completion is emitted whether or
         * not the service was in the foreground.
         */
        private void stopForegroundIfActive(CompletableEmitter emitter) {
            synchronized (VibeService.this) {
                if (VibeService.this.foregroundActive) {
                    VibeService.this.stopForeground(Service.STOP_FOREGROUND_REMOVE);
                    VibeService.this.foregroundActive = false;
                }
            }
            emitter.onComplete();
        }

        @Override
        public Completable stopForeground() {
            return Completable.create(this::stopForegroundIfActive);
        }

        private static Metric foregroundUpdateError(ForegroundServiceStartNotAllowedException e) {
            return new ErrorDetails.UnclassifiedErrorBuilder(e).withComment("Unexpected error updating foreground service notification").build();
        }
    }

    /**
     * Single-use: the latch starts at 1, so a second connect on the same instance would not wait
     * for its binding.
     */
    public static class WorkerConnector {
        private final CountDownLatch latch = new CountDownLatch(1);
        /**
         * Both callbacks release the latch; a disconnect before any connect leaves workerBinding
         * null, which bindAndWait reports as a failure.
         */
        private final ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                WorkerConnector.this.workerBinding = VibeWorkerBinding.VibeWorkerBindingStub.asInterface(iBinder);
                WorkerConnector.this.latch.countDown();
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                WorkerConnector.this.latch.countDown();
            }
        };
        private VibeWorkerBinding workerBinding;

        /**
         * bindAndWait blocks the subscribing thread, and ServiceConnection callbacks arrive on the
         * main thread, so subscribing on the main thread waits until the subscription is disposed.
         */
        public Single<VibeWorkerBinding> connect(Context context) {
            return Single.create(emitter -> bindAndWait(context, emitter));
        }

        private void bindAndWait(Context context, SingleEmitter singleEmitter) {
            Thread.currentThread().getName();
            Context appContext = context.getApplicationContext();
            // Binds as a worker, so no SDK start check runs first.
            boolean success = VibeService.bindVibe(appContext, this.connection, true);
            // Disposing the subscription releases the latch and unbinds the connection.
            singleEmitter.setDisposable(Disposable.fromAction(() -> disconnect(appContext)));
            if (success) {
                try {
                    // Waits with no timeout until the service connects, disconnects or the
                    // subscription is disposed.
                    this.latch.await();
                    if (this.workerBinding != null) {
                        Thread.currentThread().getName();
                        singleEmitter.onSuccess(this.workerBinding);
                    } else if (!singleEmitter.isDisposed()) {
                        singleEmitter.onError(new IllegalStateException("Failure to bind worker to service"));
                    }
                } catch (InterruptedException e2) {
                    if (!singleEmitter.isDisposed()) {
                        singleEmitter.onError(new IllegalStateException("Waiting for binding to complete was interrupted"));
                    }
                }
            } else {
                singleEmitter.onError(new IllegalStateException("Unable to bind worker to service"));
            }
        }

        /**
         * Counting down first frees a thread still waiting in bindAndWait before the connection is
         * unbound.
         */
        private void disconnect(Context context) {
            this.latch.countDown();
            context.unbindService(this.connection);
        }
    }
}
