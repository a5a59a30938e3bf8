/*
 * Builds SchedulesByTypeViewModel objects from nine injected providers. These cover transit area
 * conversion, empty states, coroutine contexts, schedule zones, batched next-stop previews, a
 * refresh time flow, station bookmark checks, display ads and tracking. create stores the
 * providers in a factory. Each get call asks every provider for a value and passes the nine values
 * to newInstance, which calls the view model constructor in the same order. The qualifier in the
 * metadata means one of these dependencies is requested through that qualifier rather than by its
 * plain type.
 */
package fr.galrotec.feature.scheduleslegacy.home.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.bookmark.stations.usecases.CheckBookmarkStationUseCase;
import fr.galrotec.domain.schedules.usecases.GetSchedulesZoneUseCase;
import fr.galrotec.domain.transit.usecases.BatchNextStopsPreviewUseCase;
import fr.galrotec.feature.scheduleslegacy.tracker.SchedulesTracker;
import fr.galrotec.feature.transit.converters.TransitAreaConverter;
import fr.galrotec.library.advertising.domain.usecase.GetDisplayAdsUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.utils.RefreshTimeFlow;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.core.utils.NextStopsRefreshTimeFlow")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SchedulesByTypeViewModel_Factory implements Factory<SchedulesByTypeViewModel> {
  // Every field holds a provider, not a value, so each get call asks all nine providers again
  // rather than reusing earlier results.
  private final Provider<TransitAreaConverter> transitAreaConverterProvider;

  // A Provider of EmptyStateFactory; EmptyStateFactory_Factory in this package is a Factory of
  // that type and so fits here.
  private final Provider<EmptyStateFactory> emptyStateFactoryProvider;

  // Unlike its siblings it has no Provider suffix, but it is still a Provider, here of
  // CoroutineContextProvider.
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<GetSchedulesZoneUseCase> getSchedulesZoneUseCaseProvider;

  private final Provider<BatchNextStopsPreviewUseCase> batchNextStopsPreviewUseCaseProvider;

  // Supplies the RefreshTimeFlow that is passed sixth to the view model.
  private final Provider<RefreshTimeFlow> refreshTimeFlowProvider;

  private final Provider<CheckBookmarkStationUseCase> checkBookmarkStationUseCaseProvider;

  private final Provider<GetDisplayAdsUseCase> getDisplayAdsUseCaseProvider;

  // Supplies the SchedulesTracker, the last constructor argument.
  private final Provider<SchedulesTracker> schedulesTrackerProvider;

  // Private, so create is the only way in; it stores each provider unchanged under its matching
  // field.
  private SchedulesByTypeViewModel_Factory(
      Provider<TransitAreaConverter> transitAreaConverterProvider,
      Provider<EmptyStateFactory> emptyStateFactoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<GetSchedulesZoneUseCase> getSchedulesZoneUseCaseProvider,
      Provider<BatchNextStopsPreviewUseCase> batchNextStopsPreviewUseCaseProvider,
      Provider<RefreshTimeFlow> refreshTimeFlowProvider,
      Provider<CheckBookmarkStationUseCase> checkBookmarkStationUseCaseProvider,
      Provider<GetDisplayAdsUseCase> getDisplayAdsUseCaseProvider,
      Provider<SchedulesTracker> schedulesTrackerProvider) {
    this.transitAreaConverterProvider = transitAreaConverterProvider;
    this.emptyStateFactoryProvider = emptyStateFactoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.getSchedulesZoneUseCaseProvider = getSchedulesZoneUseCaseProvider;
    this.batchNextStopsPreviewUseCaseProvider = batchNextStopsPreviewUseCaseProvider;
    this.refreshTimeFlowProvider = refreshTimeFlowProvider;
    this.checkBookmarkStationUseCaseProvider = checkBookmarkStationUseCaseProvider;
    this.getDisplayAdsUseCaseProvider = getDisplayAdsUseCaseProvider;
    this.schedulesTrackerProvider = schedulesTrackerProvider;
  }

  @Override
  public SchedulesByTypeViewModel get() {
    // Java evaluates these nine get calls left to right before the constructor runs. If one
    // provider throws, no view model is built and the providers after it are not asked. Each call
    // returns a new view model.
    return newInstance(transitAreaConverterProvider.get(), emptyStateFactoryProvider.get(), coroutineContextProvider.get(), getSchedulesZoneUseCaseProvider.get(), batchNextStopsPreviewUseCaseProvider.get(), refreshTimeFlowProvider.get(), checkBookmarkStationUseCaseProvider.get(), getDisplayAdsUseCaseProvider.get(), schedulesTrackerProvider.get());
  }

  // All nine provider types differ, so passing two providers in swapped order fails to compile
  // rather than miswiring at runtime.
  public static SchedulesByTypeViewModel_Factory create(
      Provider<TransitAreaConverter> transitAreaConverterProvider,
      Provider<EmptyStateFactory> emptyStateFactoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<GetSchedulesZoneUseCase> getSchedulesZoneUseCaseProvider,
      Provider<BatchNextStopsPreviewUseCase> batchNextStopsPreviewUseCaseProvider,
      Provider<RefreshTimeFlow> refreshTimeFlowProvider,
      Provider<CheckBookmarkStationUseCase> checkBookmarkStationUseCaseProvider,
      Provider<GetDisplayAdsUseCase> getDisplayAdsUseCaseProvider,
      Provider<SchedulesTracker> schedulesTrackerProvider) {
    return new SchedulesByTypeViewModel_Factory(transitAreaConverterProvider, emptyStateFactoryProvider, coroutineContextProvider, getSchedulesZoneUseCaseProvider, batchNextStopsPreviewUseCaseProvider, refreshTimeFlowProvider, checkBookmarkStationUseCaseProvider, getDisplayAdsUseCaseProvider, schedulesTrackerProvider);
  }

  // Static path for callers that already hold all nine dependencies; it skips the providers
  // entirely and keeps the constructor's argument order.
  public static SchedulesByTypeViewModel newInstance(TransitAreaConverter transitAreaConverter,
      EmptyStateFactory emptyStateFactory, CoroutineContextProvider coroutineContextProvider,
      GetSchedulesZoneUseCase getSchedulesZoneUseCase,
      BatchNextStopsPreviewUseCase batchNextStopsPreviewUseCase, RefreshTimeFlow refreshTimeFlow,
      CheckBookmarkStationUseCase checkBookmarkStationUseCase,
      GetDisplayAdsUseCase getDisplayAdsUseCase, SchedulesTracker schedulesTracker) {
    return new SchedulesByTypeViewModel(transitAreaConverter, emptyStateFactory, coroutineContextProvider, getSchedulesZoneUseCase, batchNextStopsPreviewUseCase, refreshTimeFlow, checkBookmarkStationUseCase, getDisplayAdsUseCase, schedulesTracker);
  }
}
