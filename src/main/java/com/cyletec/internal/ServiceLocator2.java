/*
 * Builds the library's sensor, activity, location, geofence and device-state sources in one
 * constructor and exposes them through getters. Each component built with a clock receives the
 * proxy of one SwappableProxy clock. The location getters hand out the proxy of a second
 * SwappableProxy, whose delegate setClock and setLocationWatcher replace. One SensorStreams
 * instance backs all the sensor-based sources, one LocationMonitor serves as both the initial
 * location delegate and the geofence monitor's location input, and the permission-gated wrappers
 * all share the given LocationStatus.
 */
package com.cyletec.internal;

import android.content.Context;
import android.hardware.SensorManager;

import androidx.annotation.RestrictTo;

import com.cyletec.service.source.FusedLocationBroadcastReceiver;
import com.cyletec.service.source.GeofenceRegionEventBroadcastReceiver;
import com.cyletec.service.source.GmsActivityRecognitionBroadcastReceiver;
import com.cyletec.support.VibeActivityRecognitionServiceProvider;
import com.cyletec.support.VibeGeofenceServiceProvider;
import com.cyletec.support.VibeLocationServiceProvider;

import java.time.Instant;

/**
 * Creates and holds the sensor, location and activity services shared by the library components.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ServiceLocator2 {
    private static final String TAG = "s6";
    private final SensorSource sensorHub;
    private final TransitNodeSource activityRecognition;
    private final EoRepository activityTracker;
    private final BatteryStateProvider sessionTracker;
    private final BeaconDetector bluetoothScanner;
    private final SensorStream motionSensor;
    private final LocaleListSource permissionChecker;
    private final SwappableProxy<Repository> locationProviderRef;
    private final NetworkStateMonitor geofenceTracker;
    private final SensorReadingSource pressureSensor;
    private final SettingsSource geoTracker;
    private final StepCounterSource magneticSensor;
    private final SessionInfo storage;
    private final ActivityExitReasonSource notificationStore;
    private final BarcodeScannerModule wifiScanner;
    private final LocationRepository2 geofenceService;
    private final WakeUpSensorMonitor accelerometer;
    private final ToRepository geofenceProxy;
    private final TimeZoneProvider batteryMonitor;
    /**
     * Starts with Instant::now as its delegate; setClock replaces that delegate.
     */
    private final SwappableProxy<InstantSupplier> clock;

    public ServiceLocator2(ServiceConnector serviceConnector, LocationStatus permissions,
                           UserStateSource userStateSource, ComponentRegistry2 registry
    ) {
        final Context context = serviceConnector.getApplicationContext();
        storage = new AppInfoProvider(context);
        // The clock is created before any component because most constructors below take
        // clock.getProxy().
        clock = new SwappableProxy<>(Instant::now);

        final var sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // One SensorStreams is shared by sensorHub, motionSensor, pressureSensor, magneticSensor
        // and accelerometer.
        final var sensorGateway = new SensorStreams(sensorManager, clock.getProxy());
        sensorHub = new SensorSource(sensorGateway);

        var activityRecognitionService = VibeActivityRecognitionServiceProvider.provideVibeActivityRecognitionService(
                context,
                GmsActivityRecognitionBroadcastReceiver.createPendingIntent(context)
        );
        activityRecognitionService.getName();
        // A single tracker is wrapped twice, by BluetoothAvailabilityMonitor and by
        // PermissionGatedSource, and both wrappers are gated by the same permissions.
        var activityRecognitionTracker = new ActivityRecognitionTracker(clock.getProxy(), activityRecognitionService);
        activityRecognition = new BluetoothAvailabilityMonitor(activityRecognitionTracker, permissions);
        activityTracker = new PermissionGatedSource(activityRecognitionTracker, permissions);
        sessionTracker = new BatteryStateProvider(serviceConnector, clock.getProxy());

        final var bleDetector = new BleScanner(context);
        // The BLE scanner is reachable only through the permission-checking BeaconScanner wrapper.
        bluetoothScanner = new BeaconScanner(bleDetector, permissions);

        motionSensor = new SensorStream(sensorGateway);
        geofenceTracker = new NetworkStateMonitor(serviceConnector, clock.getProxy());
        pressureSensor = new SensorReadingSource(sensorGateway);
        geoTracker = new SettingsSource(serviceConnector, clock.getProxy());
        magneticSensor = new StepCounterSource(sensorGateway, permissions);
        permissionChecker = new LocaleListSource(serviceConnector);

        var locationService = VibeLocationServiceProvider.provideVibeLocationService(
                context,
                FusedLocationBroadcastReceiver.createPendingIntent(context)
        );
        locationService.getName();
        var locationServiceProxy = new LocationMonitor(locationService, userStateSource, permissions);
        // The LocationMonitor is only the initial delegate; setLocationWatcher can swap in another
        // Repository behind the same proxy.
        locationProviderRef = new SwappableProxy<>(locationServiceProxy);
        accelerometer = new WakeUpSensorMonitor(sensorGateway);

        var geofenceService = VibeGeofenceServiceProvider.provideVibeGeofenceService(
                context,
                GeofenceRegionEventBroadcastReceiver.createPendingIntent(context)
        );
        geofenceService.getName();
        // GeofenceMonitor receives locationServiceProxy directly, for two parameters, instead of
        // locationProviderRef's proxy, so a later setLocationWatcher call does not change the
        // location input of the geofence monitor.
        this.geofenceService = new GeofenceMonitor(clock.getProxy(), locationServiceProxy,
                locationServiceProxy, geofenceService, registry.getGeofenceRegionDao(), permissions
        );
        notificationStore = new ActivityExitReasonSource(serviceConnector);
        wifiScanner = new BarcodeScannerModule(serviceConnector);
        // This line has to stay after the assignment of this.geofenceService, since the final
        // field must be assigned before it is read here.
        geofenceProxy = new PlaceVisitTracker(this.geofenceService);
        batteryMonitor = new TimeZoneProvider(serviceConnector);
    }

    public SensorSource getSensorHub() {
        return sensorHub;
    }

    public TransitNodeSource getActivityRecognition() {
        return activityRecognition;
    }

    public EoRepository getActivityTracker() {
        return activityTracker;
    }

    public SessionInfo getStorage() {
        return storage;
    }

    public ActivityExitReasonSource getNotificationStore() {
        return notificationStore;
    }

    public BatteryStateProvider getSessionTracker() {
        return sessionTracker;
    }

    public BeaconDetector getBluetoothScanner() {
        return bluetoothScanner;
    }

    public SensorStream getMotionSensor() {
        return motionSensor;
    }

    public LocaleListSource getPermissionChecker() {
        return permissionChecker;
    }

    /**
     * Returns the same proxy as getLocationWatcher, typed as a LocationSource.
     */
    public LocationSource getLocationProvider() {
        return locationProviderRef.getProxy();
    }

    /**
     * Follows whatever delegate setLocationWatcher last set, because the proxy is returned and not
     * the delegate itself.
     */
    public Repository getLocationWatcher() {
        return locationProviderRef.getProxy();
    }

    public NetworkStateMonitor getGeofenceTracker() {
        return geofenceTracker;
    }

    public SettingsSource getGeoTracker() {
        return geoTracker;
    }

    public SensorReadingSource getPressureSensor() {
        return pressureSensor;
    }

    public BarcodeScannerModule getWifiScanner() {
        return wifiScanner;
    }

    public LocationRepository2 getGeofenceService() {
        return geofenceService;
    }

    public WakeUpSensorMonitor getAccelerometer() {
        return accelerometer;
    }

    public ToRepository getGeofenceProxy() {
        return geofenceProxy;
    }

    public StepCounterSource getMagneticSensor() {
        return magneticSensor;
    }

    public InstantSupplier getClock() {
        // Callers get the proxy and not the delegate, so a later setClock call also affects clocks
        // already handed out.
        return clock.getProxy();
    }

    public TimeZoneProvider getBatteryMonitor() {
        return batteryMonitor;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void setClock(InstantSupplier newClock) {
        // Replaces only the delegate; components built in the constructor keep the same proxy
        // reference.
        clock.setDelegate(newClock);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void setLocationWatcher(Repository locationWatcher) {
        // Affects callers of getLocationProvider and getLocationWatcher, but not the
        // GeofenceMonitor, which holds the original LocationMonitor.
        locationProviderRef.setDelegate(locationWatcher);
    }
}
