/*
 * Builds RouteModeOptionsViewModel objects for the dependency graph from eight providers, one per
 * constructor argument. A component obtains the factory through create, because the constructor is
 * private, and then calls get each time it needs a view model. get resolves every provider at that
 * moment and hands the results to newInstance, which is the only place here that calls the view
 * model constructor. The argument order must stay identical in the fields, constructor, create,
 * get, newInstance and the view model constructor; every slot has a different declared type, which
 * helps the compiler flag a reordering.
 */
package fr.galrotec.feature.itineraries.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.itineraries.analytics.RouteTracker;
import fr.galrotec.domain.itineraries.usecase.GetSavedRouteModeOptionsUseCase;
import fr.galrotec.domain.itineraries.usecase.PatchRouteModeOptionsUseCase;
import fr.galrotec.domain.itineraries.usecase.RemoveSavedRouteModeOptionsUseCase;
import fr.galrotec.domain.itineraries.usecase.RouteSearchNeverDisplayModeTooltipUseCase;
import fr.galrotec.domain.itineraries.usecase.SetSavedRouteModeOptionsUseCase;
import fr.galrotec.domain.itineraries.usecase.ShouldShowModeOptionTooltipUseCase;

/**
 * The empty scope metadata marks the factory as unscoped, so nothing is cached here and each get
 * produces a fresh view model; the empty qualifier metadata means no argument is looked up under a
 * qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RouteModeOptionsViewModel_Factory implements Factory<RouteModeOptionsViewModel> {
  /**
   * Providers are stored rather than their values so lookups happen on each get, not when the
   * factory is built; whether two view models share, say, the same RouteTracker depends on how
   * that type is bound, not on this class.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<RouteTracker> routeTrackerProvider;

  private final Provider<RouteSearchNeverDisplayModeTooltipUseCase> routeSearchNeverDisplayModeTooltipUseCaseProvider;

  private final Provider<ShouldShowModeOptionTooltipUseCase> shouldShowModeOptionTooltipUseCaseProvider;

  private final Provider<PatchRouteModeOptionsUseCase> patchRouteModeOptionsUseCaseProvider;

  private final Provider<SetSavedRouteModeOptionsUseCase> setSavedRouteModeOptionsUseCaseProvider;

  private final Provider<GetSavedRouteModeOptionsUseCase> getSavedRouteModeOptionsUseCaseProvider;

  private final Provider<RemoveSavedRouteModeOptionsUseCase> removeSavedRouteModeOptionsUseCaseProvider;

  private RouteModeOptionsViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<RouteTracker> routeTrackerProvider,
      Provider<RouteSearchNeverDisplayModeTooltipUseCase> routeSearchNeverDisplayModeTooltipUseCaseProvider,
      Provider<ShouldShowModeOptionTooltipUseCase> shouldShowModeOptionTooltipUseCaseProvider,
      Provider<PatchRouteModeOptionsUseCase> patchRouteModeOptionsUseCaseProvider,
      Provider<SetSavedRouteModeOptionsUseCase> setSavedRouteModeOptionsUseCaseProvider,
      Provider<GetSavedRouteModeOptionsUseCase> getSavedRouteModeOptionsUseCaseProvider,
      Provider<RemoveSavedRouteModeOptionsUseCase> removeSavedRouteModeOptionsUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.routeTrackerProvider = routeTrackerProvider;
    this.routeSearchNeverDisplayModeTooltipUseCaseProvider = routeSearchNeverDisplayModeTooltipUseCaseProvider;
    this.shouldShowModeOptionTooltipUseCaseProvider = shouldShowModeOptionTooltipUseCaseProvider;
    this.patchRouteModeOptionsUseCaseProvider = patchRouteModeOptionsUseCaseProvider;
    this.setSavedRouteModeOptionsUseCaseProvider = setSavedRouteModeOptionsUseCaseProvider;
    this.getSavedRouteModeOptionsUseCaseProvider = getSavedRouteModeOptionsUseCaseProvider;
    this.removeSavedRouteModeOptionsUseCaseProvider = removeSavedRouteModeOptionsUseCaseProvider;
  }

  @Override
  public RouteModeOptionsViewModel get() {
    // Java evaluates the eight get calls left to right, each exactly once per call; if one
    // provider throws, the later providers are not asked and no view model is returned.
    return newInstance(savedStateHandleProvider.get(), routeTrackerProvider.get(), routeSearchNeverDisplayModeTooltipUseCaseProvider.get(), shouldShowModeOptionTooltipUseCaseProvider.get(), patchRouteModeOptionsUseCaseProvider.get(), setSavedRouteModeOptionsUseCaseProvider.get(), getSavedRouteModeOptionsUseCaseProvider.get(), removeSavedRouteModeOptionsUseCaseProvider.get());
  }

  /**
   * Public entry point used instead of the private constructor; it only stores the providers and
   * resolves none of them, so a provider that would fail does so later, on the first get.
   */
  public static RouteModeOptionsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<RouteTracker> routeTrackerProvider,
      Provider<RouteSearchNeverDisplayModeTooltipUseCase> routeSearchNeverDisplayModeTooltipUseCaseProvider,
      Provider<ShouldShowModeOptionTooltipUseCase> shouldShowModeOptionTooltipUseCaseProvider,
      Provider<PatchRouteModeOptionsUseCase> patchRouteModeOptionsUseCaseProvider,
      Provider<SetSavedRouteModeOptionsUseCase> setSavedRouteModeOptionsUseCaseProvider,
      Provider<GetSavedRouteModeOptionsUseCase> getSavedRouteModeOptionsUseCaseProvider,
      Provider<RemoveSavedRouteModeOptionsUseCase> removeSavedRouteModeOptionsUseCaseProvider) {
    return new RouteModeOptionsViewModel_Factory(savedStateHandleProvider, routeTrackerProvider, routeSearchNeverDisplayModeTooltipUseCaseProvider, shouldShowModeOptionTooltipUseCaseProvider, patchRouteModeOptionsUseCaseProvider, setSavedRouteModeOptionsUseCaseProvider, getSavedRouteModeOptionsUseCaseProvider, removeSavedRouteModeOptionsUseCaseProvider);
  }

  /**
   * Static so a caller that already holds the eight values can build the view model without
   * wrapping each in a provider; get goes through it too.
   */
  public static RouteModeOptionsViewModel newInstance(SavedStateHandle savedStateHandle,
      RouteTracker routeTracker,
      RouteSearchNeverDisplayModeTooltipUseCase routeSearchNeverDisplayModeTooltipUseCase,
      ShouldShowModeOptionTooltipUseCase shouldShowModeOptionTooltipUseCase,
      PatchRouteModeOptionsUseCase patchRouteModeOptionsUseCase,
      SetSavedRouteModeOptionsUseCase setSavedRouteModeOptionsUseCase,
      GetSavedRouteModeOptionsUseCase getSavedRouteModeOptionsUseCase,
      RemoveSavedRouteModeOptionsUseCase removeSavedRouteModeOptionsUseCase) {
    return new RouteModeOptionsViewModel(savedStateHandle, routeTracker, routeSearchNeverDisplayModeTooltipUseCase, shouldShowModeOptionTooltipUseCase, patchRouteModeOptionsUseCase, setSavedRouteModeOptionsUseCase, getSavedRouteModeOptionsUseCase, removeSavedRouteModeOptionsUseCase);
  }
}
