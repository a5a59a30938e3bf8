/*
 * Constructs RouteTimeOptionsViewModel from a TimeRepository, a LocalDateFormatter and a
 * RouteTimeOptionsTracker. On every call, get resolves each provider in that order and passes the
 * results to newInstance. No instance is kept, so each get produces a separate ViewModel with
 * freshly resolved dependencies.
 */
package fr.galrotec.feature.route.options.time.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.route.options.time.tracker.RouteTimeOptionsTracker;
import fr.galrotec.library.core.repository.TimeRepository;
import fr.galrotec.library.core.utils.LocalDateFormatter;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RouteTimeOptionsViewModel_Factory implements Factory<RouteTimeOptionsViewModel> {
  private final Provider<TimeRepository> repositoryProvider;

  private final Provider<LocalDateFormatter> formatterProvider;

  private final Provider<RouteTimeOptionsTracker> trackerProvider;

  public RouteTimeOptionsViewModel_Factory(Provider<TimeRepository> repositoryProvider,
      Provider<LocalDateFormatter> formatterProvider,
      Provider<RouteTimeOptionsTracker> trackerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.formatterProvider = formatterProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public RouteTimeOptionsViewModel get() {
    // The arguments follow the parameter order of newInstance: repository, then formatter, then
    // tracker; because all three types differ, a mismatched order would fail to compile.
    return newInstance(repositoryProvider.get(), formatterProvider.get(), trackerProvider.get());
  }

  public static RouteTimeOptionsViewModel_Factory create(
      Provider<TimeRepository> repositoryProvider, Provider<LocalDateFormatter> formatterProvider,
      Provider<RouteTimeOptionsTracker> trackerProvider) {
    return new RouteTimeOptionsViewModel_Factory(repositoryProvider, formatterProvider, trackerProvider);
  }

  /**
   * Lets callers that already hold the three dependencies build the ViewModel without going
   * through providers.
   */
  public static RouteTimeOptionsViewModel newInstance(TimeRepository repository,
      LocalDateFormatter formatter, RouteTimeOptionsTracker tracker) {
    return new RouteTimeOptionsViewModel(repository, formatter, tracker);
  }
}
