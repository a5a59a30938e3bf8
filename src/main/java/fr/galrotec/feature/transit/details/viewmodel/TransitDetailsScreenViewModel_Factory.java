/*
 * Builds TransitDetailsScreenViewModel instances from eight dependency providers: transit details,
 * bookmark check, add and remove, next stops view, tracker, refresh time flow and display ads.
 * create stores the providers. Each get call asks every provider for a value and passes them, in
 * constructor order, to newInstance, which calls the view model constructor directly. The
 * annotation names a NextStopsRefreshTimeFlow qualifier, so one of these bindings is the qualified
 * one. Because newInstance is public and static, a view model can also be built from plain values
 * without any provider.
 */
package fr.galrotec.feature.transit.details.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.bookmark.stations.usecases.AddBookmarkStationUseCase;
import fr.galrotec.domain.bookmark.stations.usecases.CheckBookmarkStationUseCase;
import fr.galrotec.domain.bookmark.stations.usecases.RemoveBookmarkStationUseCase;
import fr.galrotec.domain.transit.analytics.TransitTracker;
import fr.galrotec.domain.transit.usecases.GetNextStopsViewUseCase;
import fr.galrotec.domain.transit.usecases.GetTransitDetailsUseCase;
import fr.galrotec.library.advertising.domain.usecase.GetDisplayAdsUseCase;
import fr.galrotec.library.core.utils.RefreshTimeFlow;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.core.utils.NextStopsRefreshTimeFlow")
@DaggerGenerated
public final class TransitDetailsScreenViewModel_Factory implements Factory<TransitDetailsScreenViewModel> {
  /**
   * Providers are held instead of values, so what each get receives depends on how each binding is
   * scoped.
   */
  private final Provider<GetTransitDetailsUseCase> getTransitDetailsUseCaseProvider;

  private final Provider<CheckBookmarkStationUseCase> checkBookmarkStationUseCaseProvider;

  private final Provider<AddBookmarkStationUseCase> addBookmarkStationUseCaseProvider;

  private final Provider<RemoveBookmarkStationUseCase> removeBookmarkStationUseCaseProvider;

  private final Provider<GetNextStopsViewUseCase> getNextStopsViewUseCaseProvider;

  private final Provider<TransitTracker> transitTrackerProvider;

  private final Provider<RefreshTimeFlow> refreshTimeFlowProvider;

  private final Provider<GetDisplayAdsUseCase> getDisplayAdsUseCaseProvider;

  /**
   * Private constructor; create is the only way to obtain a factory.
   */
  private TransitDetailsScreenViewModel_Factory(
      Provider<GetTransitDetailsUseCase> getTransitDetailsUseCaseProvider,
      Provider<CheckBookmarkStationUseCase> checkBookmarkStationUseCaseProvider,
      Provider<AddBookmarkStationUseCase> addBookmarkStationUseCaseProvider,
      Provider<RemoveBookmarkStationUseCase> removeBookmarkStationUseCaseProvider,
      Provider<GetNextStopsViewUseCase> getNextStopsViewUseCaseProvider,
      Provider<TransitTracker> transitTrackerProvider,
      Provider<RefreshTimeFlow> refreshTimeFlowProvider,
      Provider<GetDisplayAdsUseCase> getDisplayAdsUseCaseProvider) {
    this.getTransitDetailsUseCaseProvider = getTransitDetailsUseCaseProvider;
    this.checkBookmarkStationUseCaseProvider = checkBookmarkStationUseCaseProvider;
    this.addBookmarkStationUseCaseProvider = addBookmarkStationUseCaseProvider;
    this.removeBookmarkStationUseCaseProvider = removeBookmarkStationUseCaseProvider;
    this.getNextStopsViewUseCaseProvider = getNextStopsViewUseCaseProvider;
    this.transitTrackerProvider = transitTrackerProvider;
    this.refreshTimeFlowProvider = refreshTimeFlowProvider;
    this.getDisplayAdsUseCaseProvider = getDisplayAdsUseCaseProvider;
  }

  /**
   * Each call constructs a new view model; this method keeps no instance between calls.
   */
  @Override
  public TransitDetailsScreenViewModel get() {
    // Argument order must follow the constructor's parameter order. All eight parameter types
    // differ, so a reorder fails to compile rather than silently swapping dependencies.
    return newInstance(getTransitDetailsUseCaseProvider.get(), checkBookmarkStationUseCaseProvider.get(), addBookmarkStationUseCaseProvider.get(), removeBookmarkStationUseCaseProvider.get(), getNextStopsViewUseCaseProvider.get(), transitTrackerProvider.get(), refreshTimeFlowProvider.get(), getDisplayAdsUseCaseProvider.get());
  }

  /**
   * Returns a new factory on every call, with no caching, unlike the shared instance used by the
   * key-module factory.
   */
  public static TransitDetailsScreenViewModel_Factory create(
      Provider<GetTransitDetailsUseCase> getTransitDetailsUseCaseProvider,
      Provider<CheckBookmarkStationUseCase> checkBookmarkStationUseCaseProvider,
      Provider<AddBookmarkStationUseCase> addBookmarkStationUseCaseProvider,
      Provider<RemoveBookmarkStationUseCase> removeBookmarkStationUseCaseProvider,
      Provider<GetNextStopsViewUseCase> getNextStopsViewUseCaseProvider,
      Provider<TransitTracker> transitTrackerProvider,
      Provider<RefreshTimeFlow> refreshTimeFlowProvider,
      Provider<GetDisplayAdsUseCase> getDisplayAdsUseCaseProvider) {
    return new TransitDetailsScreenViewModel_Factory(getTransitDetailsUseCaseProvider, checkBookmarkStationUseCaseProvider, addBookmarkStationUseCaseProvider, removeBookmarkStationUseCaseProvider, getNextStopsViewUseCaseProvider, transitTrackerProvider, refreshTimeFlowProvider, getDisplayAdsUseCaseProvider);
  }

  /**
   * Builds directly from the given values; no provider is consulted and no null check is made
   * before the constructor call.
   */
  public static TransitDetailsScreenViewModel newInstance(
      GetTransitDetailsUseCase getTransitDetailsUseCase,
      CheckBookmarkStationUseCase checkBookmarkStationUseCase,
      AddBookmarkStationUseCase addBookmarkStationUseCase,
      RemoveBookmarkStationUseCase removeBookmarkStationUseCase,
      GetNextStopsViewUseCase getNextStopsViewUseCase, TransitTracker tracker,
      RefreshTimeFlow refreshTimeFlow, GetDisplayAdsUseCase getDisplayAdsUseCase) {
    return new TransitDetailsScreenViewModel(getTransitDetailsUseCase, checkBookmarkStationUseCase, addBookmarkStationUseCase, removeBookmarkStationUseCase, getNextStopsViewUseCase, tracker, refreshTimeFlow, getDisplayAdsUseCase);
  }
}
