/*
 * Builds SchedulesTimeOptionsViewModel instances from a TimeRepository provider and a
 * LocalDateFormatter provider captured at construction; unlike the dialog view model's factory, it
 * supplies no tracker. get() reads both providers on each call and passes the results to
 * newInstance. newInstance can also be called on its own when the dependencies are already at
 * hand.
 */
package fr.galrotec.feature.schedules.timeoption.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.repository.TimeRepository;
import fr.galrotec.library.core.utils.LocalDateFormatter;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SchedulesTimeOptionsViewModel_Factory implements Factory<SchedulesTimeOptionsViewModel> {
  /**
   * Providers are kept so the lookup happens per get() call rather than when the factory is built.
   */
  private final Provider<TimeRepository> repositoryProvider;

  private final Provider<LocalDateFormatter> formatterProvider;

  public SchedulesTimeOptionsViewModel_Factory(Provider<TimeRepository> repositoryProvider,
      Provider<LocalDateFormatter> formatterProvider) {
    this.repositoryProvider = repositoryProvider;
    this.formatterProvider = formatterProvider;
  }

  @Override
  public SchedulesTimeOptionsViewModel get() {
    // This builds a new view model on every call, with the repository fetched before the
    // formatter.
    return newInstance(repositoryProvider.get(), formatterProvider.get());
  }

  public static SchedulesTimeOptionsViewModel_Factory create(
      Provider<TimeRepository> repositoryProvider, Provider<LocalDateFormatter> formatterProvider) {
    return new SchedulesTimeOptionsViewModel_Factory(repositoryProvider, formatterProvider);
  }

  /**
   * The argument order must match the view model constructor: repository first, then formatter.
   */
  public static SchedulesTimeOptionsViewModel newInstance(TimeRepository repository,
      LocalDateFormatter formatter) {
    return new SchedulesTimeOptionsViewModel(repository, formatter);
  }
}
