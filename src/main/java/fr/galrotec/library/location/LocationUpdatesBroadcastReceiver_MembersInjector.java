/*
 * Fills the two location manager fields of a LocationUpdatesBroadcastReceiver. injectMembers
 * resolves the fine provider and then the coarse provider. It hands each value to a static setter
 * that assigns the receiver's field directly, so those fields must be visible within the package.
 * create wraps the providers. Each setter can also be called alone to set just one field.
 */
package fr.galrotec.library.location;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class LocationUpdatesBroadcastReceiver_MembersInjector implements MembersInjector<LocationUpdatesBroadcastReceiver> {
  private final Provider<FineGeoLocationManager> fineGeoLocationManagerProvider;

  private final Provider<CoarseGeoLocationManager> coarseGeoLocationManagerProvider;

  public LocationUpdatesBroadcastReceiver_MembersInjector(
      Provider<FineGeoLocationManager> fineGeoLocationManagerProvider,
      Provider<CoarseGeoLocationManager> coarseGeoLocationManagerProvider) {
    this.fineGeoLocationManagerProvider = fineGeoLocationManagerProvider;
    this.coarseGeoLocationManagerProvider = coarseGeoLocationManagerProvider;
  }

  public static MembersInjector<LocationUpdatesBroadcastReceiver> create(
      Provider<FineGeoLocationManager> fineGeoLocationManagerProvider,
      Provider<CoarseGeoLocationManager> coarseGeoLocationManagerProvider) {
    return new LocationUpdatesBroadcastReceiver_MembersInjector(fineGeoLocationManagerProvider, coarseGeoLocationManagerProvider);
  }

  @Override
  public void injectMembers(LocationUpdatesBroadcastReceiver instance) {
    // Both providers are resolved on every injectMembers call. Whether the same manager instance
    // comes back each time depends on the providers' binding scope, not on this class.
    injectFineGeoLocationManager(instance, fineGeoLocationManagerProvider.get());
    injectCoarseGeoLocationManager(instance, coarseGeoLocationManagerProvider.get());
  }

  /**
   * The annotation records the full name of the target field, which ties this setter to that
   * field.
   */
  @InjectedFieldSignature("fr.galrotec.library.location.LocationUpdatesBroadcastReceiver.fineGeoLocationManager")
  public static void injectFineGeoLocationManager(LocationUpdatesBroadcastReceiver instance,
      FineGeoLocationManager fineGeoLocationManager) {
    instance.fineGeoLocationManager = fineGeoLocationManager;
  }

  @InjectedFieldSignature("fr.galrotec.library.location.LocationUpdatesBroadcastReceiver.coarseGeoLocationManager")
  public static void injectCoarseGeoLocationManager(LocationUpdatesBroadcastReceiver instance,
      CoarseGeoLocationManager coarseGeoLocationManager) {
    instance.coarseGeoLocationManager = coarseGeoLocationManager;
  }
}
