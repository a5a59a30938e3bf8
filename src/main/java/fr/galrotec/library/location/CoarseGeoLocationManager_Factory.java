/*
 * Supplies CoarseGeoLocationManager objects to Dagger. create() stores seven Providers, one for
 * each constructor argument. get() resolves each one and passes the results through newInstance to
 * the constructor. newInstance can also be called directly with ready-made values, which skips the
 * Providers. The dependency list and the argument order are the same as in
 * FineGeoLocationManager_Factory.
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
 * The Singleton scope and the LocationPermissionDefinitelyDenied qualifier are recorded as
 * metadata only. The qualifier is the same one carried by the BooleanPreference binding from
 * LocationModule_ProvideLocationPermissionDefinitelyDeniedFactory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.location.LocationPermissionDefinitelyDenied")
@DaggerGenerated
public final class CoarseGeoLocationManager_Factory implements Factory<CoarseGeoLocationManager> {
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<GeoLocationProvider> geoLocationProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<LocationRemoteConfigRepository> remoteConfigRepositoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BooleanPreference> permissionDeniedPreferenceProvider;

  private final Provider<GeofencingManager> geofencingManagerProvider;

  /**
   * The constructor is private, so instances come only through create(). The Providers are stored
   * unresolved, so nothing is built until get() runs.
   */
  private CoarseGeoLocationManager_Factory(Provider<PermissionManager> permissionManagerProvider,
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
  public CoarseGeoLocationManager get() {
    // Each Provider is resolved in constructor-argument order, left to right. If one throws, the
    // later ones are never asked and no manager is built. Nothing is cached, so each call yields a
    // new CoarseGeoLocationManager.
    return newInstance(permissionManagerProvider.get(), geoLocationProvider.get(), locationManagerProvider.get(), remoteConfigRepositoryProvider.get(), contextProvider.get(), permissionDeniedPreferenceProvider.get(), geofencingManagerProvider.get());
  }

  /**
   * The parameter order matches the private constructor. All seven Provider types differ, so
   * passing them in the wrong order fails at compile time instead of binding the wrong dependency.
   */
  public static CoarseGeoLocationManager_Factory create(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<GeoLocationProvider> geoLocationProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<LocationRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<Context> contextProvider,
      Provider<BooleanPreference> permissionDeniedPreferenceProvider,
      Provider<GeofencingManager> geofencingManagerProvider) {
    return new CoarseGeoLocationManager_Factory(permissionManagerProvider, geoLocationProvider, locationManagerProvider, remoteConfigRepositoryProvider, contextProvider, permissionDeniedPreferenceProvider, geofencingManagerProvider);
  }

  /**
   * get() builds through this method, and callers can use it with values they already hold. It
   * adds no checks, so whatever is passed, null included, goes straight to the
   * CoarseGeoLocationManager constructor.
   */
  public static CoarseGeoLocationManager newInstance(PermissionManager permissionManager,
      GeoLocationProvider geoLocationProvider, LocationManager locationManager,
      LocationRemoteConfigRepository remoteConfigRepository, Context context,
      BooleanPreference permissionDeniedPreference, GeofencingManager geofencingManager) {
    return new CoarseGeoLocationManager(permissionManager, geoLocationProvider, locationManager, remoteConfigRepository, context, permissionDeniedPreference, geofencingManager);
  }
}
