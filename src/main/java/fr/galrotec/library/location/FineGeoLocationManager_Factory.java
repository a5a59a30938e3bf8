/*
 * Supplies FineGeoLocationManager objects to Dagger. It takes the same seven dependencies, in the
 * same order, as CoarseGeoLocationManager_Factory. create() stores one Provider for each
 * constructor argument. get() resolves them all and forwards the values through newInstance to the
 * constructor. The resulting manager is an input to the factories for DevicePositionRepository,
 * LocationAppLifecycleObserver and LocationUpdatesBroadcastReceiver.
 */
package fr.galrotec.library.location;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.android.manager.PermissionManager;
import fr.galrotec.library.core.prefs.BooleanPreference;
import fr.galrotec.library.geofencing.manager.GeofencingManager;
import fr.galrotec.library.location.repository.LocationRemoteConfigRepository;

/**
 * The scope and the qualifier are metadata only. The qualifier is the same
 * LocationPermissionDefinitelyDenied annotation used on the BooleanPreference binding from the
 * module factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.location.LocationPermissionDefinitelyDenied")
@DaggerGenerated
public final class FineGeoLocationManager_Factory implements Factory<FineGeoLocationManager> {
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<GeoLocationProvider> geoLocationProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<LocationRemoteConfigRepository> remoteConfigRepositoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BooleanPreference> permissionDeniedPreferenceProvider;

  private final Provider<GeofencingManager> geofencingManagerProvider;

  /**
   * The Providers are kept unresolved, so no dependency is created until get() runs. Construction
   * goes through create() alone.
   */
  private FineGeoLocationManager_Factory(Provider<PermissionManager> permissionManagerProvider,
      Provider<GeoLocationProvider> geoLocationProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<LocationRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<Context> contextProvider,
      Provider<BooleanPreference> permissionDeniedPreferenceProvider,
      Provider<GeofencingManager> geofencingManagerProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
    this.geoLocationProvider = geoLocationProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.contextProvider = contextProvider;
    this.permissionDeniedPreferenceProvider = permissionDeniedPreferenceProvider;
    this.geofencingManagerProvider = geofencingManagerProvider;
  }

  @Override
  public FineGeoLocationManager get() {
    // Providers are resolved left to right in constructor order. An exception from any of them
    // stops the call before the manager exists. Each call returns a new FineGeoLocationManager,
    // because nothing is cached here.
    return newInstance(permissionManagerProvider.get(), geoLocationProvider.get(), locationManagerProvider.get(), remoteConfigRepositoryProvider.get(), contextProvider.get(), permissionDeniedPreferenceProvider.get(), geofencingManagerProvider.get());
  }

  /**
   * The argument order mirrors the constructor. All seven Provider types are distinct, so a
   * misplaced argument is a compile-time error.
   */
  public static FineGeoLocationManager_Factory create(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<GeoLocationProvider> geoLocationProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<LocationRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<Context> contextProvider,
      Provider<BooleanPreference> permissionDeniedPreferenceProvider,
      Provider<GeofencingManager> geofencingManagerProvider) {
    return new FineGeoLocationManager_Factory(permissionManagerProvider, geoLocationProvider, locationManagerProvider, remoteConfigRepositoryProvider, contextProvider, permissionDeniedPreferenceProvider, geofencingManagerProvider);
  }

  /**
   * Passes its arguments to the FineGeoLocationManager constructor unchanged and does no null
   * checks. The module factories, by contrast, use checkNotNullFromProvides.
   */
  public static FineGeoLocationManager newInstance(PermissionManager permissionManager,
      GeoLocationProvider geoLocationProvider, LocationManager locationManager,
      LocationRemoteConfigRepository remoteConfigRepository, Context context,
      BooleanPreference permissionDeniedPreference, GeofencingManager geofencingManager) {
    return new FineGeoLocationManager(permissionManager, geoLocationProvider, locationManager, remoteConfigRepository, context, permissionDeniedPreference, geofencingManager);
  }
}
