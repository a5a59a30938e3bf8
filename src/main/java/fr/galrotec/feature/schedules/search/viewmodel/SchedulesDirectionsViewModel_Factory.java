/*
 * Constructs SchedulesDirectionsViewModel from a bookmark-station use case and a schedules account
 * attribute use case. Both providers are kept from construction. get() resolves them and calls
 * newInstance, and create builds the factory from the given providers.
 */
package fr.galrotec.feature.schedules.search.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.account.data.usecases.SchedulesAccountAttributeUseCase;
import fr.galrotec.domain.bookmark.stations.usecases.AddBookmarkStationUseCase;

import javax.inject.Provider;

/**
 * With no scope and no qualifiers, each get() builds a separate view model, and both use cases
 * come from unqualified bindings.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SchedulesDirectionsViewModel_Factory implements Factory<SchedulesDirectionsViewModel> {
  private final Provider<AddBookmarkStationUseCase> addBookmarkStationUseCaseProvider;

  private final Provider<SchedulesAccountAttributeUseCase> schedulesAccountAttributeUseCaseProvider;

  public SchedulesDirectionsViewModel_Factory(
      Provider<AddBookmarkStationUseCase> addBookmarkStationUseCaseProvider,
      Provider<SchedulesAccountAttributeUseCase> schedulesAccountAttributeUseCaseProvider) {
    this.addBookmarkStationUseCaseProvider = addBookmarkStationUseCaseProvider;
    this.schedulesAccountAttributeUseCaseProvider = schedulesAccountAttributeUseCaseProvider;
  }

  @Override
  public SchedulesDirectionsViewModel get() {
    // The bookmark use case is resolved before the account attribute use case, matching the
    // constructor's parameter order.
    return newInstance(addBookmarkStationUseCaseProvider.get(), schedulesAccountAttributeUseCaseProvider.get());
  }

  public static SchedulesDirectionsViewModel_Factory create(
      Provider<AddBookmarkStationUseCase> addBookmarkStationUseCaseProvider,
      Provider<SchedulesAccountAttributeUseCase> schedulesAccountAttributeUseCaseProvider) {
    return new SchedulesDirectionsViewModel_Factory(addBookmarkStationUseCaseProvider, schedulesAccountAttributeUseCaseProvider);
  }

  public static SchedulesDirectionsViewModel newInstance(
      AddBookmarkStationUseCase addBookmarkStationUseCase,
      SchedulesAccountAttributeUseCase schedulesAccountAttributeUseCase) {
    // The two use cases are passed in the constructor's order; because their types differ,
    // swapping them would fail to compile rather than misbehave.
    return new SchedulesDirectionsViewModel(addBookmarkStationUseCase, schedulesAccountAttributeUseCase);
  }
}
