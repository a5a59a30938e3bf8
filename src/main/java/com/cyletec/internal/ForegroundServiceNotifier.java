/*
 * Keeps an Android foreground service's foreground state and its ongoing notification in step with
 * app and monitoring state. start runs initialize, which wires Rx subscriptions into one
 * CompositeDisposable. In those subscriptions, a foreground flag computed per MonitoringStrategy
 * drives hideNotification or stopForeground, connection events compare that flag with the running
 * service, coordinator state becomes notification specs that are stored and published, and place
 * updates re-show the notification. notifications() prefers an explicitly set Notification and
 * otherwise builds one from the latest spec. finishStateTracking then seeds the request subject
 * and completes stopSignal.
 */
package com.cyletec.internal;

import android.app.ActivityManager;
import android.app.Notification;
import android.content.Context;

import androidx.annotation.CheckResult;

import com.cyletec.R;
import com.cyletec.model.api.VibeCiXoServiceNotificationInitializer;
import com.cyletec.model.api.data.MonitoringStrategy;
import com.cyletec.service.VibeService;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.CompletableSubject;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.time.Instant;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import org.jetbrains.annotations.VisibleForTesting;
import org.reactivestreams.Publisher;

/**
 * This helper manages foreground service notification.
 */
public class ForegroundServiceNotifier {
    private static final String TAG = "wt";

    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Completes once start has finished; notifyChannel waits on it while no channel manager is
     * set.
     */
    private final CompletableSubject stopSignal = CompletableSubject.create();
    /**
     * strategyFlow takes only its first value, so it must hold one, from setForeground or the
     * FALSE seed in finishStateTracking, before that flow emits.
     */
    private final BehaviorSubject<Boolean> foregroundRequests = BehaviorSubject.create();
    /**
     * Latest notification spec, used whenever no explicit notification is set.
     */
    private final BehaviorSubject<Notification2> notificationSpecs = BehaviorSubject.create();
    /**
     * Each push makes the notification stream re-evaluate which notification to emit.
     */
    private final PublishSubject<Instant> tickSubject = PublishSubject.create();
    /**
     * Explicit notification overriding specs; null means fall back to notificationSpecs.
     */
    private final AtomicReference<Notification> currentNotification = new AtomicReference<>();
    private final NotificationController serviceHost;

    private UserStateSource monitor;
    /**
     * Shared, replaying flag from foregroundServiceStateFlowable, assigned in initialize.
     */
    private Flowable<Boolean> foregroundState;
    private TransitionStore channelManager;

    /**
     * Lazily built zone-visibility flag, or the flow injected through setStateFlow.
     */
    private Flowable<Boolean> foregroundStateFlow;
    /**
     * Fallback notification; Single.cache makes its build run once.
     */
    private Single<Notification> cachedInitialNotification;
    private Flowable<Notification> notificationStream;

    public ForegroundServiceNotifier(final NotificationController serviceHost) {
        this.serviceHost = serviceHost;
    }

    private static void swallowError(final Throwable error) {
        // ignored
    }

    private static Metric foregroundInconsistentMessage(final Boolean isForeground) {
        return new InfoMessage(
                "App entering foreground: " + isForeground + ", but foreground service state"
                        + " inconsistent with running service state, attempting to start"
                        + " foreground service");
    }

    /**
     * Seeds FALSE only when nothing was requested yet, so an earlier setForeground value is kept
     * while strategyFlow's firstOrError can still proceed.
     */
    private void finishStateTracking() {
        if (this.foregroundRequests.hasValue()) {
            this.foregroundRequests.getValue();
        } else {
            this.foregroundRequests.onNext(Boolean.FALSE);
        }

        this.stopSignal.onComplete();
    }

    /**
     * If applying the flag fails, the service is stopped and its stored state cleared, so the
     * outer subscription survives unless that fallback also fails.
     */
    private CompletableSource applyForegroundState(final ModuleLoader app, final Boolean shouldBeForeground) {
        return Completable.defer(() -> startOrStopForeground(shouldBeForeground, app))
                .onErrorResumeNext(e -> stopForegroundOnError(app, e));
    }

    /**
     * Accepts every error, so onErrorComplete drops all of them; the two helpers below behave the
     * same.
     */
    private static boolean isRecoverable(final Throwable ignored) {
        return true;
    }

    private static boolean isIgnorableError(final Throwable ignored) {
        return true;
    }

    private static boolean isSafeToRetry(final Throwable ignored) {
        return true;
    }

    private static Metric foregroundMatchMessage(final Boolean isForeground) {
        return new InfoMessage(
                "App entering foreground: " + isForeground + ", foreground service state"
                        + " matches running service state, all is well");
    }

    /**
     * Spec for the initial notification from fixed title and text resources, marked deferred.
     */
    private Notification2 buildInitSpec() {
        return buildForegroundSpec(
                new NotificationContent.Builder().withTitleRes(R.string.cyletec_notification_init_title).withTextRes(R.string.cyletec_notification_init_text).build(),
                true
        );
    }

    private Notification currentNotification() {
        synchronized (this) {
            return this.currentNotification.get();
        }
    }

    private static void onStateSynced() {
        // ignored
    }

    private static NotificationConfig defaultOperationState() {
        return NotificationConfig.DEFAULT;
    }

    private static Metric subscriptionEndedMessage() {
        return new InfoMessage("Unexpected, foreground service state subscription completed");
    }

    private static void logSubscriptionCompleted() {
        Caches.putValue((Callable<Metric>) ForegroundServiceNotifier::subscriptionEndedMessage);
    }

    /**
     * monitor is assigned before foregroundState is built because it is passed in as the strategy
     * source.
     */
    private void initialize(final ModuleLoader app) {
        this.monitor = app.getSettings().getAppContext();
        this.channelManager = app.getDispatcher().getAppConfig();
        // replay(1).refCount(1) lets the subscription below and syncForegroundState share one
        // upstream and see the latest flag.
        this.foregroundState = foregroundServiceStateFlowable(app, this.monitor).replay(1).refCount(1);

        // flatMapCompletable starts each change's Completable without waiting for the previous
        // one; completion of the flag stream is only logged.
        this.disposables.add(this.foregroundState.observeOn(Schedulers.io()).flatMapCompletable(f -> applyForegroundState(app, f)).subscribe(ForegroundServiceNotifier::logSubscriptionCompleted));
        CompletableUtils.subscribeInBackground(this.monitor.observeConnected().flatMapCompletable(this::syncForegroundState), this.disposables);
        // Each notification from the shared stream is shown by the service host; errors are
        // dropped.
        this.disposables.add(notifications().flatMapCompletable(this.serviceHost::showNotification).subscribeOn(Schedulers.io()).subscribe(ForegroundServiceNotifier::onStateSynced, ForegroundServiceNotifier::swallowError));
        // Each coordinator state becomes a non-deferred spec that is both written to the service
        // state store and published.
        CompletableUtils.subscribeInBackground(
                app.getDispatcher().getLocationWorker().getCoordinator().getState()
                        .observeOn(Schedulers.io())
                        .map(this::specFromConfig).flatMapCompletable(s -> applyStateAndSpec(app, s))
                        .onErrorComplete(ForegroundServiceNotifier::isIgnorableError), this.disposables
        );
        CompletableUtils.subscribeInBackground(app.getSettings().getSyncManager().observeAllPlaces().flatMapCompletable(ForegroundServiceNotifier.this::syncPlaces), this.disposables);
    }

    /**
     * Zips the computed flag (FALSE if its flow completes empty) with whether the running service
     * is foreground (FALSE if none is found). Example: flag true with the service running in
     * background compares unequal, so hideNotification is called.
     */
    private CompletableSource syncForegroundState(final Boolean connected) {
        return this.foregroundState.first(Boolean.FALSE).zipWith(VibeService.findRunningService(this.serviceHost.getContext2()).map(ForegroundServiceNotifier::isServiceForeground).defaultIfEmpty(Boolean.FALSE), ForegroundServiceNotifier::isSameState)
                .flatMapCompletable(sameState -> reconcileForeground(connected, sameState));
    }

    /**
     * Only an application context implementing the initializer interface supplies a notification;
     * it is stored first, which also ticks the notification stream.
     */
    private MaybeSource<Notification> findInitializerNotification() {
        final Context context = this.serviceHost.getContext2().getApplicationContext();
        if (context instanceof VibeCiXoServiceNotificationInitializer) {
            return RxOperators.toMaybe(() -> provideInitialNotification(context))
                    .flatMapSingle(this::persistNotification);
        }

        return Maybe.empty();
    }

    /**
     * Sets up the subscriptions that keep the foreground service state and its notification up to date.
     *
     * @return A {@code Completable} that completes once the subscriptions are set up.
     */
    @CheckResult
    public Completable start(final ModuleLoader app) {
        // Nothing runs until subscription, and each subscription runs initialize again;
        // finishStateTracking follows only once initialize returns.
        return Completable.fromAction(() -> initialize(app))
                .doOnComplete(this::finishStateTracking);
    }

    private CompletableSource startOrStopForeground(final Boolean isForeground, final ModuleLoader app) {
        // True hides the notification; false stops foreground and clears the stored service state.
        if (isForeground) {
            return this.serviceHost.hideNotification();
        }

        return this.serviceHost.stopForeground()
                .andThen(StorageManager2.getServiceStateStore(app.getSettings().getCoreComponent2(), app.getSettings().getObjectMapper()).clear());
    }

    private CompletableSource reconcileForeground(final Boolean foreground, final Boolean matchesRunning) {
        // Matching states only record a metric, through the Completable that Caches.cacheValue
        // returns.
        if (matchesRunning) {
            return Caches.cacheValue((Callable<Metric>) () -> foregroundMatchMessage(foreground));
        }

        Caches.putValue((Callable<Metric>) () -> foregroundInconsistentMessage(foreground));
        return this.serviceHost.hideNotification();
    }

    /**
     * Updates the foreground state.
     *
     * @param isForeground Whether the service should be in foreground or not.
     */
    public void setForeground(final boolean isForeground) {
        // Repeated equal values are dropped so the subject does not re-emit them.
        if (this.foregroundRequests.hasValue() && this.foregroundRequests.getValue() == isForeground) {
            final Boolean ignored = this.foregroundRequests.getValue();
            return;
        }

        this.foregroundRequests.onNext(isForeground);
    }

    /**
     * Sets a different foreground flag source.
     */
    @VisibleForTesting
    public void setStateFlow(final Flowable<Boolean> stateFlow) {
        this.foregroundStateFlow = stateFlow;
    }

    @VisibleForTesting
    public Flowable<Boolean> foregroundStateFlowable(final ModuleLoader app) {
        // Built once and cached; a flow set through setStateFlow is used as is.
        if (this.foregroundStateFlow == null) {
            final Flowable<ZoneState> zoneState = app.getDispatcher().getSyncDataSources().getStore().observeAll();
            final Flowable<Boolean> activityFlag = app.getSettings().getConfig().observeActive();
            // Seeded with FALSE so combineLatest is not held back by this source.
            final Flowable<Boolean> allowHide = app.getSettings().getStatusStore().observeState().map(MonitoringConfig2::isHideForegroundNotificationWhilePassive).startWithItem(Boolean.FALSE);
            final Flowable<Boolean> blockBackground = app.getSettings().getUserSettings().blockBackground().observe();
            final Flowable<Boolean> monitored = app.getSettings().getStatusStore().observeState().map(MonitoringConfig2::isMonitoring).distinctUntilChanged();

            // combineLatest waits for every source, the leading FALSE gives a value meanwhile, the
            // 100 ms debounce collapses bursts, and replay(1).refCount(1) shares the result.
            this.foregroundStateFlow = Flowable.combineLatest(zoneState, activityFlag, allowHide, blockBackground, monitored, ForegroundServiceNotifier::insideVisibility).startWithItem(Boolean.FALSE)
                    .subscribeOn(Schedulers.io())
                    .debounce(100, TimeUnit.MILLISECONDS)
                    .distinctUntilChanged()
                    .replay(1)
                    .refCount(1);
        }

        return this.foregroundStateFlow;
    }

    /**
     * INSIDE gives true only when monitored and any of allowHide, blockBackground or activityFlag
     * is set; OUTSIDE gives true; other states false. Example: INSIDE, monitored, rest false gives
     * false.
     */
    private static Boolean insideVisibility(final ZoneState zoneState, final Boolean activityFlag, final Boolean allowHide, final Boolean blockBackground, final Boolean monitored) {
        if (ZoneState.INSIDE == zoneState) {
            return monitored && (allowHide || blockBackground || activityFlag);
        }

        return ZoneState.OUTSIDE == zoneState;
    }

    public Single<Notification> getNotification() {
        // Tries in order the explicit notification, the initializer's, one built from the latest
        // spec (skipped if none was published), then the cached initial one; the result also goes
        // to notifyChannel.
        return RxOperators.toMaybe(this::readCurrentNotification).switchIfEmpty(Maybe.defer(this::findInitializerNotification)).switchIfEmpty(Maybe.fromCallable(this.notificationSpecs::getValue).map(this::buildNotificationForSpec)).switchIfEmpty(Single.defer(this::cachedInitialNotificationSingle)).doOnSuccess(this::notifyChannel);
    }

    private static Notification provideInitialNotification(final Context context) {
        return ((VibeCiXoServiceNotificationInitializer) context).provideInitialCiXoServiceNotification();
    }

    private SingleSource<Notification> persistNotification(final Notification notification) {
        return setNotification(notification)
                .andThen(Single.just(notification));
    }

    private Notification buildNotificationForSpec(final Notification2 spec) {
        return NotificationHelper.buildNotification(this.serviceHost.getContext2(), spec);
    }

    /**
     * Sets a custom initial notification supplier for tests.
     */
    @VisibleForTesting
    public void setInitialNotificationSupplier(final Supplier<Notification> supplier) {
        this.cachedInitialNotification = Single.fromCallable(supplier::get).cache();
    }

    private Single<Notification> cachedInitialNotificationSingle() {
        // Created lazily without the lock; Single.cache still builds the notification once per
        // cached Single.
        if (this.cachedInitialNotification == null) {
            this.cachedInitialNotification = Single.fromCallable(this::buildInitSpec).map(this::buildInitialNotification).cache();
        }

        return cachedInitialNotification;
    }

    private Notification buildInitialNotification(final Notification2 spec) {
        return NotificationHelper.buildNotification(this.serviceHost.getContext2(), spec);
    }

    private void subscribeEmitter(final FlowableEmitter<Notification> emitter) {
        // EPOCH triggers one evaluation at subscribe time; switchMapCompletable drops the previous
        // evaluation on each tick, so setting or clearing the explicit notification takes effect
        // at once.
        final Disposable tickDisposable = this.tickSubject.startWithItem(Instant.EPOCH).observeOn(Schedulers.io()).switchMapCompletable(tick -> emitOnTick(emitter, tick)).doOnError(emitter::onError).subscribeOn(Schedulers.io()).subscribe(ForegroundServiceNotifier::onStateSynced, ForegroundServiceNotifier::swallowError);

        emitter.setDisposable(Disposable.fromAction(() -> disposeSafely(tickDisposable)));
    }

    private CompletableSource emitOnTick(final FlowableEmitter<Notification> emitter, final Instant ignored) {
        // An explicit notification is emitted alone; otherwise the spec stream, which does not
        // complete by itself, emits distinct built notifications until the next tick.
        return RxOperators.toMaybe(this::currentNotification).toFlowable()
                .switchIfEmpty(this.notificationSpecs.toFlowable(BackpressureStrategy.LATEST).map(this::buildNotification).distinctUntilChanged())
                .flatMapCompletable(n -> emitNotification(emitter, n));
    }

    private static CompletableSource emitNotification(final FlowableEmitter<Notification> emitter, final Notification notification) {
        return Completable.fromAction(() -> emitValue(emitter, notification));
    }

    private static void emitValue(final FlowableEmitter<Notification> emitter, final Notification notification) {
        emitter.onNext(notification);
    }

    private static void disposeSafely(final Disposable disposable) {
        disposable.dispose();
    }

    private static boolean isNotForeground(final Boolean isForeground) {
        return !isForeground;
    }

    private static Boolean combineForegroundFlags(final Boolean active, final Boolean checkedOrCheckingIn) {
        // Example: active false with check-in enabled gives true.
        final boolean isForeground = active || checkedOrCheckingIn;
        Caches.putValue((Callable<Metric>) () -> foregroundUpdateMessage(isForeground, active, checkedOrCheckingIn));
        return isForeground;
    }

    private static Metric foregroundUpdateMessage(final boolean isForeground, final Boolean active, final Boolean checkedOrCheckingIn) {
        return new InfoMessage("Foreground service state update, run in foreground: " + isForeground + " (active: " + active + ", checkedOrCheckingIn: " + checkedOrCheckingIn + ")");
    }

    private static Boolean computeForeground(final Boolean active, final Boolean appForeground, final LocationServiceState locationServiceState, final Boolean allowHide) {
        // Example: active, app in background, PASSIVE and allowHide false gives true; allowHide
        // true gives false; ACTIVE ignores allowHide.
        final boolean isForeground = active && !appForeground && (LocationServiceState.ACTIVE == locationServiceState || (LocationServiceState.PASSIVE == locationServiceState && !allowHide));
        Caches.putValue((Callable<Metric>) () -> computeForegroundMessage(isForeground, active, appForeground, locationServiceState, allowHide));
        return isForeground;
    }

    private static Metric computeForegroundMessage(final boolean isForeground, final Boolean active, final Boolean appForeground, final LocationServiceState locationServiceState, final Boolean allowHide) {
        return new InfoMessage("Foreground service state update, run in foreground: " + isForeground + " (active: " + active + ", app foreground: " + appForeground + ", operation mode: " + locationServiceState + ", allow hide: " + allowHide + ")");
    }

    @VisibleForTesting
    public Flowable<Boolean> foregroundServiceStateFlowable(final ModuleLoader app, final UserStateSource userStateSource) {
        return userStateSource.getMonitoringStrategy().flatMapPublisher(strategy -> strategyFlow(app, userStateSource, strategy));
    }

    private Publisher strategyFlow(final ModuleLoader app, final UserStateSource userStateSource, final MonitoringStrategy strategy) {
        final AppComponent dispatcher = app.getDispatcher();

        final Flowable<Boolean> foregroundActualFlow;
        // CHECK_IN combines active with check-in; CONTINUOUS feeds computeForeground, whose fourth
        // input is the zone-visibility flag; any other strategy follows isActive.
        if (MonitoringStrategy.CHECK_IN == strategy) {
            foregroundActualFlow = Flowable.combineLatest(userStateSource.isActive(), dispatcher.getFeedSynchronizer().observeCheckInEnabled(), ForegroundServiceNotifier::combineForegroundFlags);
        } else if (MonitoringStrategy.CONTINUOUS == strategy) {
            foregroundActualFlow = Flowable.combineLatest(userStateSource.isActive().subscribeOn(Schedulers.io()), ActivityTracker2.observeForeground().subscribeOn(Schedulers.io()), dispatcher.getSyncDataSources().getTracker().observe().subscribeOn(Schedulers.io()), foregroundStateFlowable(app).subscribeOn(Schedulers.io()), ForegroundServiceNotifier::computeForeground);
        } else {
            foregroundActualFlow = userStateSource.isActive().doOnNext(ForegroundServiceNotifier::logForegroundState);
        }

        // Requested state first, then the computed one; "not foreground" values are debounced.
        return RxOperators.debounceFiltered(Flowable.mergeArray(this.foregroundRequests.firstOrError().toFlowable(), foregroundActualFlow), ForegroundServiceNotifier::isNotForeground, 500, TimeUnit.MILLISECONDS).distinctUntilChanged();
    }

    private static Boolean isSameState(final Boolean running, final Boolean foreground) {
        return running == foreground;
    }

    private static Boolean isServiceForeground(final ActivityManager.RunningServiceInfo runningServiceInfo) {
        return runningServiceInfo.foreground;
    }

    private static void logForegroundState(final Boolean shouldBeForeground) {
        Caches.putValue((Callable<Metric>) () -> defaultStrategyMessage(shouldBeForeground));
    }

    private static Metric defaultStrategyMessage(final Boolean shouldBeForeground) {
        return new InfoMessage("Foreground service state update, run in foreground: " + shouldBeForeground + " (active: " + shouldBeForeground + ", default strategy)");
    }

    /**
     * Same cleanup as the false branch of startOrStopForeground; the error itself is dropped.
     */
    private CompletableSource stopForegroundOnError(final ModuleLoader app, final Throwable ignored) {
        return this.serviceHost.stopForeground()
                .andThen(StorageManager2.getServiceStateStore(app.getSettings().getCoreComponent2(), app.getSettings().getObjectMapper()).clear());
    }

    /**
     * Flow of notification updates.
     */
    public Flowable<Notification> notifications() {
        synchronized (this) {
            // The lock stops concurrent callers from creating two streams; LATEST keeps only the
            // newest notification for slow consumers, and refCount(1) disposes the emitter when
            // the last subscriber leaves.
            if (this.notificationStream == null) {
                this.notificationStream = Flowable.create(this::subscribeEmitter, BackpressureStrategy.LATEST)
                        .replay(1)
                        .refCount(1);
            }
        }

        return this.notificationStream;
    }

    private void notifyChannel(final Notification notification) {
        if (this.channelManager == null) {
            // Not started yet: update the channel once start has completed.
            CompletableUtils.subscribeInBackground(this.stopSignal.andThen(Completable.fromAction(() -> updateChannel(notification))));
        } else {
            this.channelManager.removeById(notification.getChannelId());
        }
    }

    private void updateChannel(final Notification notification) {
        this.channelManager.removeById(notification.getChannelId());
    }

    private void publishSpec(final Notification2 spec) {
        this.notificationSpecs.onNext(spec);
    }

    private Notification buildNotification(final Notification2 spec) {
        return NotificationHelper.buildNotification(this.serviceHost.getContext2(), spec);
    }

    @CheckResult
    public Completable updateNotification(final Notification2 spec) {
        return Completable.fromAction(() -> publishSpecUpdate(spec));
    }

    private void publishSpecUpdate(final Notification2 spec) {
        this.notificationSpecs.onNext(spec);
    }

    @CheckResult
    public Completable setNotification(final Notification notification) {
        return Completable.fromAction(() -> setCurrentNotification(notification));
    }

    private Notification readCurrentNotification() {
        synchronized (this) {
            return this.currentNotification.get();
        }
    }

    private void setCurrentNotification(final Notification n) {
        synchronized (this) {
            // Null clears the override, so the stream falls back to specs.
            if (n == null) {
                this.currentNotification.set(null);
            } else {
                this.currentNotification.set(n);
            }
        }

        // Ticking after the lock is released makes the stream re-evaluate with the new value.
        this.tickSubject.onNext(Instant.now());
    }

    private CompletableSource syncPlaces(final List<?> ignored) {
        // Errors from getting or showing the notification are dropped for each places update.
        return getNotification()
                .observeOn(Schedulers.io())
                .flatMapCompletable(ForegroundServiceNotifier.this.serviceHost::showNotification)
                .onErrorComplete(ForegroundServiceNotifier::isSafeToRetry);
    }

    private CompletableSource applyStateAndSpec(final ModuleLoader app, final Notification2 spec) {
        // Runs the store update and spec publication together; store errors are dropped, so
        // publication still completes.
        return Completable.mergeArray(StorageManager2.getServiceStateStore(app.getSettings().getCoreComponent2(), app.getSettings().getObjectMapper())
                        .updateOptional(ForegroundServiceNotifier::defaultOperationState, config -> diffSpec(spec, config))
                        .onErrorComplete(ForegroundServiceNotifier::isRecoverable).subscribeOn(Schedulers.io()), Completable.fromAction(() -> publishSpec(spec)));
    }

    private Notification2 specFromConfig(final NotificationContent content) {
        return buildForegroundSpec(content, false);
    }

    private Notification2 buildForegroundSpec(final NotificationContent content, final boolean deferred) {
        // Every spec shares the FOREGROUND_SERVICE channel, one fixed notification id, group
        // "status" and ongoing; only the initial spec is deferred.
        return new Notification2.NotificationBuilder(NotificationChannelType.FOREGROUND_SERVICE, R.id.cyletec_foreground_service_id).setContent(content).setGroup("status").setDeferred(deferred).setOngoing(true)
                .build();
    }

    private static Optional<NotificationConfig> diffSpec(final Notification2 newSpec, final NotificationConfig currentConfig) {
        // An unchanged spec yields empty; otherwise a copy of the config with the new spec.
        if (Objects.equals(currentConfig.getNotification(), newSpec)) {
            return Optional.empty();
        }

        return Optional.of(currentConfig.toBuilder().setNotification(newSpec).build());
    }
}
