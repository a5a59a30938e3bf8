/*
 * Builds TransitZoneViewModel from nine dependencies. create stores one provider per constructor
 * parameter and resolves none of them. Each get call resolves all nine, in constructor order, and
 * passes them to newInstance, which only invokes the constructor. newInstance can be called
 * directly with ready values, which bypasses the providers. Since every get returns a new view
 * model, keeping one per screen is left to whoever calls the factory.
 */
package fr.galrotec.feature.transit.zone.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.account.data.usecases.SchedulesAccountAttributeUseCase;
import fr.galrotec.domain.bookmark.stations.usecases.CheckBookmarkStationUseCase;
import fr.galrotec.domain.transit.usecases.BatchNextStopsPreviewUseCase;
import fr.galrotec.domain.transit.usecases.GetTransitZoneDetailsUseCase;
import fr.galrotec.feature.transit.converters.TransitAreaConverter;
import fr.galrotec.library.advertising.domain.usecase.GetDisplayAdsUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.utils.RefreshTimeFlow;
import fr.galrotec.library.map.sdk.api.model.CameraUpdateProxyFactory;

/**
 * refreshTimeFlowProvider is bound under the qualifier named here, the same one the screen view
 * model factory uses, so both view models draw from that qualified binding rather than an
 * unqualified RefreshTimeFlow.
 */
@QualifierMetadata("fr.galrotec.library.core.utils.NextStopsRefreshTimeFlow")
@ScopeMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class TransitZoneViewModel_Factory implements Factory<TransitZoneViewModel> {
  // Comes first here, unlike the screen view model factory, because this order follows this
  // constructor's parameters.
  private final Provider<RefreshTimeFlow> refreshTimeFlowProvider;

  private final Provider<GetTransitZoneDetailsUseCase> getTransitZoneDetailsUseCaseProvider;

  // Supplies the CameraUpdateProxyFactory passed as the third constructor argument.
  private final Provider<CameraUpdateProxyFactory> cameraUpdateProxyFactoryProvider;

  private final Provider<BatchNextStopsPreviewUseCase> batchNextStopsPreviewUseCaseProvider;

  private final Provider<CheckBookmarkStationUseCase> checkBookmarkStationUseCaseProvider;

  private final Provider<GetDisplayAdsUseCase> getDisplayAdsUseCaseProvider;

  // Supplies the converter passed to the constructor; it is resolved on every get, like the rest.
  private final Provider<TransitAreaConverter> transitAreaConverterProvider;

  private final Provider<SchedulesAccountAttributeUseCase> schedulesAccountAttributeUseCaseProvider;

  // Resolved last, so it is created only after all eight other dependencies.
  private final Provider<CoroutineContextProvider> coroutineContextProviderProvider;

  private TransitZoneViewModel_Factory(Provider<RefreshTimeFlow> refreshTimeFlowProvider,
      Provider<GetTransitZoneDetailsUseCase> getTransitZoneDetailsUseCaseProvider,
      Provider<CameraUpdateProxyFactory> cameraUpdateProxyFactoryProvider,
      Provider<BatchNextStopsPreviewUseCase> batchNextStopsPreviewUseCaseProvider,
      Provider<CheckBookmarkStationUseCase> checkBookmarkStationUseCaseProvider,
      Provider<GetDisplayAdsUseCase> getDisplayAdsUseCaseProvider,
      Provider<TransitAreaConverter> transitAreaConverterProvider,
      Provider<SchedulesAccountAttributeUseCase> schedulesAccountAttributeUseCaseProvider,
      Provider<CoroutineContextProvider> coroutineContextProviderProvider) {
    this.refreshTimeFlowProvider = refreshTimeFlowProvider;
    this.getTransitZoneDetailsUseCaseProvider = getTransitZoneDetailsUseCaseProvider;
    this.cameraUpdateProxyFactoryProvider = cameraUpdateProxyFactoryProvider;
    this.batchNextStopsPreviewUseCaseProvider = batchNextStopsPreviewUseCaseProvider;
    this.checkBookmarkStationUseCaseProvider = checkBookmarkStationUseCaseProvider;
    this.getDisplayAdsUseCaseProvider = getDisplayAdsUseCaseProvider;
    this.transitAreaConverterProvider = transitAreaConverterProvider;
    this.schedulesAccountAttributeUseCaseProvider = schedulesAccountAttributeUseCaseProvider;
    this.coroutineContextProviderProvider = coroutineContextProviderProvider;
  }

  @Override
  public TransitZoneViewModel get() {
    // All nine providers are queried on every call; if one throws, the ones before it have already
    // been resolved but no view model is built.
    return newInstance(refreshTimeFlowProvider.get(), getTransitZoneDetailsUseCaseProvider.get(), cameraUpdateProxyFactoryProvider.get(), batchNextStopsPreviewUseCaseProvider.get(), checkBookmarkStationUseCaseProvider.get(), getDisplayAdsUseCaseProvider.get(), transitAreaConverterProvider.get(), schedulesAccountAttributeUseCaseProvider.get(), coroutineContextProviderProvider.get());
  }

  // Only stores the nine providers; no argument is checked or resolved until get is called.
  public static TransitZoneViewModel_Factory create(
      Provider<RefreshTimeFlow> refreshTimeFlowProvider,
      Provider<GetTransitZoneDetailsUseCase> getTransitZoneDetailsUseCaseProvider,
      Provider<CameraUpdateProxyFactory> cameraUpdateProxyFactoryProvider,
      Provider<BatchNextStopsPreviewUseCase> batchNextStopsPreviewUseCaseProvider,
      Provider<CheckBookmarkStationUseCase> checkBookmarkStationUseCaseProvider,
      Provider<GetDisplayAdsUseCase> getDisplayAdsUseCaseProvider,
      Provider<TransitAreaConverter> transitAreaConverterProvider,
      Provider<SchedulesAccountAttributeUseCase> schedulesAccountAttributeUseCaseProvider,
      Provider<CoroutineContextProvider> coroutineContextProviderProvider) {
    return new TransitZoneViewModel_Factory(refreshTimeFlowProvider, getTransitZoneDetailsUseCaseProvider, cameraUpdateProxyFactoryProvider, batchNextStopsPreviewUseCaseProvider, checkBookmarkStationUseCaseProvider, getDisplayAdsUseCaseProvider, transitAreaConverterProvider, schedulesAccountAttributeUseCaseProvider, coroutineContextProviderProvider);
  }

  // Takes values that are already resolved; tests or other wiring can call it without any
  // providers.
  public static TransitZoneViewModel newInstance(RefreshTimeFlow refreshTimeFlow,
      GetTransitZoneDetailsUseCase getTransitZoneDetailsUseCase,
      CameraUpdateProxyFactory cameraUpdateProxyFactory,
      BatchNextStopsPreviewUseCase batchNextStopsPreviewUseCase,
      CheckBookmarkStationUseCase checkBookmarkStationUseCase,
      GetDisplayAdsUseCase getDisplayAdsUseCase, TransitAreaConverter transitAreaConverter,
      SchedulesAccountAttributeUseCase schedulesAccountAttributeUseCase,
      CoroutineContextProvider coroutineContextProvider) {
    // Passes the arguments unchanged and in the same order as the constructor, with no null checks
    // or defaults.
    return new TransitZoneViewModel(refreshTimeFlow, getTransitZoneDetailsUseCase, cameraUpdateProxyFactory, batchNextStopsPreviewUseCase, checkBookmarkStationUseCase, getDisplayAdsUseCase, transitAreaConverter, schedulesAccountAttributeUseCase, coroutineContextProvider);
  }
}
