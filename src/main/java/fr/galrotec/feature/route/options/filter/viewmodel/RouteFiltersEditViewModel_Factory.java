/*
 * Builds RouteFiltersEditViewModel objects from a repository provider and a tracker provider. Each
 * get reads one value from each provider and passes them in constructor order through newInstance.
 * create only wraps the providers it is given, and no view model is cached. The calling component
 * decides how long each instance lives.
 */
package fr.galrotec.feature.route.options.filter.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.route.options.filter.repository.RouteFiltersRepository;
import fr.galrotec.feature.route.options.filter.tracker.RouteFiltersEditTracker;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RouteFiltersEditViewModel_Factory implements Factory<RouteFiltersEditViewModel> {
  private final Provider<RouteFiltersRepository> repositoryProvider;

  private final Provider<RouteFiltersEditTracker> trackerProvider;

  public RouteFiltersEditViewModel_Factory(Provider<RouteFiltersRepository> repositoryProvider,
      Provider<RouteFiltersEditTracker> trackerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public RouteFiltersEditViewModel get() {
    // The repository goes first and the tracker second, matching the constructor. Whether separate
    // view models share these objects depends only on how the providers are bound.
    return newInstance(repositoryProvider.get(), trackerProvider.get());
  }

  public static RouteFiltersEditViewModel_Factory create(
      Provider<RouteFiltersRepository> repositoryProvider,
      Provider<RouteFiltersEditTracker> trackerProvider) {
    return new RouteFiltersEditViewModel_Factory(repositoryProvider, trackerProvider);
  }

  /**
   * Callers that already hold both dependencies can call this directly and skip the providers;
   * nothing is checked before the constructor call.
   */
  public static RouteFiltersEditViewModel newInstance(RouteFiltersRepository repository,
      RouteFiltersEditTracker tracker) {
    return new RouteFiltersEditViewModel(repository, tracker);
  }
}
