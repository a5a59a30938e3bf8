/*
 * Creates LocationUpdatesBroadcastReceiver objects that hold both the fine and the coarse location
 * manager. get() resolves the two Providers, fine first, and passes them through newInstance to
 * the constructor.
 */
package fr.galrotec.library.location;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is metadata only, and a new receiver is built on every get() call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class LocationUpdatesBroadcastReceiver_Factory implements Factory<LocationUpdatesBroadcastReceiver> {
  private final Provider<FineGeoLocationManager> fineLocationManagerProvider;

  private final Provider<CoarseGeoLocationManager> coarseLocationManagerProvider;

  private LocationUpdatesBroadcastReceiver_Factory(
      Provider<FineGeoLocationManager> fineLocationManagerProvider,
      Provider<CoarseGeoLocationManager> coarseLocationManagerProvider) {
    this.fineLocationManagerProvider = fineLocationManagerProvider;
    this.coarseLocationManagerProvider = coarseLocationManagerProvider;
  }

  @Override
  public LocationUpdatesBroadcastReceiver get() {
    // If the fine manager's Provider throws, the coarse one is never asked and no receiver is
    // created.
    return newInstance(fineLocationManagerProvider.get(), coarseLocationManagerProvider.get());
  }

  public static LocationUpdatesBroadcastReceiver_Factory create(
      Provider<FineGeoLocationManager> fineLocationManagerProvider,
      Provider<CoarseGeoLocationManager> coarseLocationManagerProvider) {
    return new LocationUpdatesBroadcastReceiver_Factory(fineLocationManagerProvider, coarseLocationManagerProvider);
  }

  /**
   * Arguments reach the constructor unchecked. Passing the two managers in swapped order fails at
   * compile time, because their types differ.
   */
  public static LocationUpdatesBroadcastReceiver newInstance(
      FineGeoLocationManager fineLocationManager,
      CoarseGeoLocationManager coarseLocationManager) {
    return new LocationUpdatesBroadcastReceiver(fineLocationManager, coarseLocationManager);
  }
}
