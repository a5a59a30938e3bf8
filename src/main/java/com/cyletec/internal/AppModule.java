/*
 * Wires the tracking components together and hands them out. The constructor builds the geofence
 * store and the monitoring state machine eagerly. The job pipeline, the upload coordinator and two
 * shared jobs are built lazily on first request. All lazy getters lock this instance, so each of
 * those objects is created at most once, even when workers ask for them from different threads.
 * The upload coordinator needs the pipeline, and the pipeline holds the activity manager and the
 * monitor daemon, so the first call to getUploadCoordinator can build the whole graph. Worker
 * factories receive getter references rather than instances, so registering them builds nothing.
 */
package com.cyletec.internal;

import androidx.annotation.RestrictTo;

import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class AppModule {
	private final DependencyContainer dependencies;
	private final JourneyTimeSource settings;
	private final WorkJobScheduler workerRegistry;
	private final GeoPositionMapper store;
	private final MonitoringStateMachine tracker;
	/**
	 * The four non-final fields are filled lazily under the lock on this, and each stays null
	 * until its getter first runs.
	 */
	private SyncRequester uploadCoordinator;
	private ModuleManager pipeline;
	private BeaconVisitsTracker activityManager;
	private LocationSyncer monitorDaemon;

	public AppModule(
			final DependencyContainer dependencies,
			final JourneyTimeSource sharedPreferences,
			final WorkJobScheduler workerRegistry
	) {
		this.dependencies = dependencies;
		this.settings = sharedPreferences;
		this.workerRegistry = workerRegistry;
		// The store must be assigned before the state machine below, which receives this.store;
		// the compiler rejects reading the blank final field any earlier.
		this.store = new GeofenceStateMonitor(
				dependencies.getAppContext(),
				dependencies.getLocationStore(),
				dependencies.getSessionManager()
		);
		this.tracker = new MonitoringStateMachine(
				dependencies.getAppContext(),
				dependencies.getStateTracker(),
				dependencies.getLocationStore(),
				this.store,
				dependencies.getRequestFactory().getAccelerometer()
		);

		// Registration only stores the factories. Passing this::getPipeline and
		// this::getUploadCoordinator defers building those objects until a factory invokes the
		// getter.
		workerRegistry.registerWorker(
				"com.cyletec.jobs.MonitorDaemonWorker",
				new MonitorDaemonWorker.Factory(this::getPipeline)
		);
		workerRegistry.registerWorker(
				"com.cyletec.jobs.UploadWorker",
				new UploadJob.UploadJobFactory(this::getUploadCoordinator)
		);
	}

	public EventSource2 getTracker() {
		return tracker;
	}

	/**
	 * Returns the same LocationSyncer instance that getPipeline places in its job list, so callers
	 * of this method and the pipeline share one object.
	 */
	public LocationProcessor getLocationProcessor() {
		return getMonitorDaemon();
	}

	public GeoPositionMapper getStore() {
		return store;
	}

	/**
	 * Returns the shared BeaconVisitsTracker, the same instance that is held in the pipeline's job
	 * list.
	 */
	public EventBatchSender getScheduler() {
		return getActivityManager();
	}

	/**
	 * Built once; later calls return the same ModuleManager. Nested lazy getters lock the same
	 * monitor, and Java monitors are reentrant, so this does not deadlock. The activity manager
	 * and the monitor daemon are shared instances. Every other job is created fresh here, and the
	 * list order is the order handed to ModuleManager.
	 */
	public ModuleManager getPipeline() {
		synchronized (this) {
			if (pipeline == null) {
				final ComponentRegistry3 registry = dependencies.getInfrastructure();
				final ServiceLocator2 locator = dependencies.getRequestFactory();
				final List<SyncTask> jobs = List.of(
					createRetryJob(registry),
					createLocalJob(registry, locator),
					createRefreshJob(registry, locator),
					getActivityManager(),
					getMonitorDaemon(),
					createSyncJob(registry, locator),
					createTrackingJob(registry, locator),
					createDeviceJob(registry, locator),
					createGeoJob(registry, locator),
					createPlaceJob(registry, locator),
					createCleanupJob(registry, locator),
					createBatchJob(registry, locator),
					createPushJob(registry, locator),
					createHistoryJob(registry, locator),
					createNudgeJob(registry, locator)
				);
				pipeline = new ModuleManager(jobs);
			}
			return pipeline;
		}
	}

	/**
	 * Building the coordinator calls getPipeline while holding the lock. The first call here
	 * therefore also builds the pipeline if no worker has done so yet, and later calls return the
	 * cached coordinator.
	 */
	public SyncRequester getUploadCoordinator() {
		synchronized (this) {
			if (uploadCoordinator == null) {
				uploadCoordinator = new SensingUploader(
					dependencies.getAppContext(),
					dependencies.getRetrier(),
					dependencies.getSessionManager(),
					dependencies.getApiKeyProvider(),
					tracker,
					getPipeline(),
					workerRegistry,
					dependencies.getRequestFactory().getClock(),
					dependencies.getRequestFactory().getGeofenceTracker()
				);
			}
			return uploadCoordinator;
		}
	}

	/**
	 * Created once under the lock and reused by getScheduler and by the pipeline list.
	 */
	private BeaconVisitsTracker getActivityManager() {
		synchronized (this) {
			if (activityManager == null) {
				activityManager = new BeaconVisitsTracker(
					dependencies.getInfrastructure().getMonitorStateDao(),
					dependencies.getRequestFactory().getClock(),
					dependencies.getNotifier(),
					dependencies.getTokenStore(),
					dependencies.getSessionManager()
				);
			}
			return activityManager;
		}
	}

	/**
	 * Each create method builds a new job on every call, and getPipeline calls each one once. All
	 * of them pass the monitor state DAO and the clock, plus whatever further inputs that job
	 * takes.
	 */
	private NetworkTask createTrackingJob(final ComponentRegistry3 registry, final ServiceLocator2 locator) {
		return new NetworkTask(
			registry.getMonitorStateDao(),
			locator.getClock(),
			locator.getGeofenceTracker(),
			registry.getNetworkStateDao()
		);
	}

	/**
	 * Shared like the activity manager. It receives getStore(), so it gets the same store instance
	 * that the state machine was built with.
	 */
	private LocationSyncer getMonitorDaemon() {
		synchronized (this) {
			if (monitorDaemon == null) {
				monitorDaemon = new LocationSyncer(
					dependencies.getInfrastructure().getMonitorStateDao(),
					dependencies.getRequestFactory().getClock(),
					dependencies.getRequestFactory().getLocationProvider(),
					dependencies.getInfrastructure().getLocationDao(),
					dependencies.getConfig(),
					dependencies.getAppContext(),
					getStore()
				);
			}
			return monitorDaemon;
		}
	}

	private BeaconRangingService createRefreshJob(final ComponentRegistry3 registry, final ServiceLocator2 locator) {
		return new BeaconRangingService(
			registry.getMonitorStateDao(),
			locator.getClock(),
			dependencies.getNotifier(),
			dependencies.getCipher(),
			dependencies.getSessionManager()
		);
	}

	private SignificantMotionTrigger createCleanupJob(final ComponentRegistry3 registry, final ServiceLocator2 locator) {
		return new SignificantMotionTrigger(
			registry.getMonitorStateDao(),
			locator.getClock(),
			locator.getAccelerometer(),
			registry.getMotionActivityDao()
		);
	}

	/**
	 * Takes only the registry and reads the clock through dependencies directly. It is also the
	 * only job given the JourneyTimeSource passed to the constructor.
	 */
	private AppTerminationsMonitor createRetryJob(final ComponentRegistry3 registry) {
		return new AppTerminationsMonitor(
				registry.getMonitorStateDao(),
				dependencies.getRequestFactory().getClock(),
				this.settings,
				registry.getTerminationEventDao()
		);
	}

	private PressureSyncTask createGeoJob(final ComponentRegistry3 registry, final ServiceLocator2 locator) {
		return new PressureSyncTask(
			registry.getMonitorStateDao(),
			locator.getClock(),
			locator.getPressureSensor(),
			registry.getPressureDao()
		);
	}

	private RegionEventReporter createPlaceJob(final ComponentRegistry3 registry, final ServiceLocator2 locator) {
		return new RegionEventReporter(
			registry.getMonitorStateDao(),
			locator.getClock(),
			locator.getGeofenceService(),
			registry.getRegionEventDao()
		);
	}

	private WalkingActivityRecorder createNudgeJob(final ComponentRegistry3 registry, final ServiceLocator2 locator) {
		return new WalkingActivityRecorder(
			registry.getMonitorStateDao(),
			locator.getClock(),
			locator.getActivityTracker(),
			registry.getMotionActivityDao()
		);
	}

	private ActivityTracker createPushJob(final ComponentRegistry3 registry, final ServiceLocator2 locator) {
		return new ActivityTracker(
			registry.getMonitorStateDao(),
			locator.getClock(),
			locator.getActivityRecognition(),
			registry.getMotionActivityDao()
		);
	}

	/**
	 * Given dependencies.getStorageLocator() where most other jobs get a DAO from the registry.
	 */
	private VisitsSynchronizer createHistoryJob(final ComponentRegistry3 registry, final ServiceLocator2 locator) {
		return new VisitsSynchronizer(
			registry.getMonitorStateDao(),
			locator.getClock(),
			locator.getGeofenceProxy(),
			dependencies.getStorageLocator()
		);
	}

	private MotionDetector createSyncJob(final ComponentRegistry3 registry, final ServiceLocator2 locator) {
		return new MotionDetector(
			registry.getMonitorStateDao(),
			locator.getClock(),
			locator.getActivityRecognition(),
			registry.getMotionActivityDao()
		);
	}

	private PedometerSyncTask createBatchJob(final ComponentRegistry3 registry, final ServiceLocator2 locator) {
		return new PedometerSyncTask(
			registry.getMonitorStateDao(),
			locator.getClock(),
			locator.getMagneticSensor(),
			registry.getVisitDao()
		);
	}

	private BatteryDataCollector createLocalJob(final ComponentRegistry3 registry, final ServiceLocator2 locator) {
		return new BatteryDataCollector(
			registry.getMonitorStateDao(),
			locator.getClock(),
			locator.getSessionTracker(),
			registry.getBatteryDao()
		);
	}

	/**
	 * Uses the same magnetic sensor as createBatchJob, but is given the peer repository where
	 * createBatchJob gets the visit DAO.
	 */
	private PedometerSyncTask2 createDeviceJob(final ComponentRegistry3 registry, final ServiceLocator2 locator) {
		return new PedometerSyncTask2(
			registry.getMonitorStateDao(),
			locator.getClock(),
			locator.getMagneticSensor(),
			dependencies.getPeerRepository()
		);
	}
}
