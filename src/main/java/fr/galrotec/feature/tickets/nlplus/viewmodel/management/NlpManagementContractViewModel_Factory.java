/*
 * Builds NlpManagementContractViewModel instances for Dagger. The container calls create once with
 * three providers, and the factory keeps them unchanged. Each later get call reads one value from
 * every provider and passes the values to newInstance, which runs the view model constructor.
 * Every get shares the stored providers, so whether two view models receive the same use case,
 * time repository or config helper depends on how those providers are scoped.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel.management;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.nlp.NlpGetUserContractForManagementUseCase;
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper;
import fr.galrotec.library.core.repository.TimeRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class NlpManagementContractViewModel_Factory implements Factory<NlpManagementContractViewModel> {
  // Read on every get and never cached here, so each view model receives whatever this provider
  // returns at that moment.
  private final Provider<NlpGetUserContractForManagementUseCase> useCaseProvider;

  private final Provider<TimeRepository> timeRepositoryProvider;

  private final Provider<TicketsRemoteConfigHelper> remoteConfigHelperProvider;

  private NlpManagementContractViewModel_Factory(
      Provider<NlpGetUserContractForManagementUseCase> useCaseProvider,
      Provider<TimeRepository> timeRepositoryProvider,
      Provider<TicketsRemoteConfigHelper> remoteConfigHelperProvider) {
    this.useCaseProvider = useCaseProvider;
    this.timeRepositoryProvider = timeRepositoryProvider;
    this.remoteConfigHelperProvider = remoteConfigHelperProvider;
  }

  @Override
  public NlpManagementContractViewModel get() {
    // The providers are read in constructor-parameter order: use case, time repository, then
    // config helper. If any provider throws, the exception propagates and no view model is built.
    return newInstance(useCaseProvider.get(), timeRepositoryProvider.get(), remoteConfigHelperProvider.get());
  }

  public static NlpManagementContractViewModel_Factory create(
      Provider<NlpGetUserContractForManagementUseCase> useCaseProvider,
      Provider<TimeRepository> timeRepositoryProvider,
      Provider<TicketsRemoteConfigHelper> remoteConfigHelperProvider) {
    return new NlpManagementContractViewModel_Factory(useCaseProvider, timeRepositoryProvider, remoteConfigHelperProvider);
  }

  // Static path that takes ready dependencies and builds a view model directly, skipping the
  // stored providers.
  public static NlpManagementContractViewModel newInstance(
      NlpGetUserContractForManagementUseCase useCase, TimeRepository timeRepository,
      TicketsRemoteConfigHelper remoteConfigHelper) {
    return new NlpManagementContractViewModel(useCase, timeRepository, remoteConfigHelper);
  }
}
