/*
 * Builds SchedulesStationViewModel for Dagger from eight dependencies: bus and rail station
 * schedule use cases, a batch next-stops preview use case, a display-ads use case, a camera update
 * proxy factory, a refresh time flow, a coroutine context provider and a schedules tracker. create
 * stores one provider per dependency. Each get pulls a value from every provider and hands them to
 * newInstance, which calls the view model constructor. The argument order in create, the
 * constructor and newInstance must stay identical, because all eight are matched by position.
 */
package fr.galrotec.feature.scheduleslegacy.station.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.schedules.usecases.GetSchedulesBusStationUseCase;
import fr.galrotec.domain.schedules.usecases.GetSchedulesRailStationUseCase;
import fr.galrotec.domain.transit.usecases.BatchNextStopsPreviewUseCase;
import fr.galrotec.feature.scheduleslegacy.tracker.SchedulesTracker;
import fr.galrotec.library.advertising.domain.usecase.GetDisplayAdsUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.utils.RefreshTimeFlow;
import fr.galrotec.library.map.sdk.api.model.CameraUpdateProxyFactory;

/**
 * Records that a dependency is requested with the NextStopsRefreshTimeFlow qualifier, so the
 * component must supply that qualified binding and not an unqualified one.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.core.utils.NextStopsRefreshTimeFlow")
@DaggerGenerated
public final class SchedulesStationViewModel_Factory implements Factory<SchedulesStationViewModel> {
  /**
   * Each field keeps the provider and not the value, so a value is requested again on every get
   * call.
   */
  private final Provider<GetSchedulesBusStationUseCase> getSchedulesBusStationUseCaseProvider;

  private final Provider<GetSchedulesRailStationUseCase> getSchedulesRailStationUseCaseProvider;

  private final Provider<BatchNextStopsPreviewUseCase> batchNextStopsPreviewUseCaseProvider;

  private final Provider<GetDisplayAdsUseCase> getDisplayAdsUseCaseProvider;

  private final Provider<CameraUpdateProxyFactory> cameraUpdateProxyFactoryProvider;

  private final Provider<RefreshTimeFlow> refreshTimeFlowProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProviderProvider;

  private final Provider<SchedulesTracker> schedulesTrackerProvider;

  /**
   * Private so that instances are made only through create.
   */
  private SchedulesStationViewModel_Factory(
      Provider<GetSchedulesBusStationUseCase> getSchedulesBusStationUseCaseProvider,
      Provider<GetSchedulesRailStationUseCase> getSchedulesRailStationUseCaseProvider,
      Provider<BatchNextStopsPreviewUseCase> batchNextStopsPreviewUseCaseProvider,
      Provider<GetDisplayAdsUseCase> getDisplayAdsUseCaseProvider,
      Provider<CameraUpdateProxyFactory> cameraUpdateProxyFactoryProvider,
      Provider<RefreshTimeFlow> refreshTimeFlowProvider,
      Provider<CoroutineContextProvider> coroutineContextProviderProvider,
      Provider<SchedulesTracker> schedulesTrackerProvider) {
    this.getSchedulesBusStationUseCaseProvider = getSchedulesBusStationUseCaseProvider;
    this.getSchedulesRailStationUseCaseProvider = getSchedulesRailStationUseCaseProvider;
    this.batchNextStopsPreviewUseCaseProvider = batchNextStopsPreviewUseCaseProvider;
    this.getDisplayAdsUseCaseProvider = getDisplayAdsUseCaseProvider;
    this.cameraUpdateProxyFactoryProvider = cameraUpdateProxyFactoryProvider;
    this.refreshTimeFlowProvider = refreshTimeFlowProvider;
    this.coroutineContextProviderProvider = coroutineContextProviderProvider;
    this.schedulesTrackerProvider = schedulesTrackerProvider;
  }

  @Override
  public SchedulesStationViewModel get() {
    // Providers are called in field order on every get. If one throws, no view model is built and
    // the exception reaches the caller.
    return newInstance(getSchedulesBusStationUseCaseProvider.get(), getSchedulesRailStationUseCaseProvider.get(), batchNextStopsPreviewUseCaseProvider.get(), getDisplayAdsUseCaseProvider.get(), cameraUpdateProxyFactoryProvider.get(), refreshTimeFlowProvider.get(), coroutineContextProviderProvider.get(), schedulesTrackerProvider.get());
  }

  /**
   * Static entry point the component uses to make this factory. It only stores the providers and
   * resolves nothing yet.
   */
  public static SchedulesStationViewModel_Factory create(
      Provider<GetSchedulesBusStationUseCase> getSchedulesBusStationUseCaseProvider,
      Provider<GetSchedulesRailStationUseCase> getSchedulesRailStationUseCaseProvider,
      Provider<BatchNextStopsPreviewUseCase> batchNextStopsPreviewUseCaseProvider,
      Provider<GetDisplayAdsUseCase> getDisplayAdsUseCaseProvider,
      Provider<CameraUpdateProxyFactory> cameraUpdateProxyFactoryProvider,
      Provider<RefreshTimeFlow> refreshTimeFlowProvider,
      Provider<CoroutineContextProvider> coroutineContextProviderProvider,
      Provider<SchedulesTracker> schedulesTrackerProvider) {
    return new SchedulesStationViewModel_Factory(getSchedulesBusStationUseCaseProvider, getSchedulesRailStationUseCaseProvider, batchNextStopsPreviewUseCaseProvider, getDisplayAdsUseCaseProvider, cameraUpdateProxyFactoryProvider, refreshTimeFlowProvider, coroutineContextProviderProvider, schedulesTrackerProvider);
  }

  /**
   * Builds the view model from values that are already resolved, for callers that hold the
   * dependencies themselves instead of providers.
   */
  public static SchedulesStationViewModel newInstance(
      GetSchedulesBusStationUseCase getSchedulesBusStationUseCase,
      GetSchedulesRailStationUseCase getSchedulesRailStationUseCase,
      BatchNextStopsPreviewUseCase batchNextStopsPreviewUseCase,
      GetDisplayAdsUseCase getDisplayAdsUseCase,
      CameraUpdateProxyFactory cameraUpdateProxyFactory, RefreshTimeFlow refreshTimeFlow,
      CoroutineContextProvider coroutineContextProvider, SchedulesTracker schedulesTracker) {
    return new SchedulesStationViewModel(getSchedulesBusStationUseCase, getSchedulesRailStationUseCase, batchNextStopsPreviewUseCase, getDisplayAdsUseCase, cameraUpdateProxyFactory, refreshTimeFlow, coroutineContextProvider, schedulesTracker);
  }
}
