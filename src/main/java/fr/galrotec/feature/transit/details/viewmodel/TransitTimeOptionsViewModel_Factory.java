/*
 * Builds TransitTimeOptionsViewModel for Dagger from a TimeRepository, a LocalDateFormatter and a
 * TransitTracker. create() keeps one Provider per dependency. get() asks the providers in that
 * order and passes the results to newInstance(), which calls the constructor. No view model is
 * cached, so each get() gives a new one.
 */
package fr.galrotec.feature.transit.details.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.transit.analytics.TransitTracker;
import fr.galrotec.library.core.repository.TimeRepository;
import fr.galrotec.library.core.utils.LocalDateFormatter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TransitTimeOptionsViewModel_Factory implements Factory<TransitTimeOptionsViewModel> {
  /**
   * Kept as providers, so nothing is resolved until get() runs.
   */
  private final Provider<TimeRepository> timeRepositoryProvider;

  private final Provider<LocalDateFormatter> localDateFormatterProvider;

  private final Provider<TransitTracker> transitTrackerProvider;

  private TransitTimeOptionsViewModel_Factory(Provider<TimeRepository> timeRepositoryProvider,
      Provider<LocalDateFormatter> localDateFormatterProvider,
      Provider<TransitTracker> transitTrackerProvider) {
    this.timeRepositoryProvider = timeRepositoryProvider;
    this.localDateFormatterProvider = localDateFormatterProvider;
    this.transitTrackerProvider = transitTrackerProvider;
  }

  @Override
  public TransitTimeOptionsViewModel get() {
    // Arguments are evaluated left to right, so if the time repository provider throws, the
    // formatter and tracker are never requested.
    return newInstance(timeRepositoryProvider.get(), localDateFormatterProvider.get(), transitTrackerProvider.get());
  }

  public static TransitTimeOptionsViewModel_Factory create(
      Provider<TimeRepository> timeRepositoryProvider,
      Provider<LocalDateFormatter> localDateFormatterProvider,
      Provider<TransitTracker> transitTrackerProvider) {
    return new TransitTimeOptionsViewModel_Factory(timeRepositoryProvider, localDateFormatterProvider, transitTrackerProvider);
  }

  /**
   * Direct construction path for resolved objects, with the argument order matching the
   * constructor.
   */
  public static TransitTimeOptionsViewModel newInstance(TimeRepository timeRepository,
      LocalDateFormatter localDateFormatter, TransitTracker transitTracker) {
    return new TransitTimeOptionsViewModel(timeRepository, localDateFormatter, transitTracker);
  }
}
