/*
 * Turns a RideUpdateProviderImpl into the RideUpdateProvider binding. get() pulls an
 * implementation from the injected provider and passes it to the module's provide method, which
 * must not return null. The Singleton scope metadata is for Dagger, which caches the result
 * outside this class. The factory itself calls through again on every get().
 */
package fr.galrotec.feature.maas;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.maas.data.vehicleforhire.ride.repository.RideUpdateProvider;
import fr.galrotec.library.maas.data.vehicleforhire.ride.repository.RideUpdateProviderImpl;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class VehicleForHireRideStatusModule_ProvideRideStatusProviderFactory implements Factory<RideUpdateProvider> {
  /**
   * Queried on each get() call. Whether it yields a fresh or a shared implementation depends on
   * how that binding is scoped.
   */
  private final Provider<RideUpdateProviderImpl> rideUpdateProviderImplProvider;

  public VehicleForHireRideStatusModule_ProvideRideStatusProviderFactory(
      Provider<RideUpdateProviderImpl> rideUpdateProviderImplProvider) {
    this.rideUpdateProviderImplProvider = rideUpdateProviderImplProvider;
  }

  @Override
  public RideUpdateProvider get() {
    return provideRideStatusProvider(rideUpdateProviderImplProvider.get());
  }

  public static VehicleForHireRideStatusModule_ProvideRideStatusProviderFactory create(
      Provider<RideUpdateProviderImpl> rideUpdateProviderImplProvider) {
    return new VehicleForHireRideStatusModule_ProvideRideStatusProviderFactory(rideUpdateProviderImplProvider);
  }

  /**
   * Static form usable without a factory instance. Throws NullPointerException if the module
   * returns null.
   */
  public static RideUpdateProvider provideRideStatusProvider(
      RideUpdateProviderImpl rideUpdateProviderImpl) {
    return Preconditions.checkNotNullFromProvides(VehicleForHireRideStatusModule.INSTANCE.provideRideStatusProvider(rideUpdateProviderImpl));
  }
}
