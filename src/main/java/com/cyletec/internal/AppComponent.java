/*
 * Builds and holds the internal object graph from a ServiceConnector, a TransitionStore, a
 * DependencyContainer and an UploadAction. The constructor creates the eager objects in dependency
 * order and passes shared instances into later ones: the WorkJobScheduler, the AppModule, the
 * SensingTracker and the LocationProviderImpl. It also registers three worker factories with the
 * scheduler. The remaining collaborators are created on the first call to their getter under the
 * instance lock, and several of those getters call each other. syncAll chains four error-tolerant
 * steps and is reached only through the callback given to RegistrationManager.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.work.WorkManager;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class AppComponent {

    private static final String TAG = "ob";

    /**
     * The fields from here to deviceSettings stay null until their getter first runs. Each is read
     * and assigned only inside its getter's synchronized (this) block.
     */
    @Nullable
    private NearbyBusinessLocations checkInStore;
    @Nullable
    private CommunitySubscriptionApi settingsProvider;
    @Nullable
    private RoutingService visitRecorder;
    @Nullable
    private AccountDataSource nudgeManager;
    @Nullable
    private JourneyStateSource locationStore;
    @Nullable
    private VibeJourneyRepository geofenceRegistry;
    @Nullable
    @Deprecated(forRemoval = true)
    private JourneyPredictionSource legacyStore;
    @Nullable
    private NudgeRepository2 campaignRepository;
    @Nullable
    private CheckInOutManager feedSynchronizer;
    @Nullable
    private AnalyticsSink locationTracker;
    @Nullable
    private TimedAccessGate deviceSettings;

    /**
     * Final fields are built once in the constructor, and their getters return them without
     * locking.
     */
    private final JourneyTimeSource geoRepository;
    private final ServiceControls checkInWorker;
    private final ServiceLocator locationWorker;
    private final LocationProviderImpl checkInService;
    private final SensorDataSource eventDispatcher;
    private final ReactiveStateSource feedRepository;
    private final InternalMarker2 geoFenceSync;
    private final Marker2 nudgeActions;
    private final WorkJobScheduler workScheduler;
    private final AppModule syncDataSources;

    private final StatusStream deviceSyncer;
    private final TimeTicker locationProvider;
    private final CompletableTask metricsReporter;

    private final MarkerInterface stateCleaner;

    /**
     * The three constructor arguments are kept as given. services supplies most inputs of the
     * lazily built objects, and appConfig is the same TransitionStore that is handed to
     * EventScheduler.
     */
    private final TransitionStore appConfig;
    private final DependencyContainer services;
    private final UploadAction syncStateSource;

    /**
     * Each statement reads only fields assigned above it, so moving a construction before the
     * objects it receives breaks the wiring. Where a field assigned later is needed, a method
     * reference defers the read.
     */
    public AppComponent(final ServiceConnector context,
                        final TransitionStore campaignSource,
                        final DependencyContainer component,
                        final UploadAction uploadAction) {
        this.appConfig = campaignSource;
        this.services = component;
        this.syncStateSource = uploadAction;

        // JourneyStartProvider draws its clock, instant source, API key provider and transport
        // from the container. It is built first because AppModule receives it.
        this.geoRepository = new JourneyStartProvider(
                context,
                component.getRequestFactory().getClock(),
                component.getInfrastructure().getInstantSource(),
                component.getApiKeyProvider(),
                component.getTransport());

        // The scheduler wraps the WorkManager instance for the application context. The same
        // scheduler is passed to many objects below and receives every worker registration.
        this.workScheduler = new WorkJobScheduler(WorkManager.getInstance(context.getApplicationContext()));
        // The status source and the permission source both come from the one beacon scanner.
        this.locationProvider = new LocationStatusStream(
                component.getBeaconScanner().getStatusSource(),
                component.getSessionManager(),
                component.getEventStore(),
                component.getBeaconScanner().getPermissionSource()
        );

        // AppModule's tracker, pipeline, store and other parts all come from this one instance, so
        // SensingTracker, LocationProviderImpl and the lazily built CheckInOutManager share them.
        this.syncDataSources = new AppModule(component, geoRepository, workScheduler);
        this.feedRepository = new SensingTracker(
                component.getCoreComponent2(),
                component.getAppContext(),
                component.getSessionManager(),
                syncDataSources.getTracker(),
                syncDataSources.getPipeline(),
                syncDataSources.getStore(),
                workScheduler);

        // VibeStateMonitor, and ContextStateStream further down, both take the SensingTracker just
        // built as their first input.
        this.eventDispatcher = new VibeStateMonitor(
                feedRepository,
                component.getAppContext(),
                component.getNotifier(),
                component.getSessionManager(),
                component.getConfig());

        // Kept as a local: it is passed only to LocationProviderImpl and is not stored on this
        // component.
        final VibeStateController2 vibeStateController = new VibeStateController2(
                component.getRequestFactory().getClock(),
                component.getSessionManager());

        this.checkInService = new LocationProviderImpl(
                component.getAppContext(),
                component.getConfig(),
                component.getRequestFactory().getLocationWatcher(),
                component.getSessionManager(),
                syncDataSources.getStore(),
                syncDataSources.getTracker(),
                vibeStateController);

        this.deviceSyncer = new ContextStateStream(
                feedRepository,
                component.getConfig(),
                component.getSessionManager(),
                component.getRequestFactory().getMagneticSensor());

        // getGeofenceRegistry is passed as a method reference, so VibeJourneyManager is built only
        // when the locator calls it, not during construction.
        this.locationWorker = new ServiceLocator(
                component,
                checkInService,
                this::getGeofenceRegistry,
                workScheduler);

        // getCheckInWorker is passed as a method reference because checkInWorker is only assigned
        // further down in this constructor. The factory reads the field when it calls the
        // reference.
        workScheduler.registerWorker("com.cyletec.jobs.DeviceSettingsSyncWorker",
                new DeviceSettingsSyncWorker.DeviceSettingsSyncWorkerFactory(this::getCheckInWorker));

        this.metricsReporter = new MetricsSync(
                component.getSensorAnalyzer(),
                component.getAltSensorAnalyzer(),
                component.getGatewayProvider(),
                component.getAppContext(),
                this.workScheduler,
                component.getCompletableSource(),
                component.getSessionManager());

        // metricsReporter is already assigned above, so the factory receives the instance
        // directly. The same instance also runs the first step of syncAll.
        workScheduler.registerWorker("com.cyletec.jobs.MetricsWorker", new MetricsJob.MetricsJobFactory(metricsReporter));

        // Through this reference, the factory's first use builds CheckInOutManager via the lazy
        // getter.
        workScheduler.registerWorker("com.cyletec.jobs.CheckInStateSyncWorker",
                new CheckInStateSyncWorker.CheckInStateSyncWorkerFactory(this::getFeedSynchronizer));

        // EventScheduler collects the location, status and state objects built above, so it has to
        // come after all of them.
        this.checkInWorker = new EventScheduler(
                component.getAppContext(),
                component.getApiKeyProvider(),
                checkInService,
                locationProvider,
                deviceSyncer,
                eventDispatcher,
                campaignSource,
                component.getSessionStore2(),
                workScheduler);

        // The last three objects each receive the shared SensingTracker and LocationProviderImpl
        // built above.
        this.stateCleaner = new UserPlaceStateMonitor(
                feedRepository,
                component.getStatusStore(),
                checkInService,
                component.getSyncManager());

        this.nudgeActions = new DeviceRegionTracker(
                feedRepository,
                component.getActivityStore(),
                checkInService,
                component.getRequestFactory().getClock(),
                component.getStatusStore());

        this.geoFenceSync = new LocationUploader(
                feedRepository,
                component.getUpdater(),
                checkInService);
    }

    /**
     * Retrieves a cached reference of the {@link JourneyTimeSource} object.
     */
    public JourneyTimeSource getGeoRepository() {
        return geoRepository;
    }

    /**
     * Retrieves a cached reference of the {@link SensorDataSource} object.
     */
    public SensorDataSource getEventDispatcher() {
        return eventDispatcher;
    }

    /**
     * Retrieves a cached reference of the {@link LocationProviderImpl} object.
     */
    public LocationProviderImpl getCheckInService() {
        return checkInService;
    }

    /**
     * Retrieve a cached reference of the {@link TransitionStore} object.
     */
    public TransitionStore getAppConfig() {
        return appConfig;
    }

    /**
     * Retrieve a cached reference of the {@link JourneyStateSource} object
     */
    public JourneyStateSource getLocationStore() {
        // Every lazy getter locks this same monitor, so two threads cannot both see null and build
        // two instances. Getters that call other lazy getters re-enter the lock, which Java's
        // intrinsic locks allow.
        synchronized (this) {
            if (locationStore == null) {
                locationStore = new PowerSaveMonitor(
                        services.getAppContext(),
                        services.getRequestFactory().getGeoTracker());
            }
            return locationStore;
        }
    }

    /**
     * Retrieves a cached reference of the {@link CommunitySubscriptionApi} object.
     */
    public CommunitySubscriptionApi getSettingsProvider() {
        synchronized (this) {
            if (settingsProvider == null) {
                // CommunityRepository depends only on container objects, not on other fields of
                // this component.
                settingsProvider = new CommunityRepository(
                        services.getPowerMonitor(),
                        services.getRequestFactory().getClock());
            }
            return settingsProvider;
        }
    }

    /**
     * Retrieve the used instance of NudgeManager
     */
    public NudgeRepository2 getCampaignRepository() {
        synchronized (this) {
            if (campaignRepository == null) {
                campaignRepository = new com.cyletec.internal.campaign.impl.NudgeManager(
                        services.getAppContext(),
                        services.getClientStore(),
                        services.getRequestFactory().getGeofenceService(),
                        services.getRequestFactory().getClock(),
                        getDeviceSettings(),
                        checkInService);
            }
            return campaignRepository;
        }
    }

    /**
     * Retrieve a BusinessLocationLoader instance
     */
    public BusinessLocationLoader getCheckInStore() {
        // The field holds a NearbyBusinessLocations, but callers see it only as a
        // BusinessLocationLoader.
        synchronized (this) {
            if (checkInStore == null) {
                checkInStore = new NearbyBusinessLocations(checkInService, services.getSampler());
            }
            return checkInStore;
        }
    }

    /**
     * Retrieve the current instance of TimedAccessGate.
     */
    public TimedAccessGate getDeviceSettings() {
        synchronized (this) {
            if (deviceSettings == null) {
                deviceSettings = new TimedAccessGate(
                        checkInService,
                        services.getRequestFactory().getClock());
            }
            return deviceSettings;
        }
    }

    /**
     * Retrieve a cached reference of the {@link TimeTicker} object.
     */
    public TimeTicker getLocationProvider() {
        return locationProvider;
    }

    /**
     * Retrieves a cached reference of the {@link AnalyticsSink} object.
     */
    public AnalyticsSink getLocationTracker() {
        synchronized (this) {
            if (locationTracker == null) {
                // All five handlers are built together with the PushMessageManager on the first
                // call and are not exposed separately.
                final Switchable2 featureToggles = services.getSwitchable();

                // getFeedSyncerCast is passed by reference, so CheckInOutManager is created and
                // cast only when the policy calls it, not here.
                final BeOutDelayPolicy feedCallbackHandler = new BeOutDelayPolicy(this::getFeedSyncerCast);
                final RecommendationNotifier recommendationCallbackHandler = new RecommendationNotifier(
                        featureToggles, appConfig, Caches::cacheSupplier);
                final VibeTypeHandler crowdNotificationCallbackHandler = new VibeTypeHandler(services.getClientStore(), Caches::cacheSupplier);
                final FactUpdater venueUpdateNotificationCallback = new FactUpdater(services.getPresenceMonitor(), Caches::cacheSupplier);
                // Binds observeStatus of the LocationProviderImpl created in the constructor.
                final SensingConfigHandler sensingConfigHandler = new SensingConfigHandler(checkInService::observeStatus);

                // The handlers go in as one fixed five-element list, in the order they are built
                // above.
                locationTracker = new PushMessageManager(
                        services.getApiKeyProvider(),
                        services.getObjectMapper(),
                        FiveItemLists.listOf(feedCallbackHandler,
                                recommendationCallbackHandler,
                                crowdNotificationCallbackHandler,
                                venueUpdateNotificationCallback,
                                sensingConfigHandler));
            }

            return locationTracker;
        }
    }

    /**
     * Retrieves a cached reference of the {@link ReactiveStateSource} object.
     */
    public ReactiveStateSource getFeedRepository() {
        return feedRepository;
    }

    /**
     * Retrieves a cached reference of the {@link RoutingService} object.
     */
    public RoutingService getVisitRecorder() {
        synchronized (this) {
            if (visitRecorder == null) {
                // Calls getGeofenceRegistry while holding the lock, so RoutingServiceImpl and
                // ServiceLocator share one VibeJourneyManager.
                this.visitRecorder = new RoutingServiceImpl(
                        services.getAppContext(),
                        services.getUploader(),
                        services.getAuthSession(),
                        getGeofenceRegistry());
            }

            return visitRecorder;
        }
    }

    /**
     * Retrieves a cached reference of the {@link InternalMarker2} object.
     */
    public InternalMarker2 getStateCleaner() {
        // Returns geoFenceSync, the LocationUploader. The stateCleaner field (the
        // UserPlaceStateMonitor) is returned by getStateCleaner2 instead.
        return geoFenceSync;
    }

    /**
     * Retrieves a cached reference of the {@link Marker2} object.
     */
    public Marker2 getNudgeActions() {
        return nudgeActions;
    }

    /**
     * Retrieves a cached reference of the {@link WorkJobScheduler} object.
     */
    public WorkJobScheduler getWorkScheduler() {
        return workScheduler;
    }

    /**
     * Retrieves a cached reference of {@link AppModule} object.
     */
    public AppModule getSyncDataSources() {
        return syncDataSources;
    }

    /**
     * Retrieve a cached reference of the {@link AccountDataSource} object.
     */

    public AccountDataSource getNudgeManager() {
        synchronized (this) {
            if (nudgeManager == null) {
                // RegistrationManager gets getCheckInWorker and syncAll as deferred callbacks.
                // This is the only place syncAll is referenced.
                nudgeManager = new RegistrationManager(
                        services.getLocalStore(),
                        services.getPermissionChecker(),
                        services.getClock(),
                        services.getSessionStore(),
                        this::getCheckInWorker,
                        this::syncAll
                );
            }

            return nudgeManager;
        }
    }

    /**
     * Retrieves a cached reference of the {@link ServiceControls}.
     */
    public ServiceControls getCheckInWorker() {
        return checkInWorker;
    }

    /**
     * Retrieves a cached reference of the {@link ServiceLocator} object.
     */
    public ServiceLocator getLocationWorker() {
        return locationWorker;
    }

    /**
     * Retrieves a cached reference of the {@link VibeJourneyRepository} object.
     */
    public VibeJourneyRepository getGeofenceRegistry() {
        synchronized (this) {
            if (geofenceRegistry == null) {
                // Calls getDeviceSettings under the held lock, which creates the TimedAccessGate
                // first if it does not exist yet.
                geofenceRegistry = new VibeJourneyManager(services.getAppContext(), services.getPresenceMonitor(), getDeviceSettings());
            }
            return geofenceRegistry;
        }
    }

    /**
     * Retrieves a cached reference of the {@link CheckInApi} object.
     */
    public CheckInApi getFeedSynchronizer() {
        // Building CheckInOutManager also builds the PowerSaveMonitor through getLocationStore if
        // needed. The result is returned as a CheckInApi, and getFeedSyncerCast casts it to
        // DelayScheduler.
        synchronized (this) {
            if (feedSynchronizer == null) {
                feedSynchronizer = new CheckInOutManager(
                        services.getAppContext(),
                        checkInService,
                        deviceSyncer,
                        syncDataSources.getUploadCoordinator(),
                        syncDataSources.getLocationProcessor(),
                        syncDataSources.getScheduler(),
                        getLocationStore(),
                        services.getSettingsStore(),
                        services.getDeviceStore(),
                        services.getApiKeyProvider(),
                        services.getNotifier(),
                        services.getSessionManager(),
                        services.getSampler(),
                        workScheduler,
                        services.getRequestFactory().getClock());
            }
            return feedSynchronizer;
        }
    }

    /**
     * Retrieves a cached references of the {@link JourneyPredictionSource} object.
     */
    @Deprecated(forRemoval = true)
    public JourneyPredictionSource getLegacyStore() {
        synchronized (this) {
            if (legacyStore == null) {
                legacyStore = new JourneyPredictionProvider(services.getLifegraphClient(), checkInService);
            }
            return legacyStore;
        }
    }

    /**
     * Returns the UserPlaceStateMonitor built in the constructor.
     */
    public MarkerInterface getStateCleaner2() {
        return stateCleaner;
    }

    /**
     * Runs all synchronization steps one after another, each completing even on error.
     */
    @CheckResult
    private Completable syncAll() {
        // concatArray subscribes to each step only after the previous one completes, in this
        // order: metrics, work cancellation, state upload, services start. Completable.defer
        // delays each sync method call until then, so each start time is taken when its step
        // actually begins. Every step turns its error into completion, so a failing step does not
        // stop the steps after it, and the chain does not end in error.
        return Completable.concatArray(
                Completable.defer(this::syncMetrics),
                Completable.defer(this::syncWorkQueue),
                Completable.defer(this::syncState),
                Completable.defer(this::syncServices));
    }

    private CompletableSource syncServices() {
        // Start time for the duration passed to the record callbacks. nanoTime measures elapsed
        // time, not wall-clock time.
        final long time = System.nanoTime();
        return services.getStartCompletable()
                .doOnComplete(() -> recordServicesSuccess(time))
                .onErrorComplete(error -> recordServicesFailure(time, error));
    }

    private CompletableSource syncMetrics() {
        final long time = System.nanoTime();
        return metricsReporter.execute()
                .doOnComplete(() -> recordMetricsSuccess(time))
                .onErrorComplete(error -> recordMetricsFailure(time, error));
    }

    private CompletableSource syncWorkQueue() {
        final long time = System.nanoTime();
        // Calls cancelAllWorkers on the shared scheduler. As in the other steps, a failure here is
        // absorbed.
        return workScheduler.cancelAllWorkers()
                .doOnComplete(() -> recordWorkSuccess(time))
                .onErrorComplete(error -> recordWorkFailure(time, error));
    }

    private CompletableSource syncState() {
        final long time = System.nanoTime();
        // Runs the UploadAction given to the constructor.
        return syncStateSource.execute()
                .doOnComplete(() -> recordStateSuccess(time))
                .onErrorComplete(error -> recordStateFailure(time, error));
    }

    /**
     * Throws ClassCastException unless the CheckInOutManager instance also implements DelayScheduler.
     */
    private DelayScheduler getFeedSyncerCast() {
        // Because this calls the lazy getter, the first call also builds CheckInOutManager.
        return (DelayScheduler) getFeedSynchronizer();
    }

    private static void recordServicesSuccess(final long time) {
        final long duration = System.nanoTime() - time;
    }

    /**
     * Returning true makes onErrorComplete treat every error as completion, which lets syncAll
     * move on. The other three failure recorders return true for the same reason.
     */
    private static boolean recordServicesFailure(
            final long time,
            final Throwable t) {
        final long duration = System.nanoTime() - time;

        return true;
    }

    private static void recordStateSuccess(final long time) {
        final long duration = System.nanoTime() - time;
    }

    private static boolean recordStateFailure(
            final long time,
            final Throwable t) {
        final long duration = System.nanoTime() - time;

        return true;
    }

    private static void recordMetricsSuccess(final long time) {
        final long duration = System.nanoTime() - time;
    }

    private static boolean recordMetricsFailure(
            final long time,
            final Throwable t) {
        final long duration = System.nanoTime() - time;

        return true;
    }

    private static void recordWorkSuccess(final long time) {
        final long duration = System.nanoTime() - time;
    }

    private static boolean recordWorkFailure(
            final long time,
            final Throwable t) {
        final long duration = System.nanoTime() - time;

        return true;
    }
}
