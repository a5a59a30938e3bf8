/*
 * Builds SchedulesFavoritesViewModel instances for Dagger from seven dependency providers captured
 * at creation. Each get call resolves every provider afresh and passes the values in constructor
 * order to newInstance, so no view model is cached by this class. The static create and
 * newInstance methods let callers either wire providers or construct a view model directly from
 * ready values.
 */
package fr.galrotec.feature.scheduleslegacy.favorite.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.bookmark.stations.usecases.GetBookmarkStationsFlowUseCase;
import fr.galrotec.domain.transit.usecases.BatchNextStopsPreviewUseCase;
import fr.galrotec.feature.scheduleslegacy.tracker.SchedulesTracker;
import fr.galrotec.feature.transit.converters.TransitAreaConverter;
import fr.galrotec.library.advertising.domain.usecase.GetDisplayAdsUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.utils.RefreshTimeFlow;

/**
 * The qualifier metadata records that one dependency of this factory is requested under
 * NextStopsRefreshTimeFlow, so the binding satisfying it must carry that qualifier.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.core.utils.NextStopsRefreshTimeFlow")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SchedulesFavoritesViewModel_Factory implements Factory<SchedulesFavoritesViewModel> {
  private final Provider<GetBookmarkStationsFlowUseCase> getBookmarkStationsFlowUseCaseProvider;

  private final Provider<BatchNextStopsPreviewUseCase> batchNextStopsPreviewUseCaseProvider;

  private final Provider<GetDisplayAdsUseCase> getDisplayAdsUseCaseProvider;

  private final Provider<TransitAreaConverter> transitAreaConverterProvider;

  private final Provider<SchedulesTracker> schedulesTrackerProvider;

  private final Provider<RefreshTimeFlow> refreshTimeFlowProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProviderProvider;

  // Private so instances come only through create.
  private SchedulesFavoritesViewModel_Factory(
      Provider<GetBookmarkStationsFlowUseCase> getBookmarkStationsFlowUseCaseProvider,
      Provider<BatchNextStopsPreviewUseCase> batchNextStopsPreviewUseCaseProvider,
      Provider<GetDisplayAdsUseCase> getDisplayAdsUseCaseProvider,
      Provider<TransitAreaConverter> transitAreaConverterProvider,
      Provider<SchedulesTracker> schedulesTrackerProvider,
      Provider<RefreshTimeFlow> refreshTimeFlowProvider,
      Provider<CoroutineContextProvider> coroutineContextProviderProvider) {
    this.getBookmarkStationsFlowUseCaseProvider = getBookmarkStationsFlowUseCaseProvider;
    this.batchNextStopsPreviewUseCaseProvider = batchNextStopsPreviewUseCaseProvider;
    this.getDisplayAdsUseCaseProvider = getDisplayAdsUseCaseProvider;
    this.transitAreaConverterProvider = transitAreaConverterProvider;
    this.schedulesTrackerProvider = schedulesTrackerProvider;
    this.refreshTimeFlowProvider = refreshTimeFlowProvider;
    this.coroutineContextProviderProvider = coroutineContextProviderProvider;
  }

  @Override
  public SchedulesFavoritesViewModel get() {
    // Providers are queried in the same order as the constructor parameters. Reordering a view
    // model parameter needs matching changes here, in create and in newInstance.
    return newInstance(getBookmarkStationsFlowUseCaseProvider.get(), batchNextStopsPreviewUseCaseProvider.get(), getDisplayAdsUseCaseProvider.get(), transitAreaConverterProvider.get(), schedulesTrackerProvider.get(), refreshTimeFlowProvider.get(), coroutineContextProviderProvider.get());
  }

  // Returns a new factory on each call; it holds only the provider references and resolves nothing
  // until get is invoked.
  public static SchedulesFavoritesViewModel_Factory create(
      Provider<GetBookmarkStationsFlowUseCase> getBookmarkStationsFlowUseCaseProvider,
      Provider<BatchNextStopsPreviewUseCase> batchNextStopsPreviewUseCaseProvider,
      Provider<GetDisplayAdsUseCase> getDisplayAdsUseCaseProvider,
      Provider<TransitAreaConverter> transitAreaConverterProvider,
      Provider<SchedulesTracker> schedulesTrackerProvider,
      Provider<RefreshTimeFlow> refreshTimeFlowProvider,
      Provider<CoroutineContextProvider> coroutineContextProviderProvider) {
    return new SchedulesFavoritesViewModel_Factory(getBookmarkStationsFlowUseCaseProvider, batchNextStopsPreviewUseCaseProvider, getDisplayAdsUseCaseProvider, transitAreaConverterProvider, schedulesTrackerProvider, refreshTimeFlowProvider, coroutineContextProviderProvider);
  }

  // Calls the constructor directly with the supplied objects and does no null checks, so a null
  // dependency reaches the view model unchanged.
  public static SchedulesFavoritesViewModel newInstance(
      GetBookmarkStationsFlowUseCase getBookmarkStationsFlowUseCase,
      BatchNextStopsPreviewUseCase batchNextStopsPreviewUseCase,
      GetDisplayAdsUseCase getDisplayAdsUseCase, TransitAreaConverter transitAreaConverter,
      SchedulesTracker schedulesTracker, RefreshTimeFlow refreshTimeFlow,
      CoroutineContextProvider coroutineContextProvider) {
    return new SchedulesFavoritesViewModel(getBookmarkStationsFlowUseCase, batchNextStopsPreviewUseCase, getDisplayAdsUseCase, transitAreaConverter, schedulesTracker, refreshTimeFlow, coroutineContextProvider);
  }
}
