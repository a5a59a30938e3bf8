/*
 * Dagger factory that exposes DeterminePollingStateUseCase by asking the MicromobilityRideModule
 * object to turn a DeterminePollingStateUseCaseImpl into the interface. get() resolves the
 * implementation from its provider and hands it to the static provide method, which calls the
 * module and rejects a null result. No scope is recorded, so each get() repeats the module call.
 */
package fr.galrotec.library.maas.data.micromobility.ride;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.booking.micromobility.ride.usecases.DeterminePollingStateUseCase;
import fr.galrotec.library.maas.data.micromobility.ride.usecase.DeterminePollingStateUseCaseImpl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MicromobilityRideModule_ProvideDeterminePollingStateUseCase$maas_data_prodReleaseFactory implements Factory<DeterminePollingStateUseCase> {
  private final Provider<DeterminePollingStateUseCaseImpl> implProvider;

  private MicromobilityRideModule_ProvideDeterminePollingStateUseCase$maas_data_prodReleaseFactory(
      Provider<DeterminePollingStateUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public DeterminePollingStateUseCase get() {
    return provideDeterminePollingStateUseCase$maas_data_prodRelease(implProvider.get());
  }

  public static MicromobilityRideModule_ProvideDeterminePollingStateUseCase$maas_data_prodReleaseFactory create(
      Provider<DeterminePollingStateUseCaseImpl> implProvider) {
    return new MicromobilityRideModule_ProvideDeterminePollingStateUseCase$maas_data_prodReleaseFactory(implProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module method returns null, so a
   * broken binding fails at injection time rather than later.
   */
  public static DeterminePollingStateUseCase provideDeterminePollingStateUseCase$maas_data_prodRelease(
      DeterminePollingStateUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(MicromobilityRideModule.INSTANCE.provideDeterminePollingStateUseCase$maas_data_prodRelease(impl));
  }
}
