/*
 * Builds RideUpdateRepositoryImpl objects from a RideUpdateProvider obtained through the held
 * provider. get() resolves that dependency and hands it to newInstance, which calls the
 * constructor.
 */
package fr.galrotec.library.maas.data.vehicleforhire.ride.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The singleton scope is only recorded here. get() below builds a new repository on each call, so
 * sharing one instance depends on how the caller wraps this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RideUpdateRepositoryImpl_Factory implements Factory<RideUpdateRepositoryImpl> {
  private final Provider<RideUpdateProvider> rideUpdateProviderProvider;

  public RideUpdateRepositoryImpl_Factory(
      Provider<RideUpdateProvider> rideUpdateProviderProvider) {
    this.rideUpdateProviderProvider = rideUpdateProviderProvider;
  }

  @Override
  public RideUpdateRepositoryImpl get() {
    return newInstance(rideUpdateProviderProvider.get());
  }

  public static RideUpdateRepositoryImpl_Factory create(
      Provider<RideUpdateProvider> rideUpdateProviderProvider) {
    return new RideUpdateRepositoryImpl_Factory(rideUpdateProviderProvider);
  }

  public static RideUpdateRepositoryImpl newInstance(
      RideUpdateProvider rideUpdateProvider) {
    return new RideUpdateRepositoryImpl(rideUpdateProvider);
  }
}
