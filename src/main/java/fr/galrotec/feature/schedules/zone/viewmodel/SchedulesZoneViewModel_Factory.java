/*
 * Builds SchedulesZoneViewModel instances from eight dependencies. The constructor, or create,
 * stores one Provider per dependency. Each get() call then pulls a value from every provider and
 * hands the values to newInstance, which calls the view model's constructor. The eight
 * dependencies travel in the same fixed order through the constructor, create, get and
 * newInstance. Adding, removing or reordering a view model constructor parameter therefore means
 * changing all four together. The factory keeps no view model of its own, and its empty scope
 * metadata marks the binding as unscoped.
 */
package fr.galrotec.feature.schedules.zone.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.bookmark.stations.usecases.CheckBookmarkStationUseCase;
import fr.galrotec.domain.nextstops.NextStopsRefreshTimeFlow;
import fr.galrotec.domain.nextstops.usecases.GetNextStopsPreviewUseCase;
import fr.galrotec.domain.schedules.usecases.GetSchedulesZoneDetailsUseCase;
import fr.galrotec.feature.schedules.home.viewmodel.AreaFactory;
import fr.galrotec.feature.schedules.home.viewmodel.TransitToUiConverter;
import fr.galrotec.library.advertising.domain.usecase.GetDisplayAdsUseCase;
import fr.galrotec.library.map.sdk.api.model.CameraUpdateProxyFactory;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SchedulesZoneViewModel_Factory implements Factory<SchedulesZoneViewModel> {
  /**
   * Each field holds a provider rather than a value, so a dependency is resolved when get() runs,
   * not when the factory is built. Depending on how that dependency is bound, a provider may hand
   * back a shared object or a fresh one.
   */
  private final Provider<NextStopsRefreshTimeFlow> nextStopsRefreshTimeFlowProvider;

  private final Provider<GetSchedulesZoneDetailsUseCase> schedulesZoneDetailsUseCaseProvider;

  private final Provider<CameraUpdateProxyFactory> cameraUpdateProxyFactoryProvider;

  private final Provider<GetNextStopsPreviewUseCase> nextStopsPreviewUseCaseProvider;

  private final Provider<TransitToUiConverter> transitToUiConverterProvider;

  private final Provider<CheckBookmarkStationUseCase> checkBookmarkStationUseCaseProvider;

  private final Provider<GetDisplayAdsUseCase> displayAdsUseCaseProvider;

  private final Provider<AreaFactory> areaFactoryProvider;

  /**
   * Stores the providers without calling them, so building the factory creates no dependency.
   * Nothing checks the providers for null here; a null provider would only fail with
   * NullPointerException at the first get().
   */
  public SchedulesZoneViewModel_Factory(
      Provider<NextStopsRefreshTimeFlow> nextStopsRefreshTimeFlowProvider,
      Provider<GetSchedulesZoneDetailsUseCase> schedulesZoneDetailsUseCaseProvider,
      Provider<CameraUpdateProxyFactory> cameraUpdateProxyFactoryProvider,
      Provider<GetNextStopsPreviewUseCase> nextStopsPreviewUseCaseProvider,
      Provider<TransitToUiConverter> transitToUiConverterProvider,
      Provider<CheckBookmarkStationUseCase> checkBookmarkStationUseCaseProvider,
      Provider<GetDisplayAdsUseCase> displayAdsUseCaseProvider,
      Provider<AreaFactory> areaFactoryProvider) {
    this.nextStopsRefreshTimeFlowProvider = nextStopsRefreshTimeFlowProvider;
    this.schedulesZoneDetailsUseCaseProvider = schedulesZoneDetailsUseCaseProvider;
    this.cameraUpdateProxyFactoryProvider = cameraUpdateProxyFactoryProvider;
    this.nextStopsPreviewUseCaseProvider = nextStopsPreviewUseCaseProvider;
    this.transitToUiConverterProvider = transitToUiConverterProvider;
    this.checkBookmarkStationUseCaseProvider = checkBookmarkStationUseCaseProvider;
    this.displayAdsUseCaseProvider = displayAdsUseCaseProvider;
    this.areaFactoryProvider = areaFactoryProvider;
  }

  /**
   * Every call resolves all eight providers and constructs a new view model, so two calls never
   * return the same object. The providers are queried in parameter order.
   */
  @Override
  public SchedulesZoneViewModel get() {
    return newInstance(nextStopsRefreshTimeFlowProvider.get(), schedulesZoneDetailsUseCaseProvider.get(), cameraUpdateProxyFactoryProvider.get(), nextStopsPreviewUseCaseProvider.get(), transitToUiConverterProvider.get(), checkBookmarkStationUseCaseProvider.get(), displayAdsUseCaseProvider.get(), areaFactoryProvider.get());
  }

  /**
   * Static equivalent of the constructor that adds no caching and no checks.
   */
  public static SchedulesZoneViewModel_Factory create(
      Provider<NextStopsRefreshTimeFlow> nextStopsRefreshTimeFlowProvider,
      Provider<GetSchedulesZoneDetailsUseCase> schedulesZoneDetailsUseCaseProvider,
      Provider<CameraUpdateProxyFactory> cameraUpdateProxyFactoryProvider,
      Provider<GetNextStopsPreviewUseCase> nextStopsPreviewUseCaseProvider,
      Provider<TransitToUiConverter> transitToUiConverterProvider,
      Provider<CheckBookmarkStationUseCase> checkBookmarkStationUseCaseProvider,
      Provider<GetDisplayAdsUseCase> displayAdsUseCaseProvider,
      Provider<AreaFactory> areaFactoryProvider) {
    return new SchedulesZoneViewModel_Factory(nextStopsRefreshTimeFlowProvider, schedulesZoneDetailsUseCaseProvider, cameraUpdateProxyFactoryProvider, nextStopsPreviewUseCaseProvider, transitToUiConverterProvider, checkBookmarkStationUseCaseProvider, displayAdsUseCaseProvider, areaFactoryProvider);
  }

  /**
   * Builds a view model from values that are already resolved, bypassing the providers. The values
   * are passed through unchanged and are not checked for null.
   */
  public static SchedulesZoneViewModel newInstance(NextStopsRefreshTimeFlow nextStopsRefreshTimeFlow,
      GetSchedulesZoneDetailsUseCase schedulesZoneDetailsUseCase,
      CameraUpdateProxyFactory cameraUpdateProxyFactory, GetNextStopsPreviewUseCase nextStopsPreviewUseCase,
      TransitToUiConverter transitToUiConverter, CheckBookmarkStationUseCase checkBookmarkStationUseCase,
      GetDisplayAdsUseCase displayAdsUseCase, AreaFactory areaFactory) {
    return new SchedulesZoneViewModel(nextStopsRefreshTimeFlow, schedulesZoneDetailsUseCase, cameraUpdateProxyFactory, nextStopsPreviewUseCase, transitToUiConverter, checkBookmarkStationUseCase, displayAdsUseCase, areaFactory);
  }
}
