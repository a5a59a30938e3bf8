/*
 * Builds MaasHistoryDetailViewModel from four providers: an order use case, the history error
 * template factory, the by-reference converter and the remote config repository. create stores the
 * providers, get resolves each one per call, and newInstance passes them to the view model
 * constructor in a fixed order.
 */
package fr.galrotec.feature.maas.history.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.maas.data.common.repository.MaasRemoteConfigRepository;
import fr.galrotec.library.maas.data.orders.usecase.MaasGetOrderUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MaasHistoryDetailViewModel_Factory implements Factory<MaasHistoryDetailViewModel> {
  private final Provider<MaasGetOrderUseCase> getOrderUseCaseProvider;

  private final Provider<MaasHistoryErrorTemplateUiModelFactory> errorTemplateUiModelFactoryProvider;

  /**
   * Provides the same converter type that
   * MaasGetOrderByReferenceResultSuccessToUiModelConverter_Factory builds, so the detail view
   * model depends on that factory's output type.
   */
  private final Provider<MaasGetOrderByReferenceResultSuccessToUiModelConverter> converterProvider;

  private final Provider<MaasRemoteConfigRepository> remoteConfigRepositoryProvider;

  private MaasHistoryDetailViewModel_Factory(Provider<MaasGetOrderUseCase> getOrderUseCaseProvider,
      Provider<MaasHistoryErrorTemplateUiModelFactory> errorTemplateUiModelFactoryProvider,
      Provider<MaasGetOrderByReferenceResultSuccessToUiModelConverter> converterProvider,
      Provider<MaasRemoteConfigRepository> remoteConfigRepositoryProvider) {
    this.getOrderUseCaseProvider = getOrderUseCaseProvider;
    this.errorTemplateUiModelFactoryProvider = errorTemplateUiModelFactoryProvider;
    this.converterProvider = converterProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
  }

  @Override
  public MaasHistoryDetailViewModel get() {
    // Every call resolves all four dependencies and builds a new view model; nothing is kept
    // between calls.
    return newInstance(getOrderUseCaseProvider.get(), errorTemplateUiModelFactoryProvider.get(), converterProvider.get(), remoteConfigRepositoryProvider.get());
  }

  /**
   * Stores the providers unchecked; a null provider fails only later, inside get.
   */
  public static MaasHistoryDetailViewModel_Factory create(
      Provider<MaasGetOrderUseCase> getOrderUseCaseProvider,
      Provider<MaasHistoryErrorTemplateUiModelFactory> errorTemplateUiModelFactoryProvider,
      Provider<MaasGetOrderByReferenceResultSuccessToUiModelConverter> converterProvider,
      Provider<MaasRemoteConfigRepository> remoteConfigRepositoryProvider) {
    return new MaasHistoryDetailViewModel_Factory(getOrderUseCaseProvider, errorTemplateUiModelFactoryProvider, converterProvider, remoteConfigRepositoryProvider);
  }

  /**
   * Static constructor call for callers holding resolved dependencies; parameter order mirrors the
   * view model constructor.
   */
  public static MaasHistoryDetailViewModel newInstance(MaasGetOrderUseCase getOrderUseCase,
      MaasHistoryErrorTemplateUiModelFactory errorTemplateUiModelFactory,
      MaasGetOrderByReferenceResultSuccessToUiModelConverter converter,
      MaasRemoteConfigRepository remoteConfigRepository) {
    return new MaasHistoryDetailViewModel(getOrderUseCase, errorTemplateUiModelFactory, converter, remoteConfigRepository);
  }
}
