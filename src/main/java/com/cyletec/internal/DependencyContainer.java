/*
 * Builds and hands out the SDK's repositories and sources from one storage manager, one service
 * locator and one service factory. The constructor creates the storage manager first, then the
 * service locator and settings from its stores, then the service factory, and only after that the
 * objects that need the factory's APIs. Every other repository is built on the first call of its
 * getter and cached in a field. Those getters lock on the container, and because Java's intrinsic
 * locks are reentrant a getter can call other getters while holding the lock. The Jackson mapper
 * is the exception: it is one static instance shared by every container and locked on the class.
 */
package com.cyletec.internal;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.RestrictTo;

import com.cyletec.service.CacheContentProvider;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.json.JsonMapper;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;

import org.altbeacon.beacon.AppliedSettings;
import org.altbeacon.beacon.distance.DistanceCalculator;

/**
 * Container that creates the SDK's repositories and sources.
 * <p>
 * Most dependencies are created lazily on first access and cached, so that only one instance of each lives
 * per container.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class DependencyContainer {

    /**
     * Every final instance field is assigned once, in the constructor or at its declaration. The
     * getters that expose them return them directly without locking.
     */
    private final UserStateSource userStateSource;
    private final ServiceConnector connector;
    private final AccountRepository accountRepository;
    private final MonitoringConfig settings;
    private final UserStateSource2 userState;
    private final UserCheckApi userCheckApi;
    private final ScheduleStore scheduleStore;
    private final LocationStatus locationStatus;
    private final ServiceFactory serviceFactory;
    private final ServiceLocator2 serviceLocator;
    private final StorageManager2 storageManager;
    /**
     * Read once from CacheContentProvider in the constructor, together with imageCacheEnabled.
     * Both are handed unchanged to getClientStore and getPowerMonitor.
     */
    private final Uri baseUri;
    private final boolean imageCacheEnabled;
    private final IntentResolver intentResolver;
    /**
     * One instance, built from the content resolver and resources, is shared by the storage
     * manager and by UserProfileSyncer in getEventRecorder.
     */
    private final ClientPolicy bitmapLoader;
    private final Resources resources;
    private final ContentResolver contentResolver;
    /**
     * Filled by createDistanceCalculator under the container lock. BeaconRanger receives the
     * method reference rather than this value, so the field stays null until the first distance is
     * needed.
     */
    private DistanceCalculator distanceCalculator;
    /**
     * This and the other non-final instance fields are caches that their getters fill on first
     * call while holding the container's lock. No code here sets them back to null, so each object
     * lives as long as the container.
     */
    private PlaceEditor scanStore;
    private DeviceLocationSource locationStore;
    private DisruptionNotificationRepository deviceStore;
    /**
     * The bridge starts with a no-op MonitoringFeature as its delegate, and setMonitoringFeature
     * replaces it. getEventStore, getSampler and getUploader hand out the bridge's proxy instead
     * of the delegate itself.
     */
    private final RxProxyBridge<MonitoringFeature> rxBridge = new RxProxyBridge<>(new MonitoringFeature.NoOpMonitoringFeature());
    private StateSource stateTracker;
    /**
     * Static, so every container shares one mapper. It is only read and written inside
     * createObjectMapper while holding the lock on DependencyContainer.class.
     */
    private static ObjectMapper sharedObjectMapper;
    private PresenceStore activityStore;
    private JourneyStore presenceTracker;
    private VibeJourneyStore deviceRegistry;
    private JourneyService syncScheduler;
    private TimestampStore config;
    private TimestampStore altSensorAnalyzer;
    private DataStore3 dataStore;
    private UserPlaceRepository syncManager;
    private PlaceDataSource sampler;
    private UserProfileStore eventRecorder;
    private TermsRepository requestFactory;
    private TimelineRepository sensorFeed;
    private RoutingService2 uploader;
    private EventStore2 retrier;
    private RecordStore sessionManager;
    private RoutingRequestStore authSession;
    private TimeWindow resourceProvider;
    private JourneyController beaconStore;
    private TransitNodeRepository updater;
    private CheckInRepository settingsStore;
    @Deprecated(forRemoval = true)
    private Switchable2 legacyRecorder;
    private BarcodeSource identityStore;
    private TimedStateStore accessStore;
    private TimeoutConfig permissionChecker;
    private ScreenStateSource notifier;
    private DwellDetector statusStore;
    private UserStateStore eventBus;
    private ActionHandler2 storageLocator;
    private BeaconRangingRecorder cipher;
    private MapDataStore clock;
    private DataUploader tokenStore;
    private NudgeRepository clientStore;
    private UserStateRepository timestampProvider;
    private LocationSampleStore sessionStore;
    private CommunityRepository2 powerMonitor;
    @Deprecated(forRemoval = true)
    private JourneyPredictionProvider2 lifegraphClient;

    public DependencyContainer(final ServiceConnector coreComponent, final String apiKey, final boolean online,
                               final String region, final LocationStatus config, final UserStateSource appContext) {

        this.connector = coreComponent;
        TimeFormatter2.observeTimeFormat(coreComponent.getContext());
        this.locationStatus = config;
        this.userStateSource = appContext;
        // The cache base URI and the image-cache flag are looked up here once. Later getters reuse
        // the stored values instead of asking CacheContentProvider again.
        this.baseUri = CacheContentProvider.getBaseUri(coreComponent.getContext());
        this.imageCacheEnabled = CacheContentProvider.isImageCacheEnabled(coreComponent.getContext());
        this.intentResolver = new InternalBroadcaster(coreComponent.getContext(), coreComponent.getContext().getPackageManager());
        this.resources = coreComponent.getContext().getResources();
        this.contentResolver = coreComponent.getContext().getContentResolver();
        this.bitmapLoader = new ClientPolicy(contentResolver, resources);

        // The storage manager comes first because nearly every later step takes one of its stores
        // or databases. It receives the shared static mapper from createObjectMapper.
        storageManager = new StorageManager2(coreComponent, createObjectMapper(), bitmapLoader);

        // The service locator needs the repository database, so it must follow the storage
        // manager. Many lazy getters later take their clock and scanners from it.
        serviceLocator = new ServiceLocator2(coreComponent, config, appContext, storageManager.getRepositoryDatabase());
        settings = new SettingsRepository(storageManager.getSettingsStore());
        // The factory gets callbacks instead of values. getValueByKey, getRefreshCompletable and
        // getRefreshMaybe read userState, and getPermissionChecker returns accountRepository, and
        // both fields are assigned only after this statement. These callbacks therefore give
        // usable results only once the constructor has returned.
        serviceFactory = new ServiceFactory(apiKey, online,
                settings::getApiKey,
                this::getValueByKey,
                this::getRefreshCompletable,
                this::getRefreshMaybe,
                this::getBeaconStore, this::getPermissionChecker, serviceLocator, getObjectMapper());
        // Uses the factory's config API, so it has to follow the factory. The refresh and
        // key-lookup callbacks given to the factory all go through this object.
        userState = new ConfigCache(serviceFactory.getConfigApi(), region, storageManager.getConfigStore());
        accountRepository = new AuthSessionManager(serviceFactory.getApiClient(), storageManager.getCredentialsStore());
        userCheckApi = new AuthenticatedUserRepository(serviceFactory.getApiClient());

        // Built eagerly from the metrics config store. getGatewayProvider returns it without
        // locking.
        scheduleStore = new CachedStateStore(storageManager.getMetricsConfigStore());
    }

    /**
     * Lazily creates the beacon distance calculator. It uses the platform calculator and falls back to a
     * path-loss estimate when the platform calculator cannot determine a distance.
     *
     * @return the distance calculator
     */
    private DistanceCalculator createDistanceCalculator() {
        // Locks on the container, the same monitor the lazy getters use. Concurrent calls from
        // BeaconRanger therefore create only one wrapper.
        synchronized (this) {
            if (null == this.distanceCalculator) {
                // The platform calculator comes from the AltBeacon library's default settings for
                // this context. It is looked up once, when the wrapper is first built.
                final DistanceCalculator platformCalculator = AppliedSettings.Companion.withDefaultValues().getDistanceCalculatorFactory()
                        .getInstance(connector.getContext());
                final DistanceCalculator fallbackCalculator = (txPower, rssi) -> calculateRawDistance(txPower, rssi);
                this.distanceCalculator = new DistanceCalculator() {
                    @Override
                    public double calculateDistance(final int txPower, final double rssi) {
                        // A zero RSSI means there is no usable reading, so -1 is returned before
                        // either calculator is tried.
                        if (rssi == 0) {
                            return -1.0;
                        }
                        double distance = platformCalculator.calculateDistance(txPower, rssi);
                        // -1 from the platform calculator means it has no estimate. Only in that
                        // case is the path-loss fallback in calculateRawDistance consulted.
                        if (distance == -1.0) {
                            distance = fallbackCalculator.calculateDistance(txPower, rssi);
                        }
                        // Non-finite results become -1, so callers see a single "unknown" value.
                        // For example, with txPower 0 and rssi -70, the fallback computes -70/0 =
                        // -Infinity, which is below 1, and (-Infinity)^10 = Infinity.
                        return Double.isNaN(distance) || Double.isInfinite(distance) ? -1.0 : distance;
                    }
                };
            }
            return distanceCalculator;
        }
    }


    /**
     * Handed to SyncEngine in getRetrier as a supplier, so getSettingsStore runs only when
     * SyncEngine asks. The cast succeeds only while the object built there also implements
     * ActionHandler3.
     */
    private ActionHandler3 getScanner() {
        return (ActionHandler3) getSettingsStore();
    }

    /**
     * Passed to ServiceFactory as a callback. It reads userState at call time, not at
     * construction.
     */
    private Completable getRefreshCompletable() {
        return getCompletableSource().clearState();
    }

    /**
     * Also a ServiceFactory callback. It forwards to userState's getStateKey at call time and
     * returns a raw Maybe.
     */
    private Maybe getRefreshMaybe() {
        return getCompletableSource().getStateKey();
    }

    /**
     * {@link JourneyStore} instance.
     * If no {@link JourneyStore} instance is available, a new object is instantiated.
     *
     * @return {@link JourneyStore} object
     */
    public JourneyStore getPresenceMonitor() {
        synchronized (this) {
            if (presenceTracker == null) {
                final FactApi factApi = serviceFactory.getFactApi();
                final ComponentRegistry2 registry2 = getCoreSettings();
                // getDeviceRegistry and getSyncManager build their objects here if they are still
                // missing. getSyncManager in turn may build the activity store, so the first call
                // can create up to four repositories.
                presenceTracker = new JourneyRepositoryImpl(factApi, registry2.getFactDao(), getDeviceRegistry(), getSyncManager(), getCompletableSource());
            }
            return presenceTracker;
        }
    }

    /**
     * {@link PresenceStore} instance.
     * If no {@link PresenceStore} instance is available, a new object is instantiated.
     *
     * @return {@link PresenceStore} object
     */
    public PresenceStore getActivityStore() {
        synchronized (this) {
            if (activityStore == null) {
                final ComponentRegistry2 registry = this.storageManager.getRepositoryDatabase();
                // The same geofence region DAO accessor also feeds DeviceLocationSourceImpl in
                // getLocationStore. This cache is shared by getSyncManager, getUpdater and
                // getClientStore.
                activityStore = new PlaceCacheImpl(registry.getGeofenceRegionDao());
            }
            return activityStore;
        }
    }

    /**
     * {@link TimeWindow} instance.
     * If no {@link TimeWindow} instance is available, a new object is instantiated.
     *
     * @return {@link TimeWindow} object
     */
    public TimeWindow getResourceProvider() {
        synchronized (this) {
            if (resourceProvider == null) {
                resourceProvider = new ResourceIntentConfig(this.resources);
            }
            return resourceProvider;
        }
    }

    /**
     * {@link JourneyPredictionProvider2} instance.
     * If no {@link JourneyPredictionProvider2} instance is available, a new object is instantiated.
     *
     * @return {@link JourneyPredictionProvider2} object
     */
    @Deprecated(forRemoval = true)
    public JourneyPredictionProvider2 getLifegraphClient() {
        synchronized (this) {
            if (lifegraphClient == null) {
                // Unlike the other getters, this asks the factory for a fresh API client of
                // JourneyPredictionApi with a literal base URL. It does not use one of the
                // factory's prebuilt APIs.
                lifegraphClient = new JourneyPredictionService(serviceFactory.createApi(JourneyPredictionApi.class, "http://lifegraph_url_base"),
                        serviceLocator.getClock());
            }
            return lifegraphClient;
        }
    }

    /**
     * {@link VibeJourneyStore} instance.
     * If no {@link VibeJourneyStore} instance is available, a new object is instantiated.
     *
     * @return {@link VibeJourneyStore} object
     */
    public VibeJourneyStore getDeviceRegistry() {
        synchronized (this) {
            if (deviceRegistry == null) {
                final ComponentRegistry2 registry2 = getCoreSettings();
                deviceRegistry =
                        new VibeJourneyStoreImpl(serviceFactory.getJourneyDb(),
                                registry2.getJourneyDao(),
                                registry2.getTransitDetailsDao(),
                                registry2.getInstantSource());
            }
            return deviceRegistry;
        }
    }

    /**
     * {@link JourneyService} instance.
     * If no {@link JourneyService} instance is available, a new object is instantiated.
     *
     * @return {@link JourneyService} object
     */
    public JourneyService getSyncScheduler() {
        synchronized (this) {
            if (syncScheduler == null)
                syncScheduler = new JourneyGraphRepository(storageManager.getJourneyStateGraphStore());
            return syncScheduler;
        }
    }

    /**
     * {@link ScheduleStore} instance created at construction.
     *
     * @return {@link ScheduleStore} object
     */
    public ScheduleStore getGatewayProvider() {
        // Not lazy: the store is created in the constructor, so this returns it without taking the
        // lock.
        return scheduleStore;
    }

    /**
     * {@link TimestampStore} instance.
     * If no {@link TimestampStore} instance is available, a new object is instantiated.
     *
     * @return {@link TimestampStore} object
     */
    public TimestampStore getSensorAnalyzer() {
        synchronized (this) {
            if (config == null) {
                final ComponentRegistry2 registry2 = this.storageManager.getRepositoryDatabase();
                // This getter and getAltSensorAnalyzer build two independent MetricSyncer
                // instances over the same metric DAO. They differ only in the factory source, the
                // upload source here, and each has its own cache field.
                config = new MetricSyncer(registry2.getMetricDao(),
                        serviceFactory.getUploadSource(), registry2.getInstantSource());
            }
            return config;
        }
    }

    /**
     * Alternative {@link TimestampStore} instance.
     * If no {@link TimestampStore} instance is available, a new object is instantiated.
     * Uses the sample source instead of the upload source.
     *
     * @return {@link TimestampStore} object
     */
    public TimestampStore getAltSensorAnalyzer() {
        synchronized (this) {
            if (altSensorAnalyzer == null) {
                final ComponentRegistry2 registry2 = this.storageManager.getRepositoryDatabase();
                altSensorAnalyzer = new MetricSyncer(registry2.getMetricDao(),
                        serviceFactory.getSampleSource(), registry2.getInstantSource());
            }
            return altSensorAnalyzer;
        }
    }

    /**
     * @return infrastructure instance.
     */
    public ComponentRegistry3 getInfrastructure() {
        // getPeerRepository, getStorageLocator, getCipher and getTokenStore all draw their DAOs
        // from this monitoring database. The other repositories use the repository database from
        // getCoreSettings.
        return storageManager.getMonitoringDatabase();
    }

    /**
     * @return object mapper instance to serialize and deserialize objects.
     */
    public ObjectMapper getObjectMapper() {
        // Delegates to createObjectMapper, so every caller and every container gets the same
        // configured static instance.
        return createObjectMapper();
    }

    /**
     * DataStore3 instance.
     * If no DataStore3 instance is available, a new object is instantiated.
     *
     * @return DataStore3 object.
     */
    public DataStore3 getPeerRepository() {
        synchronized (this) {
            if (dataStore == null) {
                final ComponentRegistry3 infra = getInfrastructure();
                dataStore = new StepCountSync(infra.getStepCountDao());
            }
            return dataStore;
        }
    }

    /**
     * @return the {@link StorageManager2} created at construction.
     */
    public StorageManager2 getCoreComponent() {
        return storageManager;
    }

    /**
     * Repository instance.
     * If no repository instance is available, a new object is instantiated.
     *
     * @return repository instance of the implementation contract.
     */
    public UserPlaceRepository getSyncManager() {
        synchronized (this) {
            if (syncManager == null) {
                // The mapper passed here is the shared static one. getActivityStore may build the
                // place cache as a side effect while this lock is held.
                syncManager =
                        new UserPlaceRepositoryImpl(serviceFactory.getPlaceRemoteApi(),
                                serviceFactory.getPlaceDataStore(),
                                serviceFactory.getPlaceApi(),
                                this.getCoreSettings().getUserPlaceDao(),
                                this.getActivityStore(),
                                this.createObjectMapper(),
                                serviceLocator.getClock());
            }
            return syncManager;
        }
    }

    /**
     * Repository instance.
     * If no repository instance is available, a new object is instantiated.
     *
     * @return repository instance of the implementation contract.
     */
    public PlaceDataSource getSampler() {
        synchronized (this) {
            if (sampler == null) {
                // Receives whatever rxBridge.getProxy() returns when this repository is first built;
                // getUploader does the same.
                sampler = new PoiRepository(storageManager.getRepositoryDatabase().getPoiRegionDao(),
                        serviceFactory.getPoiApi(),
                        rxBridge.getProxy());
            }
            return sampler;
        }
    }

    public LocationStatus getConfig() {
        return locationStatus;
    }

    /**
     * Repository instance.
     * If no repository instance is available, a new object is instantiated.
     *
     * @return repository instance of the implementation contract.
     */
    public UserProfileStore getEventRecorder() {
        synchronized (this) {
            if (eventRecorder == null) {
                final UserProfileDao userProfileDao = this.storageManager.getRepositoryDatabase().getUserProfileDao();
                final SubscriptionApi subscriptionApi = this.serviceFactory.getSubscriptionApi();
                // Receives the same bitmapLoader the storage manager got in the constructor, plus
                // the storage manager's avatar store.
                eventRecorder = new UserProfileSyncer(subscriptionApi, userProfileDao, storageManager.getProfileAvatarStore(), this.bitmapLoader);
            }
            return eventRecorder;
        }
    }

    /**
     * Switchable instance.
     * If no instance is available, a new object is instantiated.
     */
    @Deprecated(forRemoval = true)
    public Switchable2 getSwitchable() {
        synchronized (this) {
            if (legacyRecorder == null) {
                legacyRecorder = new ToggleSetting();
            }
            return legacyRecorder;
        }
    }

    /**
     * {@link BarcodeSource} instance.
     * If no instance is available, a new object is instantiated.
     */
    public BarcodeSource getIdentityStore() {
        synchronized (this) {
            if (identityStore == null) {
                BarcodeScannerModule module = serviceLocator.getWifiScanner();
                // The scanner module comes from the service locator's getWifiScanner accessor. It
                // is wrapped once and then cached.
                identityStore = new MlKitBarcodeScanner(module);
            }
            return identityStore;
        }
    }

    public ComponentRegistry2 getCoreSettings() {
        // Returns the same database object that several getters fetch directly through
        // storageManager.getRepositoryDatabase().
        return storageManager.getRepositoryDatabase();
    }


    public RoutingService2 getUploader() {
        synchronized (this) {
            if (uploader == null) {
                uploader = new RoutingRepository(serviceFactory.getPoiApi(),
                        rxBridge.getProxy());
            }
            return uploader;
        }
    }

    public RoutingRequestStore getAuthSession() {
        synchronized (this) {
            if (authSession == null) {
                final ComponentRegistry2 registry2 = this.storageManager.getRepositoryDatabase();
                // A new SearchConfig is built from the resources only when this cache is first
                // created. The container does not keep it anywhere else.
                authSession = new RoutingCache(registry2.getRoutingSearchHistoryDao(), new SearchConfig(resources), serviceLocator.getClock());
            }
            return authSession;
        }
    }

    public RecordStore getSessionManager() {
        synchronized (this) {
            if (sessionManager == null) {
                final ComponentRegistry2 registry2 = this.storageManager.getRepositoryDatabase();
                // The call to getUpdater runs inside the lock, so the first call here may also
                // build the transit node repository and the activity store.
                sessionManager = new RoutingStateManager(this.userStateSource, serviceFactory.getLocationApi(),
                        this.storageManager.getSensingConfigStore(), this.storageManager.getClientConfigStore(),
                        registry2.getMonitoringRegionDao(), registry2.getInstantSource(), getUpdater());
            }
            return sessionManager;
        }
    }

    public MonitoringConfig getApiKeyProvider() {
        return settings;
    }

    public TermsRepository getSessionStore() {
        synchronized (this) {
            if (requestFactory == null) {
                // Combines userState with the object from getSessionStore2, which may create the
                // device profile repository as a side effect.
                requestFactory = new TermsRepositoryImpl(userState,
                        getSessionStore2());
            }
            return requestFactory;
        }
    }

    public ServiceLocator2 getRequestFactory() {
        return serviceLocator;
    }

    /**
     * @return the {@link UserStateSource} passed at construction.
     */
    public UserStateSource getAppContext() {
        return this.userStateSource;
    }

    public TimelineRepository getSensorFeed() {
        synchronized (this) {
            if (sensorFeed == null) {
                final TimelineApi timelineApi = this.serviceFactory.getTimelineApi();
                sensorFeed = new TimelineRepositoryImpl(timelineApi, getObjectMapper());
            }
            return sensorFeed;
        }
    }

    public TransitNodeRepository getUpdater() {
        synchronized (this) {
            if (updater == null) {
                final ComponentRegistry2 registry2 = this.storageManager.getRepositoryDatabase();
                updater = new TransitNodeRepositoryImpl(serviceFactory.getLocationApi(),
                        registry2.getTransitNodeDao(),
                        registry2.getTransitRegionDao(),
                        this.getActivityStore(),
                        serviceLocator.getClock());
            }
            return updater;
        }
    }

    public EventStore2 getRetrier() {
        synchronized (this) {
            if (retrier == null) {
                // The first call chains getSessionManager, then getUpdater, then getActivityStore,
                // and can build four repositories. The scanner is passed as a supplier, so
                // getSettingsStore is deferred until SyncEngine needs it.
                retrier = new SyncEngine(this.serviceFactory.getLocationApi(), this.storageManager.getSensingSettingsStore(),
                        getSessionManager(), getInfrastructure(), this.serviceLocator.getClock(),
                        this::getScanner);
            }
            return retrier;
        }
    }

    public MapDataStore getClock() {
        synchronized (this) {
            if (clock == null) {
                clock = new UploadRepository(serviceFactory.getUploadStorage());
            }
            return clock;
        }
    }

    public PlaceStore getTimestampProvider() {
        synchronized (this) {
            if (timestampProvider == null) {
                timestampProvider = new UserStateRepository(storageManager.getIntentMetadataStore(),
                        serviceLocator.getClock());
            }
            return timestampProvider;
        }
    }

    public UserStateRepository2 getEventBus() {
        synchronized (this) {
            if (eventBus == null) {
                eventBus = new UserStateStore(storageManager.getUserStateStore());
            }
            return eventBus;
        }
    }

    public ActionHandler2 getStorageLocator() {
        synchronized (this) {
            if (storageLocator == null) {
                final ComponentRegistry3 infrastructure = this.getInfrastructure();
                storageLocator = new SnapshotSyncer(infrastructure.getPedometerDao(), serviceLocator.getClock());
            }
            return storageLocator;
        }
    }

    public BeaconRangingRecorder getCipher() {
        synchronized (this) {
            if (cipher == null) {
                // Uses the monitoring database rather than the repository database, the same as
                // getTokenStore.
                cipher = new BeaconRangingHandler(storageManager.getMonitoringDatabase().getBeaconRangingEventDao());
            }

            return cipher;
        }
    }

    public LocationSampleStore getNotifier() {
        synchronized (this) {
            if (sessionStore == null) {
                // The distance calculator goes in as a method reference. It is built only when
                // BeaconRanger first asks for one, and it is guarded by the same container lock.
                sessionStore = new BeaconRanger(this.storageManager.getRepositoryDatabase().getBeaconRegionDao(),
                        serviceLocator.getBluetoothScanner(), serviceLocator.getClock(),
                        getCompletableSource(), serviceFactory.getBeaconApi(), this::createDistanceCalculator);
            }

            return sessionStore;
        }
    }

    public DataUploader getTokenStore() {
        synchronized (this) {
            if (tokenStore == null) {
                tokenStore = new RecordUploadCoordinator(storageManager.getMonitoringDatabase().getBeaconVisitDao());
            }
            return tokenStore;
        }
    }

    public NudgeRepository getClientStore() {
        synchronized (this) {
            if (clientStore == null) {
                final ComponentRegistry2 registry = this.getCoreSettings();
                // The URI and flag were captured in the constructor. Changes to
                // CacheContentProvider's settings after that are not seen here.
                clientStore = new NudgeRepositoryImpl(serviceFactory.getFeedApi(), serviceFactory.getVoucherImageApi(),
                        registry.getFeedDao(), registry.getInstantSource(), this.getActivityStore(),
                        baseUri, this.imageCacheEnabled);
            }
            return clientStore;
        }
    }

    public TimedStateStore getDeviceStore() {
        synchronized (this) {
            if (accessStore == null) {
                final ComponentRegistry2 registry2 = this.getCoreSettings();
                accessStore = new BeaconVisitTrackerImpl(registry2.getChronometerDao());
            }
            return accessStore;
        }
    }

    public WaypointRepository getSettingsStore() {
        synchronized (this) {
            if (settingsStore == null) {
                final ComponentRegistry2 registry = this.getCoreSettings();
                settingsStore = new CheckInRepository(registry.getUserStateWaypointDao(),
                        serviceFactory.getWaypointApi(),
                        serviceLocator.getClock()
                );
            }
            return settingsStore;
        }
    }

    public DwellDetector getStatusStore() {
        synchronized (this) {
            if (statusStore == null) {
                statusStore = new PresenceStateMonitor(storageManager.getClientConfigStore());
            }
            return statusStore;
        }
    }

    public ServiceFactory getBeaconScanner() {
        return serviceFactory;
    }

    public CommunityRepository2 getPowerMonitor() {
        synchronized (this) {
            if (powerMonitor == null) {
                final ComponentRegistry2 registry = this.getCoreSettings();

                powerMonitor =
                        new CommunityRepository3(this.serviceFactory.getSubscriptionApi(),
                                registry.getCommunityDao(),
                                baseUri,
                                imageCacheEnabled);
            }
            return powerMonitor;
        }
    }

    public ContextProvider2 getCoreComponent2() {
        return connector;
    }

    public AccountRepository getPermissionChecker() {
        return accountRepository;
    }

    /**
     * Each call returns the bridge's proxy, not the delegate. Whatever feature
     * setMonitoringFeature installs is held by the bridge.
     */
    public MonitoringFeature getEventStore() {
        return rxBridge.getProxy();
    }

    public StateSource getStateTracker() {
        synchronized (this) {
            if (stateTracker == null) {
                stateTracker = new DisruptionStateManager(serviceLocator.getClock(),
                        serviceLocator.getActivityTracker(),
                        this.getCoreSettings().getDeviceActivityTransitionDao());
            }
            return stateTracker;
        }
    }

    public StringFetcher getBeaconStore() {
        // Given to ServiceFactory as a callback. The cast holds only while
        // DeviceProfileRepository, built in getSessionStore2, also implements StringFetcher.
        return (StringFetcher) getSessionStore2();
    }

    /**
     * {@link DeviceLocationSource} instance.
     * If no {@link DeviceLocationSource} instance is available, a new object is instantiated.
     */
    public DeviceLocationSource getLocationStore() {
        synchronized (this) {
            if (locationStore == null) {
                final ComponentRegistry2 registry = this.getCoreSettings();
                locationStore = new DeviceLocationSourceImpl(serviceLocator.getClock(),
                        serviceLocator.getLocationWatcher(),
                        serviceLocator.getGeofenceProxy(),
                        registry.getDeviceLocationDao(),
                        registry.getGeofenceRegionDao());
            }
            return locationStore;
        }
    }

    /**
     * {@link PlaceEditor} instance.
     * If no {@link PlaceEditor} instance is available, a new object is instantiated.
     */
    public PlaceEditor getSessionStore2() {
        synchronized (this) {
            if (scanStore == null) {
                scanStore =
                        new DeviceProfileRepository(this.serviceFactory.getProfileStore(),
                                storageManager.getDeviceStore(), this.contentResolver,
                                serviceLocator.getPermissionChecker(), serviceLocator.getBatteryMonitor());
            }
            return scanStore;
        }
    }


    /**
     * {@link DisruptionNotificationRepository} instance.
     * If no {@link DisruptionNotificationRepository} instance is available, a new object is instantiated.
     */
    public DisruptionNotificationRepository getDeviceStore2() {
        synchronized (this) {
            if (deviceStore == null)
                deviceStore = new DisruptionNotificationStateStore(serviceFactory.getNotificationStateStore());
            return deviceStore;
        }
    }

    public UserStateSource2 getCompletableSource() {
        return userState;
    }

    public IntentResolver getEnvironment() {
        return intentResolver;
    }

    private Maybe getValueByKey(String apiVersion) {
        return getCompletableSource().getValueByKey(apiVersion);
    }

    /**
     * Returns the shared object mapper, creating it on first use.
     *
     * @return the object mapper instance
     */
    public static ObjectMapper createObjectMapper() {
        // Locks on the class object rather than an instance, because the mapper is static and
        // shared by all containers.
        synchronized (DependencyContainer.class) {
            if (null == DependencyContainer.sharedObjectMapper) {
                // Modules found on the classpath are registered, and JavaTimeModule is added for
                // java.time types. Unknown enum names read as the enum's marked default, or null
                // if none is marked. Dates are written as text rather than numeric timestamps.
                // With visibility NONE for every accessor, only explicitly annotated properties
                // are mapped.
                DependencyContainer.sharedObjectMapper = JsonMapper
                        .builder()
                        .findAndAddModules()
                        .addModule(new JavaTimeModule())
                        .enable(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE)
                        .enable(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL)
                        .configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, false)
                        .configure(SerializationFeature.FAIL_ON_UNWRAPPED_TYPE_IDENTIFIERS, false)
                        .visibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE)
                        .build();

                // This runs only inside the creation branch, under the class lock. EnumConverter
                // and JsonConverter2 are therefore handed this exact instance once.
                EnumConverter.init(DependencyContainer.sharedObjectMapper);
                JsonConverter2.setMapper(DependencyContainer.sharedObjectMapper);
            }

            return DependencyContainer.sharedObjectMapper;
        }
    }

    public JourneyController getHttpClient() {
        synchronized (this) {
            if (beaconStore == null) {
                final ComponentRegistry2 registry = this.storageManager.getRepositoryDatabase();
                beaconStore = new JourneyProgressTracker(this.serviceFactory.getActiveJourneyApi(),
                        registry.getActiveJourneyDao(), serviceLocator.getClock());
            }
            return beaconStore;
        }
    }

    public TimeoutConfig getNetworkInfo() {
        synchronized (this) {
            if (permissionChecker == null) {
                permissionChecker = new ActiveJourneyTiming(this.resources);
            }
            return permissionChecker;
        }
    }

    public ScreenStateSource getTransport() {
        synchronized (this) {
            if (notifier == null) {
                notifier = new ExitInfoReporter(connector,
                        serviceLocator.getNotificationStore(),
                        this.storageManager.getRepositoryDatabase().getHistoricalTerminationDao()
                );
            }

            return notifier;
        }
    }

    public UserCheckApi getLocalStore() {
        return userCheckApi;
    }

    @CheckResult
    public Completable getStartCompletable() {
        // reset runs first. An error from clearing data is turned into completion, but an error
        // from reset still fails the chain, and clearing then never starts. The clearing step runs
        // only when the returned Completable is subscribed, hence @CheckResult.
        return settings.reset().andThen(storageManager.clearAllData().onErrorComplete());
    }

    public UserSettings getUserSettings() {
        // Creates a new UserSettings on every call; unlike most getters, the result is not cached.
        return new UserSettings(connector.getContext());
    }

    public void setMonitoringFeature(final MonitoringFeature monitoringFeature) {
        // Until this is called, the bridge's delegate is the no-op feature created with the field.
        this.rxBridge.setDelegate(monitoringFeature);
    }

    /**
     * Estimates the distance to the beacon from the transmit power and the received signal strength.
     *
     * @return the estimated distance, or -1 if it cannot be determined
     */
    private static double calculateRawDistance(final int txPower, final double rssi) {
        if (rssi == 0) {
            // if we cannot determine accuracy, return -1.
            return -1.0;
        }

        // With txPower -59, rssi -50 gives a ratio of 0.847, so the result is 0.847^10 ≈ 0.19.
        // rssi -70 gives a ratio of 1.186, so the result is 10^((-59+70)/20) = 10^0.55 ≈ 3.55.
        final double ratio = rssi / txPower;
        // When rssi equals txPower the ratio is 1, and the second formula gives 10^0 = 1. The two
        // branches therefore meet at a distance of 1.
        if (ratio < 1.0) {
            return Math.pow(ratio, 10.0);
        }
        return Math.pow(10.0, (txPower - rssi) / 20.0);
    }
}
