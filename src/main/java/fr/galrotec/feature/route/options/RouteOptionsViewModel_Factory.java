/*
 * Builds RouteOptionsViewModel objects for Dagger. It holds one Provider for each constructor
 * dependency and asks every provider for a value whenever get runs. create only wraps the
 * providers it is given. newInstance is the static route to the constructor, so get and any caller
 * that already holds the dependencies both build the view model the same way. The qualifier
 * metadata records IsRouteSearchAccessibilityEnabled as a qualifier used by one of these
 * dependencies.
 */
package fr.galrotec.feature.route.options;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.route.options.filter.repository.RouteFiltersRepository;
import fr.galrotec.feature.route.tracker.RouteTracker;
import fr.galrotec.library.core.prefs.BooleanPreference;
import fr.galrotec.library.core.repository.TimeRepository;
import fr.galrotec.library.core.utils.LocalDateFormatter;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.feature.route.RouteModule.IsRouteSearchAccessibilityEnabled")
@DaggerGenerated
public final class RouteOptionsViewModel_Factory implements Factory<RouteOptionsViewModel> {
  private final Provider<TimeRepository> timeRepositoryProvider;

  private final Provider<RouteTracker> trackerProvider;

  private final Provider<RouteFiltersRepository> filtersRepositoryProvider;

  private final Provider<LocalDateFormatter> formatterProvider;

  private final Provider<BooleanPreference> preferenceProvider;

  public RouteOptionsViewModel_Factory(Provider<TimeRepository> timeRepositoryProvider,
      Provider<RouteTracker> trackerProvider,
      Provider<RouteFiltersRepository> filtersRepositoryProvider,
      Provider<LocalDateFormatter> formatterProvider,
      Provider<BooleanPreference> preferenceProvider) {
    this.timeRepositoryProvider = timeRepositoryProvider;
    this.trackerProvider = trackerProvider;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
    this.formatterProvider = formatterProvider;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public RouteOptionsViewModel get() {
    // Every call asks all five providers again, and the factory keeps nothing, so whether the
    // dependencies are shared depends only on how each provider is bound.
    return newInstance(timeRepositoryProvider.get(), trackerProvider.get(), filtersRepositoryProvider.get(), formatterProvider.get(), preferenceProvider.get());
  }

  public static RouteOptionsViewModel_Factory create(
      Provider<TimeRepository> timeRepositoryProvider, Provider<RouteTracker> trackerProvider,
      Provider<RouteFiltersRepository> filtersRepositoryProvider,
      Provider<LocalDateFormatter> formatterProvider,
      Provider<BooleanPreference> preferenceProvider) {
    return new RouteOptionsViewModel_Factory(timeRepositoryProvider, trackerProvider, filtersRepositoryProvider, formatterProvider, preferenceProvider);
  }

  /**
   * Arguments pass straight through, in the same order as the view model constructor, with no null
   * checks. A change to that constructor's parameters needs matching changes here, in get and in
   * create.
   */
  public static RouteOptionsViewModel newInstance(TimeRepository timeRepository,
      RouteTracker tracker, RouteFiltersRepository filtersRepository,
      LocalDateFormatter formatter, BooleanPreference isAccessibilityEnabledPreference) {
    return new RouteOptionsViewModel(timeRepository, tracker, filtersRepository, formatter, isAccessibilityEnabledPreference);
  }
}
