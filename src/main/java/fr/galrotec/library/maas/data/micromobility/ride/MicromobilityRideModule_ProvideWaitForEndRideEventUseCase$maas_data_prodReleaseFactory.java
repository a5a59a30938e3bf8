/*
 * Dagger factory that provides WaitForEndRideEventUseCase by passing a
 * WaitForEndRideEventUseCaseImpl to the provide method on the MicromobilityRideModule object. The
 * implementation is fetched from its provider on each get(), then handed to the static method,
 * which returns the module's result after a null check.
 */
package fr.galrotec.library.maas.data.micromobility.ride;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.booking.micromobility.ride.usecases.WaitForEndRideEventUseCase;
import fr.galrotec.library.maas.data.micromobility.ride.usecase.WaitForEndRideEventUseCaseImpl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MicromobilityRideModule_ProvideWaitForEndRideEventUseCase$maas_data_prodReleaseFactory implements Factory<WaitForEndRideEventUseCase> {
  /**
   * Held as a provider rather than an instance, so the implementation is created only when get()
   * runs.
   */
  private final Provider<WaitForEndRideEventUseCaseImpl> implProvider;

  private MicromobilityRideModule_ProvideWaitForEndRideEventUseCase$maas_data_prodReleaseFactory(
      Provider<WaitForEndRideEventUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public WaitForEndRideEventUseCase get() {
    return provideWaitForEndRideEventUseCase$maas_data_prodRelease(implProvider.get());
  }

  public static MicromobilityRideModule_ProvideWaitForEndRideEventUseCase$maas_data_prodReleaseFactory create(
      Provider<WaitForEndRideEventUseCaseImpl> implProvider) {
    return new MicromobilityRideModule_ProvideWaitForEndRideEventUseCase$maas_data_prodReleaseFactory(implProvider);
  }

  public static WaitForEndRideEventUseCase provideWaitForEndRideEventUseCase$maas_data_prodRelease(
      WaitForEndRideEventUseCaseImpl impl) {
    // MicromobilityRideModule.INSTANCE is the Kotlin object's singleton; a null return from its
    // method throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(MicromobilityRideModule.INSTANCE.provideWaitForEndRideEventUseCase$maas_data_prodRelease(impl));
  }
}
