/*
 * Constructs SchedulesDirectionsViewModel for injection from two use cases. create() stores a
 * provider for AddBookmarkStationUseCase and one for SchedulesAccountAttributeUseCase. get()
 * resolves both and hands them to newInstance(), which calls the view model's constructor. The
 * BindsModule in SchedulesDirectionsViewModel_HiltModules takes a SchedulesDirectionsViewModel as
 * its parameter, and this factory supplies that value.
 */
package fr.galrotec.feature.scheduleslegacy.search.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.account.data.usecases.SchedulesAccountAttributeUseCase;
import fr.galrotec.domain.bookmark.stations.usecases.AddBookmarkStationUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SchedulesDirectionsViewModel_Factory implements Factory<SchedulesDirectionsViewModel> {
  private final Provider<AddBookmarkStationUseCase> addBookmarkStationUseCaseProvider;

  private final Provider<SchedulesAccountAttributeUseCase> accountAttributeUseCaseProvider;

  private SchedulesDirectionsViewModel_Factory(
      Provider<AddBookmarkStationUseCase> addBookmarkStationUseCaseProvider,
      Provider<SchedulesAccountAttributeUseCase> accountAttributeUseCaseProvider) {
    this.addBookmarkStationUseCaseProvider = addBookmarkStationUseCaseProvider;
    this.accountAttributeUseCaseProvider = accountAttributeUseCaseProvider;
  }

  @Override
  public SchedulesDirectionsViewModel get() {
    // Each call builds a new view model. Keeping one instance per screen is left to the ViewModel
    // store that requests it, not to this factory.
    return newInstance(addBookmarkStationUseCaseProvider.get(), accountAttributeUseCaseProvider.get());
  }

  public static SchedulesDirectionsViewModel_Factory create(
      Provider<AddBookmarkStationUseCase> addBookmarkStationUseCaseProvider,
      Provider<SchedulesAccountAttributeUseCase> accountAttributeUseCaseProvider) {
    return new SchedulesDirectionsViewModel_Factory(addBookmarkStationUseCaseProvider, accountAttributeUseCaseProvider);
  }

  /**
   * This static path builds the view model from use cases the caller already holds, without going
   * through the providers.
   */
  public static SchedulesDirectionsViewModel newInstance(
      AddBookmarkStationUseCase addBookmarkStationUseCase,
      SchedulesAccountAttributeUseCase accountAttributeUseCase) {
    return new SchedulesDirectionsViewModel(addBookmarkStationUseCase, accountAttributeUseCase);
  }
}
