/*
 * Builds MicromobilityProviderChoiceViewModel from two use case providers. create stores them, and
 * get reads one value from each on every call and passes both to newInstance, which calls the
 * constructor.
 */
package fr.galrotec.feature.maas.micromobility.unlock.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.booking.micromobility.unlock.usecases.GetMicromobilityProvidersUseCase;
import fr.galrotec.domain.booking.micromobility.unlock.usecases.SelectMicromobilityProviderUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MicromobilityProviderChoiceViewModel_Factory implements Factory<MicromobilityProviderChoiceViewModel> {
  /**
   * Providers are kept unresolved. Each get asks them again, so whether use cases are shared
   * depends on their scoping.
   */
  private final Provider<GetMicromobilityProvidersUseCase> getProvidersUseCaseProvider;

  private final Provider<SelectMicromobilityProviderUseCase> selectProviderUseCaseProvider;

  private MicromobilityProviderChoiceViewModel_Factory(
      Provider<GetMicromobilityProvidersUseCase> getProvidersUseCaseProvider,
      Provider<SelectMicromobilityProviderUseCase> selectProviderUseCaseProvider) {
    this.getProvidersUseCaseProvider = getProvidersUseCaseProvider;
    this.selectProviderUseCaseProvider = selectProviderUseCaseProvider;
  }

  @Override
  public MicromobilityProviderChoiceViewModel get() {
    // The get-providers use case comes first and the select-provider use case second, matching the
    // constructor's order.
    return newInstance(getProvidersUseCaseProvider.get(), selectProviderUseCaseProvider.get());
  }

  public static MicromobilityProviderChoiceViewModel_Factory create(
      Provider<GetMicromobilityProvidersUseCase> getProvidersUseCaseProvider,
      Provider<SelectMicromobilityProviderUseCase> selectProviderUseCaseProvider) {
    // No caching: each call returns a new factory around the given providers.
    return new MicromobilityProviderChoiceViewModel_Factory(getProvidersUseCaseProvider, selectProviderUseCaseProvider);
  }

  /**
   * Lets callers that already hold both use cases build the view model without going through
   * providers.
   */
  public static MicromobilityProviderChoiceViewModel newInstance(
      GetMicromobilityProvidersUseCase getProvidersUseCase,
      SelectMicromobilityProviderUseCase selectProviderUseCase) {
    return new MicromobilityProviderChoiceViewModel(getProvidersUseCase, selectProviderUseCase);
  }
}
