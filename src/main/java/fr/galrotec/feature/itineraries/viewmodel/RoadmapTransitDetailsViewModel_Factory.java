/*
 * Builds RoadmapTransitDetailsViewModel instances for the dependency-injection container from six
 * providers: a saved-state handle, the transit-details and next-stops use cases, the display-ads
 * use case, the transit tracker and a refresh-time flow. The container calls create once with the
 * providers, then calls get whenever it needs a view model. get resolves every provider and hands
 * the results to newInstance, which is the single place that calls the view model constructor.
 */
package fr.galrotec.feature.itineraries.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.transit.analytics.TransitTracker;
import fr.galrotec.domain.transit.usecases.GetNextStopsViewUseCase;
import fr.galrotec.domain.transit.usecases.GetTransitDetailsUseCase;
import fr.galrotec.library.advertising.domain.usecase.GetDisplayAdsUseCase;
import fr.galrotec.library.core.utils.RefreshTimeFlow;

/**
 * The qualifier name recorded here tells the container that one injected dependency must be
 * matched by this qualifier as well as by its type.
 */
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
public final class RoadmapTransitDetailsViewModel_Factory implements Factory<RoadmapTransitDetailsViewModel> {
  // Each field holds a provider rather than a value, so dependencies are resolved on every get
  // call and not when the factory is built.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetTransitDetailsUseCase> transitDetailsUseCaseProvider;

  private final Provider<GetNextStopsViewUseCase> nextStopsViewUseCaseProvider;

  private final Provider<GetDisplayAdsUseCase> displayAdsUseCaseProvider;

  private final Provider<TransitTracker> transitTrackerProvider;

  private final Provider<RefreshTimeFlow> refreshTimeFlowProvider;

  // Private, so the static create method is the only way to build the factory.
  private RoadmapTransitDetailsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetTransitDetailsUseCase> transitDetailsUseCaseProvider,
      Provider<GetNextStopsViewUseCase> nextStopsViewUseCaseProvider,
      Provider<GetDisplayAdsUseCase> displayAdsUseCaseProvider,
      Provider<TransitTracker> transitTrackerProvider,
      Provider<RefreshTimeFlow> refreshTimeFlowProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.transitDetailsUseCaseProvider = transitDetailsUseCaseProvider;
    this.nextStopsViewUseCaseProvider = nextStopsViewUseCaseProvider;
    this.displayAdsUseCaseProvider = displayAdsUseCaseProvider;
    this.transitTrackerProvider = transitTrackerProvider;
    this.refreshTimeFlowProvider = refreshTimeFlowProvider;
  }

  @Override
  public RoadmapTransitDetailsViewModel get() {
    // Providers are resolved left to right in constructor order; each call builds a new view
    // model, and whether the dependencies are new or shared depends on how each provider is
    // scoped.
    return newInstance(savedStateHandleProvider.get(), transitDetailsUseCaseProvider.get(), nextStopsViewUseCaseProvider.get(), displayAdsUseCaseProvider.get(), transitTrackerProvider.get(), refreshTimeFlowProvider.get());
  }

  // Stores the six providers without resolving them, so building the factory does not build any
  // dependency.
  public static RoadmapTransitDetailsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetTransitDetailsUseCase> transitDetailsUseCaseProvider,
      Provider<GetNextStopsViewUseCase> nextStopsViewUseCaseProvider,
      Provider<GetDisplayAdsUseCase> displayAdsUseCaseProvider,
      Provider<TransitTracker> transitTrackerProvider,
      Provider<RefreshTimeFlow> refreshTimeFlowProvider) {
    return new RoadmapTransitDetailsViewModel_Factory(savedStateHandleProvider, transitDetailsUseCaseProvider, nextStopsViewUseCaseProvider, displayAdsUseCaseProvider, transitTrackerProvider, refreshTimeFlowProvider);
  }

  // Takes ready-made instances instead of providers, so a caller can build the view model directly
  // with the same argument order that get uses.
  public static RoadmapTransitDetailsViewModel newInstance(SavedStateHandle savedStateHandle,
      GetTransitDetailsUseCase getTransitDetailsUseCase,
      GetNextStopsViewUseCase getNextStopsViewUseCase, GetDisplayAdsUseCase getDisplayAdsUseCase,
      TransitTracker transitTracker, RefreshTimeFlow refreshTimeFlow) {
    return new RoadmapTransitDetailsViewModel(savedStateHandle, getTransitDetailsUseCase, getNextStopsViewUseCase, getDisplayAdsUseCase, transitTracker, refreshTimeFlow);
  }
}
