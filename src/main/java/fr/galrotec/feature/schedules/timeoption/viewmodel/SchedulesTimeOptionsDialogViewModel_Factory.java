/*
 * Builds SchedulesTimeOptionsDialogViewModel instances for Dagger from three providers held since
 * construction: a TimeRepository, a LocalDateFormatter and a SchedulesTracker. Each get() call
 * asks every provider again, so whether the view models share dependencies depends on how those
 * providers are scoped. The static create and newInstance methods let callers build either the
 * factory or a view model directly.
 */
package fr.galrotec.feature.schedules.timeoption.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.schedules.tracker.SchedulesTracker;
import fr.galrotec.library.core.repository.TimeRepository;
import fr.galrotec.library.core.utils.LocalDateFormatter;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SchedulesTimeOptionsDialogViewModel_Factory implements Factory<SchedulesTimeOptionsDialogViewModel> {
  /**
   * Providers are stored rather than values, so no dependency is resolved until get() runs.
   */
  private final Provider<TimeRepository> repositoryProvider;

  private final Provider<LocalDateFormatter> formatterProvider;

  private final Provider<SchedulesTracker> trackerProvider;

  public SchedulesTimeOptionsDialogViewModel_Factory(
      Provider<TimeRepository> repositoryProvider, Provider<LocalDateFormatter> formatterProvider,
      Provider<SchedulesTracker> trackerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.formatterProvider = formatterProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public SchedulesTimeOptionsDialogViewModel get() {
    // The providers are read in constructor-argument order (repository, formatter, tracker), and a
    // new view model is returned on every call.
    return newInstance(repositoryProvider.get(), formatterProvider.get(), trackerProvider.get());
  }

  public static SchedulesTimeOptionsDialogViewModel_Factory create(
      Provider<TimeRepository> repositoryProvider, Provider<LocalDateFormatter> formatterProvider,
      Provider<SchedulesTracker> trackerProvider) {
    return new SchedulesTimeOptionsDialogViewModel_Factory(repositoryProvider, formatterProvider, trackerProvider);
  }

  /**
   * The arguments are passed straight to the view model constructor in the same order, for callers
   * that already hold the three dependencies.
   */
  public static SchedulesTimeOptionsDialogViewModel newInstance(TimeRepository repository,
      LocalDateFormatter formatter, SchedulesTracker tracker) {
    return new SchedulesTimeOptionsDialogViewModel(repository, formatter, tracker);
  }
}
