/*
 * Builds AroundMeRailStationViewModel instances for dependency injection. The container calls
 * create with six providers. Each later get call reads one value from every provider and hands
 * them to newInstance, which runs the view model constructor. The qualifier metadata records that
 * a dependency is bound under NextStopsRefreshTimeFlow, so the container must offer that qualified
 * binding.
 */
package fr.galrotec.feature.aroundme.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.aroundme.analytics.AroundMeTracker;
import fr.galrotec.domain.aroundme.usecase.GetAroundMeRailStationDetailsUseCase;
import fr.galrotec.domain.transit.usecases.BatchNextStopsPreviewUseCase;
import fr.galrotec.library.advertising.domain.usecase.GetDisplayAdsUseCase;
import fr.galrotec.library.core.utils.RefreshTimeFlow;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.core.utils.NextStopsRefreshTimeFlow")
@DaggerGenerated
public final class AroundMeRailStationViewModel_Factory implements Factory<AroundMeRailStationViewModel> {
  /**
   * Providers are kept instead of resolved values, so every get call asks them again. Whether that
   * returns a fresh or a shared object depends on the scope of each binding.
   */
  private final Provider<SavedStateHandle> handleProvider;

  private final Provider<GetAroundMeRailStationDetailsUseCase> detailsUseCaseProvider;

  private final Provider<BatchNextStopsPreviewUseCase> previewUseCaseProvider;

  private final Provider<GetDisplayAdsUseCase> displayAdsUseCaseProvider;

  private final Provider<RefreshTimeFlow> refreshTimeFlowProvider;

  private final Provider<AroundMeTracker> trackerProvider;

  /**
   * Private, so instances only come from create, which passes the providers straight through in
   * the same order.
   */
  private AroundMeRailStationViewModel_Factory(Provider<SavedStateHandle> handleProvider,
      Provider<GetAroundMeRailStationDetailsUseCase> detailsUseCaseProvider,
      Provider<BatchNextStopsPreviewUseCase> previewUseCaseProvider,
      Provider<GetDisplayAdsUseCase> displayAdsUseCaseProvider,
      Provider<RefreshTimeFlow> refreshTimeFlowProvider, Provider<AroundMeTracker> trackerProvider) {
    this.handleProvider = handleProvider;
    this.detailsUseCaseProvider = detailsUseCaseProvider;
    this.previewUseCaseProvider = previewUseCaseProvider;
    this.displayAdsUseCaseProvider = displayAdsUseCaseProvider;
    this.refreshTimeFlowProvider = refreshTimeFlowProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public AroundMeRailStationViewModel get() {
    // Each provider is read exactly once per call, in constructor order: handle, details, preview,
    // ads, refresh-time flow, tracker.
    return newInstance(handleProvider.get(), detailsUseCaseProvider.get(), previewUseCaseProvider.get(), displayAdsUseCaseProvider.get(), refreshTimeFlowProvider.get(), trackerProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public static AroundMeRailStationViewModel_Factory create(
      Provider<SavedStateHandle> handleProvider,
      Provider<GetAroundMeRailStationDetailsUseCase> detailsUseCaseProvider,
      Provider<BatchNextStopsPreviewUseCase> previewUseCaseProvider,
      Provider<GetDisplayAdsUseCase> displayAdsUseCaseProvider,
      Provider<RefreshTimeFlow> refreshTimeFlowProvider, Provider<AroundMeTracker> trackerProvider) {
    return new AroundMeRailStationViewModel_Factory(handleProvider, detailsUseCaseProvider, previewUseCaseProvider, displayAdsUseCaseProvider, refreshTimeFlowProvider, trackerProvider);
  }

  /**
   * Construction point shared by get and by callers that already hold resolved dependencies, so
   * the constructor call lives in one place.
   */
  public static AroundMeRailStationViewModel newInstance(SavedStateHandle handle,
      GetAroundMeRailStationDetailsUseCase detailsUseCase,
      BatchNextStopsPreviewUseCase previewUseCase, GetDisplayAdsUseCase displayAdsUseCase,
      RefreshTimeFlow refreshTimeFlow, AroundMeTracker tracker) {
    return new AroundMeRailStationViewModel(handle, detailsUseCase, previewUseCase, displayAdsUseCase, refreshTimeFlow, tracker);
  }
}
