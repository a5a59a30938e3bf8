/*
 * Builds SchedulesStationTransitsViewModel instances for Dagger. Each get call pulls a
 * CheckBookmarkStationUseCase from the held provider and passes it to newInstance, which calls the
 * view model constructor.
 */
package fr.galrotec.feature.schedules.station.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.bookmark.stations.usecases.CheckBookmarkStationUseCase;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SchedulesStationTransitsViewModel_Factory implements Factory<SchedulesStationTransitsViewModel> {
  private final Provider<CheckBookmarkStationUseCase> checkBookmarkStationUseCaseProvider;

  public SchedulesStationTransitsViewModel_Factory(
      Provider<CheckBookmarkStationUseCase> checkBookmarkStationUseCaseProvider) {
    this.checkBookmarkStationUseCaseProvider = checkBookmarkStationUseCaseProvider;
  }

  @Override
  public SchedulesStationTransitsViewModel get() {
    // Resolves the provider on every call. Whether the use case is shared or new therefore depends
    // on that provider's binding, not on this factory.
    return newInstance(checkBookmarkStationUseCaseProvider.get());
  }

  /**
   * Gives the same result as the constructor; the factory only stores the provider and resolves it
   * later, in get.
   */
  public static SchedulesStationTransitsViewModel_Factory create(
      Provider<CheckBookmarkStationUseCase> checkBookmarkStationUseCaseProvider) {
    return new SchedulesStationTransitsViewModel_Factory(checkBookmarkStationUseCaseProvider);
  }

  /**
   * Static, so a caller that already holds the use case can build the view model without any
   * provider.
   */
  public static SchedulesStationTransitsViewModel newInstance(
      CheckBookmarkStationUseCase checkBookmarkStationUseCase) {
    return new SchedulesStationTransitsViewModel(checkBookmarkStationUseCase);
  }
}
