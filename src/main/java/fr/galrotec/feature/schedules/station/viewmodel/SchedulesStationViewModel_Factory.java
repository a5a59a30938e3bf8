/*
 * Constructs SchedulesStationViewModel for Dagger from seven dependencies: use cases for bus and
 * rail station schedules, next-stop previews and displayed ads, plus a camera update proxy
 * factory, a transit-to-UI converter and a next-stops refresh time flow. The factory keeps one
 * Provider per dependency. get resolves all seven and passes them to newInstance, which calls the
 * view model constructor with the same argument order. create and the public constructor both
 * build a factory from the providers without resolving them.
 */
package fr.galrotec.feature.schedules.station.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.nextstops.NextStopsRefreshTimeFlow;
import fr.galrotec.domain.nextstops.usecases.GetNextStopsPreviewUseCase;
import fr.galrotec.domain.schedules.usecases.GetSchedulesBusStationUseCase;
import fr.galrotec.domain.schedules.usecases.GetSchedulesRailStationUseCase;
import fr.galrotec.feature.schedules.home.viewmodel.TransitToUiConverter;
import fr.galrotec.library.advertising.domain.usecase.GetDisplayAdsUseCase;
import fr.galrotec.library.map.sdk.api.model.CameraUpdateProxyFactory;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SchedulesStationViewModel_Factory implements Factory<SchedulesStationViewModel> {
  /**
   * One provider per constructor parameter, held for the factory's lifetime and read only inside
   * get.
   */
  private final Provider<GetSchedulesBusStationUseCase> busStationUseCaseProvider;

  private final Provider<GetSchedulesRailStationUseCase> railStationUseCaseProvider;

  private final Provider<GetNextStopsPreviewUseCase> nextStopsPreviewUseCaseProvider;

  private final Provider<GetDisplayAdsUseCase> displayAdsUseCaseProvider;

  private final Provider<CameraUpdateProxyFactory> cameraUpdateProxyFactoryProvider;

  private final Provider<TransitToUiConverter> transitToUiConverterProvider;

  private final Provider<NextStopsRefreshTimeFlow> nextStopsRefreshTimeFlowProvider;

  /**
   * Stores each provider as given, so no dependency is created until get runs.
   */
  public SchedulesStationViewModel_Factory(
      Provider<GetSchedulesBusStationUseCase> busStationUseCaseProvider,
      Provider<GetSchedulesRailStationUseCase> railStationUseCaseProvider,
      Provider<GetNextStopsPreviewUseCase> nextStopsPreviewUseCaseProvider,
      Provider<GetDisplayAdsUseCase> displayAdsUseCaseProvider,
      Provider<CameraUpdateProxyFactory> cameraUpdateProxyFactoryProvider,
      Provider<TransitToUiConverter> transitToUiConverterProvider,
      Provider<NextStopsRefreshTimeFlow> nextStopsRefreshTimeFlowProvider) {
    this.busStationUseCaseProvider = busStationUseCaseProvider;
    this.railStationUseCaseProvider = railStationUseCaseProvider;
    this.nextStopsPreviewUseCaseProvider = nextStopsPreviewUseCaseProvider;
    this.displayAdsUseCaseProvider = displayAdsUseCaseProvider;
    this.cameraUpdateProxyFactoryProvider = cameraUpdateProxyFactoryProvider;
    this.transitToUiConverterProvider = transitToUiConverterProvider;
    this.nextStopsRefreshTimeFlowProvider = nextStopsRefreshTimeFlowProvider;
  }

  @Override
  public SchedulesStationViewModel get() {
    // Calls every provider's get, in argument order, on each request. Each new view model receives
    // whatever instances the providers hand out at that moment; nothing is cached here.
    return newInstance(busStationUseCaseProvider.get(), railStationUseCaseProvider.get(), nextStopsPreviewUseCaseProvider.get(), displayAdsUseCaseProvider.get(), cameraUpdateProxyFactoryProvider.get(), transitToUiConverterProvider.get(), nextStopsRefreshTimeFlowProvider.get());
  }

  /**
   * Same result as the constructor; parameters are positional and follow the field order.
   */
  public static SchedulesStationViewModel_Factory create(
      Provider<GetSchedulesBusStationUseCase> busStationUseCaseProvider,
      Provider<GetSchedulesRailStationUseCase> railStationUseCaseProvider,
      Provider<GetNextStopsPreviewUseCase> nextStopsPreviewUseCaseProvider,
      Provider<GetDisplayAdsUseCase> displayAdsUseCaseProvider,
      Provider<CameraUpdateProxyFactory> cameraUpdateProxyFactoryProvider,
      Provider<TransitToUiConverter> transitToUiConverterProvider,
      Provider<NextStopsRefreshTimeFlow> nextStopsRefreshTimeFlowProvider) {
    return new SchedulesStationViewModel_Factory(busStationUseCaseProvider, railStationUseCaseProvider, nextStopsPreviewUseCaseProvider, displayAdsUseCaseProvider, cameraUpdateProxyFactoryProvider, transitToUiConverterProvider, nextStopsRefreshTimeFlowProvider);
  }

  /**
   * Static, so a caller already holding all seven dependencies can build the view model without
   * providers. The parameter order mirrors the view model constructor, so any change to that
   * constructor needs matching changes here, in get, in create and in the fields.
   */
  public static SchedulesStationViewModel newInstance(
      GetSchedulesBusStationUseCase busStationUseCase,
      GetSchedulesRailStationUseCase railStationUseCase,
      GetNextStopsPreviewUseCase nextStopsPreviewUseCase,
      GetDisplayAdsUseCase displayAdsUseCase,
      CameraUpdateProxyFactory cameraUpdateProxyFactory, TransitToUiConverter transitToUiConverter,
      NextStopsRefreshTimeFlow nextStopsRefreshTimeFlow) {
    return new SchedulesStationViewModel(busStationUseCase, railStationUseCase, nextStopsPreviewUseCase, displayAdsUseCase, cameraUpdateProxyFactory, transitToUiConverter, nextStopsRefreshTimeFlow);
  }
}
