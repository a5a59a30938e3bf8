/*
 * Builds SchedulesStationTransitsViewModel instances for Dagger. create wraps a provider of
 * CheckBookmarkStationUseCase, and each get call asks that provider for a use case and passes it
 * to newInstance, which calls the constructor. Callers that already hold a use case can call
 * newInstance directly.
 */
package fr.galrotec.feature.scheduleslegacy.station.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.bookmark.stations.usecases.CheckBookmarkStationUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SchedulesStationTransitsViewModel_Factory implements Factory<SchedulesStationTransitsViewModel> {
  private final Provider<CheckBookmarkStationUseCase> checkBookmarkStationUseCaseProvider;

  private SchedulesStationTransitsViewModel_Factory(
      Provider<CheckBookmarkStationUseCase> checkBookmarkStationUseCaseProvider) {
    this.checkBookmarkStationUseCaseProvider = checkBookmarkStationUseCaseProvider;
  }

  @Override
  public SchedulesStationTransitsViewModel get() {
    // The provider is called on every get, so a new view model is built each time, and whether the
    // use case is shared depends on how its provider is scoped.
    return newInstance(checkBookmarkStationUseCaseProvider.get());
  }

  public static SchedulesStationTransitsViewModel_Factory create(
      Provider<CheckBookmarkStationUseCase> checkBookmarkStationUseCaseProvider) {
    return new SchedulesStationTransitsViewModel_Factory(checkBookmarkStationUseCaseProvider);
  }

  public static SchedulesStationTransitsViewModel newInstance(
      CheckBookmarkStationUseCase checkBookmarkStationUseCase) {
    return new SchedulesStationTransitsViewModel(checkBookmarkStationUseCase);
  }
}
