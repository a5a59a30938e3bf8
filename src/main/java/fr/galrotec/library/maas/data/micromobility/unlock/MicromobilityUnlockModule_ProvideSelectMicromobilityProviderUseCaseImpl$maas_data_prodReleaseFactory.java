/*
 * Produces the SelectMicromobilityProviderUseCase binding. get() takes a
 * SelectMicromobilityProviderUseCaseImpl from the held provider and returns it through the provide
 * method on MicromobilityUnlockModule.INSTANCE, exposing the implementation only as the use case
 * interface. The static provide method can also be called with an instance already in hand,
 * skipping the provider.
 */
package fr.galrotec.library.maas.data.micromobility.unlock;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.booking.micromobility.unlock.usecases.SelectMicromobilityProviderUseCase;
import fr.galrotec.library.maas.data.micromobility.unlock.domain.usecase.impl.SelectMicromobilityProviderUseCaseImpl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MicromobilityUnlockModule_ProvideSelectMicromobilityProviderUseCaseImpl$maas_data_prodReleaseFactory implements Factory<SelectMicromobilityProviderUseCase> {
  /**
   * Queried on each get(); this factory keeps no instance between calls.
   */
  private final Provider<SelectMicromobilityProviderUseCaseImpl> useCaseImplProvider;

  private MicromobilityUnlockModule_ProvideSelectMicromobilityProviderUseCaseImpl$maas_data_prodReleaseFactory(
      Provider<SelectMicromobilityProviderUseCaseImpl> useCaseImplProvider) {
    this.useCaseImplProvider = useCaseImplProvider;
  }

  @Override
  public SelectMicromobilityProviderUseCase get() {
    return provideSelectMicromobilityProviderUseCaseImpl$maas_data_prodRelease(useCaseImplProvider.get());
  }

  public static MicromobilityUnlockModule_ProvideSelectMicromobilityProviderUseCaseImpl$maas_data_prodReleaseFactory create(
      Provider<SelectMicromobilityProviderUseCaseImpl> useCaseImplProvider) {
    return new MicromobilityUnlockModule_ProvideSelectMicromobilityProviderUseCaseImpl$maas_data_prodReleaseFactory(useCaseImplProvider);
  }

  public static SelectMicromobilityProviderUseCase provideSelectMicromobilityProviderUseCaseImpl$maas_data_prodRelease(
      SelectMicromobilityProviderUseCaseImpl useCaseImpl) {
    // The module result is checked for null, and a NullPointerException is thrown if it is
    // missing, so consumers can rely on a non-null use case.
    return Preconditions.checkNotNullFromProvides(MicromobilityUnlockModule.INSTANCE.provideSelectMicromobilityProviderUseCaseImpl$maas_data_prodRelease(useCaseImpl));
  }
}
