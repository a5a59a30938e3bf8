/*
 * Dagger factory for RideStatusBannerViewModel. create stores four Providers; each get pulls one
 * value from every provider and passes them to newInstance, which calls the view model
 * constructor. The order is repository, converter, coroutine context provider, then user-flow use
 * case, and every path keeps the same order.
 */
package fr.galrotec.feature.maas.banner.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.usecases.GetUserFlowUseCase;
import fr.galrotec.domain.booking.micromobility.banner.repositories.BannerRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.domain.authentication.annotations.BonjourAppAuth")
@DaggerGenerated
public final class RideStatusBannerViewModel_Factory implements Factory<RideStatusBannerViewModel> {
  private final Provider<BannerRepository> repositoryProvider;

  private final Provider<BannerOrderResultToUiModelConverter> converterProvider;

  private final Provider<CoroutineContextProvider> contextProvider;

  private final Provider<GetUserFlowUseCase> getUserFlowUseCaseProvider;

  private RideStatusBannerViewModel_Factory(Provider<BannerRepository> repositoryProvider,
      Provider<BannerOrderResultToUiModelConverter> converterProvider,
      Provider<CoroutineContextProvider> contextProvider,
      Provider<GetUserFlowUseCase> getUserFlowUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.converterProvider = converterProvider;
    this.contextProvider = contextProvider;
    this.getUserFlowUseCaseProvider = getUserFlowUseCaseProvider;
  }

  @Override
  public RideStatusBannerViewModel get() {
    // Each call reads every provider again and builds a fresh view model. It gets whatever
    // instances the providers return at that moment, so instances are shared only where those
    // bindings are scoped.
    return newInstance(repositoryProvider.get(), converterProvider.get(), contextProvider.get(), getUserFlowUseCaseProvider.get());
  }

  public static RideStatusBannerViewModel_Factory create(
      Provider<BannerRepository> repositoryProvider,
      Provider<BannerOrderResultToUiModelConverter> converterProvider,
      Provider<CoroutineContextProvider> contextProvider,
      Provider<GetUserFlowUseCase> getUserFlowUseCaseProvider) {
    return new RideStatusBannerViewModel_Factory(repositoryProvider, converterProvider, contextProvider, getUserFlowUseCaseProvider);
  }

  /**
   * Takes dependencies that are already resolved. The argument order must match the constructor,
   * since two swapped parameters of the same type would still compile.
   */
  public static RideStatusBannerViewModel newInstance(BannerRepository repository,
      BannerOrderResultToUiModelConverter converter, CoroutineContextProvider contextProvider,
      GetUserFlowUseCase getUserFlowUseCase) {
    return new RideStatusBannerViewModel(repository, converter, contextProvider, getUserFlowUseCase);
  }
}
