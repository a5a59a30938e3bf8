/*
 * Builds MaasHistoryViewModel from six providers: orders repository, error template factory,
 * orders-list converter, tracker, coroutine context provider and user use case. get resolves each
 * provider per call and hands the values to newInstance, whose parameter order must match the view
 * model constructor. The converter and error factory types are the ones built by the sibling
 * factories in this package.
 */
package fr.galrotec.feature.maas.history.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase;
import fr.galrotec.feature.maas.history.tracker.MaasHistoryTracker;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.maas.data.orders.repository.MaasOrdersRepository;

/**
 * Records a qualifier carried by one of the view model's injected parameters, so the graph must
 * offer a binding under that qualifier.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.domain.authentication.annotations.BonjourAppAuth")
@DaggerGenerated
public final class MaasHistoryViewModel_Factory implements Factory<MaasHistoryViewModel> {
  private final Provider<MaasOrdersRepository> ordersRepositoryProvider;

  private final Provider<MaasHistoryErrorTemplateUiModelFactory> errorTemplateUiModelFactoryProvider;

  private final Provider<MaasGetOrdersResultSuccessToUiModelConverter> converterProvider;

  private final Provider<MaasHistoryTracker> trackerProvider;

  /**
   * The doubled name is a provider of a CoroutineContextProvider, not a context itself.
   */
  private final Provider<CoroutineContextProvider> coroutineContextProviderProvider;

  /**
   * Injected under the recorded qualifier, so an unqualified AppAuthGetUserUseCase binding would
   * not satisfy it.
   */
  private final Provider<AppAuthGetUserUseCase> getUserUseCaseProvider;

  private MaasHistoryViewModel_Factory(Provider<MaasOrdersRepository> ordersRepositoryProvider,
      Provider<MaasHistoryErrorTemplateUiModelFactory> errorTemplateUiModelFactoryProvider,
      Provider<MaasGetOrdersResultSuccessToUiModelConverter> converterProvider,
      Provider<MaasHistoryTracker> trackerProvider,
      Provider<CoroutineContextProvider> coroutineContextProviderProvider,
      Provider<AppAuthGetUserUseCase> getUserUseCaseProvider) {
    this.ordersRepositoryProvider = ordersRepositoryProvider;
    this.errorTemplateUiModelFactoryProvider = errorTemplateUiModelFactoryProvider;
    this.converterProvider = converterProvider;
    this.trackerProvider = trackerProvider;
    this.coroutineContextProviderProvider = coroutineContextProviderProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
  }

  @Override
  public MaasHistoryViewModel get() {
    // Resolves all six dependencies on every call and returns a new view model; this class keeps
    // none of them.
    return newInstance(ordersRepositoryProvider.get(), errorTemplateUiModelFactoryProvider.get(), converterProvider.get(), trackerProvider.get(), coroutineContextProviderProvider.get(), getUserUseCaseProvider.get());
  }

  /**
   * Providers are stored unchecked and in constructor order; swapping two of the same type would
   * compile but inject the wrong dependency.
   */
  public static MaasHistoryViewModel_Factory create(
      Provider<MaasOrdersRepository> ordersRepositoryProvider,
      Provider<MaasHistoryErrorTemplateUiModelFactory> errorTemplateUiModelFactoryProvider,
      Provider<MaasGetOrdersResultSuccessToUiModelConverter> converterProvider,
      Provider<MaasHistoryTracker> trackerProvider,
      Provider<CoroutineContextProvider> coroutineContextProviderProvider,
      Provider<AppAuthGetUserUseCase> getUserUseCaseProvider) {
    return new MaasHistoryViewModel_Factory(ordersRepositoryProvider, errorTemplateUiModelFactoryProvider, converterProvider, trackerProvider, coroutineContextProviderProvider, getUserUseCaseProvider);
  }

  /**
   * Static path for callers that already hold resolved dependencies; no providers are involved.
   */
  public static MaasHistoryViewModel newInstance(MaasOrdersRepository ordersRepository,
      MaasHistoryErrorTemplateUiModelFactory errorTemplateUiModelFactory,
      MaasGetOrdersResultSuccessToUiModelConverter converter, MaasHistoryTracker tracker,
      CoroutineContextProvider coroutineContextProvider, AppAuthGetUserUseCase getUserUseCase) {
    return new MaasHistoryViewModel(ordersRepository, errorTemplateUiModelFactory, converter, tracker, coroutineContextProvider, getUserUseCase);
  }
}
