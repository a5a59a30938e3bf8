/*
 * Builds AroundMeBusStationViewModel for dependency injection. create stores six providers: saved
 * state, station details, batched next-stop previews, display ads, a refresh time flow and the
 * tracker. Each get call resolves every provider once, in constructor order, and forwards the
 * values to newInstance. Nothing is cached, so each get yields a new view model. newInstance can
 * also be called on its own when the dependencies are already at hand.
 */
package fr.galrotec.feature.aroundme.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.aroundme.analytics.AroundMeTracker;
import fr.galrotec.domain.aroundme.usecase.GetAroundMeBusStationDetailsUseCase;
import fr.galrotec.domain.transit.usecases.BatchNextStopsPreviewUseCase;
import fr.galrotec.library.advertising.domain.usecase.GetDisplayAdsUseCase;
import fr.galrotec.library.core.utils.RefreshTimeFlow;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.core.utils.NextStopsRefreshTimeFlow")
@DaggerGenerated
public final class AroundMeBusStationViewModel_Factory implements Factory<AroundMeBusStationViewModel> {
  /**
   * Each field is a provider rather than a value, so resolution is delayed until get and repeated
   * on every call.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetAroundMeBusStationDetailsUseCase> getBusStationDetailsUseCaseProvider;

  private final Provider<BatchNextStopsPreviewUseCase> batchNextStopsPreviewUseCaseProvider;

  private final Provider<GetDisplayAdsUseCase> getDisplayAdsUseCaseProvider;

  /**
   * Of the six dependency types, only this one shares a package with the NextStopsRefreshTimeFlow
   * qualifier that the class records, so the binding that feeds it must match that qualifier.
   */
  private final Provider<RefreshTimeFlow> refreshTimeFlowProvider;

  private final Provider<AroundMeTracker> trackerProvider;

  private AroundMeBusStationViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetAroundMeBusStationDetailsUseCase> getBusStationDetailsUseCaseProvider,
      Provider<BatchNextStopsPreviewUseCase> batchNextStopsPreviewUseCaseProvider,
      Provider<GetDisplayAdsUseCase> getDisplayAdsUseCaseProvider,
      Provider<RefreshTimeFlow> refreshTimeFlowProvider, Provider<AroundMeTracker> trackerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getBusStationDetailsUseCaseProvider = getBusStationDetailsUseCaseProvider;
    this.batchNextStopsPreviewUseCaseProvider = batchNextStopsPreviewUseCaseProvider;
    this.getDisplayAdsUseCaseProvider = getDisplayAdsUseCaseProvider;
    this.refreshTimeFlowProvider = refreshTimeFlowProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public AroundMeBusStationViewModel get() {
    // Providers are read left to right in constructor order. Whether two view models share a use
    // case or a flow depends on the scoping of each provider, not on this factory.
    return newInstance(savedStateHandleProvider.get(), getBusStationDetailsUseCaseProvider.get(), batchNextStopsPreviewUseCaseProvider.get(), getDisplayAdsUseCaseProvider.get(), refreshTimeFlowProvider.get(), trackerProvider.get());
  }

  /**
   * Static entry point used in place of the private constructor; it stores the six providers
   * without resolving any of them.
   */
  public static AroundMeBusStationViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetAroundMeBusStationDetailsUseCase> getBusStationDetailsUseCaseProvider,
      Provider<BatchNextStopsPreviewUseCase> batchNextStopsPreviewUseCaseProvider,
      Provider<GetDisplayAdsUseCase> getDisplayAdsUseCaseProvider,
      Provider<RefreshTimeFlow> refreshTimeFlowProvider, Provider<AroundMeTracker> trackerProvider) {
    return new AroundMeBusStationViewModel_Factory(savedStateHandleProvider, getBusStationDetailsUseCaseProvider, batchNextStopsPreviewUseCaseProvider, getDisplayAdsUseCaseProvider, refreshTimeFlowProvider, trackerProvider);
  }

  /**
   * Calls the constructor directly, with the same argument order as get, so a change to the
   * constructor must be made in both places.
   */
  public static AroundMeBusStationViewModel newInstance(SavedStateHandle savedStateHandle,
      GetAroundMeBusStationDetailsUseCase getBusStationDetailsUseCase,
      BatchNextStopsPreviewUseCase batchNextStopsPreviewUseCase,
      GetDisplayAdsUseCase getDisplayAdsUseCase, RefreshTimeFlow refreshTimeFlow,
      AroundMeTracker tracker) {
    return new AroundMeBusStationViewModel(savedStateHandle, getBusStationDetailsUseCase, batchNextStopsPreviewUseCase, getDisplayAdsUseCase, refreshTimeFlow, tracker);
  }
}
