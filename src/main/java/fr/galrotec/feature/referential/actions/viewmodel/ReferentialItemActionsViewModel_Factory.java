/*
 * Dagger factory that builds ReferentialItemActionsViewModel from three use-case providers. create
 * only stores the providers. Each get call pulls a value from every provider and passes them to
 * newInstance, which calls the constructor directly. Whether those use cases are shared or fresh
 * objects depends on how their providers are bound.
 */
package fr.galrotec.feature.referential.actions.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.account.data.usecases.SchedulesAccountAttributeUseCase;
import fr.galrotec.domain.bookmark.stations.usecases.AddBookmarkStationUseCase;
import fr.galrotec.domain.bookmark.stations.usecases.RemoveBookmarkStationUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReferentialItemActionsViewModel_Factory implements Factory<ReferentialItemActionsViewModel> {
  /**
   * Providers are held rather than resolved up front, so each get call reads them at the time it
   * runs.
   */
  private final Provider<AddBookmarkStationUseCase> addBookmarkStationUseCaseProvider;

  private final Provider<RemoveBookmarkStationUseCase> removeBookmarkStationUseCaseProvider;

  private final Provider<SchedulesAccountAttributeUseCase> schedulesAccountAttributeUseCaseProvider;

  /**
   * Private so instances come only through create.
   */
  private ReferentialItemActionsViewModel_Factory(
      Provider<AddBookmarkStationUseCase> addBookmarkStationUseCaseProvider,
      Provider<RemoveBookmarkStationUseCase> removeBookmarkStationUseCaseProvider,
      Provider<SchedulesAccountAttributeUseCase> schedulesAccountAttributeUseCaseProvider) {
    this.addBookmarkStationUseCaseProvider = addBookmarkStationUseCaseProvider;
    this.removeBookmarkStationUseCaseProvider = removeBookmarkStationUseCaseProvider;
    this.schedulesAccountAttributeUseCaseProvider = schedulesAccountAttributeUseCaseProvider;
  }

  @Override
  public ReferentialItemActionsViewModel get() {
    // Providers are read in constructor order (add, remove, then schedules), and each call returns
    // a new view model.
    return newInstance(addBookmarkStationUseCaseProvider.get(), removeBookmarkStationUseCaseProvider.get(), schedulesAccountAttributeUseCaseProvider.get());
  }

  public static ReferentialItemActionsViewModel_Factory create(
      Provider<AddBookmarkStationUseCase> addBookmarkStationUseCaseProvider,
      Provider<RemoveBookmarkStationUseCase> removeBookmarkStationUseCaseProvider,
      Provider<SchedulesAccountAttributeUseCase> schedulesAccountAttributeUseCaseProvider) {
    return new ReferentialItemActionsViewModel_Factory(addBookmarkStationUseCaseProvider, removeBookmarkStationUseCaseProvider, schedulesAccountAttributeUseCaseProvider);
  }

  /**
   * Static path that skips the providers, for callers that already hold the three use cases.
   */
  public static ReferentialItemActionsViewModel newInstance(
      AddBookmarkStationUseCase addBookmarkStationUseCase,
      RemoveBookmarkStationUseCase removeBookmarkStationUseCase,
      SchedulesAccountAttributeUseCase schedulesAccountAttributeUseCase) {
    return new ReferentialItemActionsViewModel(addBookmarkStationUseCase, removeBookmarkStationUseCase, schedulesAccountAttributeUseCase);
  }
}
