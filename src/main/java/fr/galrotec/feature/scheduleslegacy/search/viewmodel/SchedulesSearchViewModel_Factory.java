/*
 * Builds SchedulesSearchViewModel from a single SelectSuggestionUseCase provider. create stores
 * the provider. get() resolves it again on every call and hands the result to newInstance, which
 * calls the constructor, so each get() yields a new view model.
 */
package fr.galrotec.feature.scheduleslegacy.search.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.autocomplete.usecases.SelectSuggestionUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SchedulesSearchViewModel_Factory implements Factory<SchedulesSearchViewModel> {
  private final Provider<SelectSuggestionUseCase> selectSuggestionUseCase;

  /**
   * Private, so instances come only through create.
   */
  private SchedulesSearchViewModel_Factory(Provider<SelectSuggestionUseCase> selectSuggestionUseCase) {
    this.selectSuggestionUseCase = selectSuggestionUseCase;
  }

  @Override
  public SchedulesSearchViewModel get() {
    return newInstance(selectSuggestionUseCase.get());
  }

  public static SchedulesSearchViewModel_Factory create(
      Provider<SelectSuggestionUseCase> selectSuggestionUseCase) {
    return new SchedulesSearchViewModel_Factory(selectSuggestionUseCase);
  }

  public static SchedulesSearchViewModel newInstance(SelectSuggestionUseCase selectSuggestionUseCase) {
    return new SchedulesSearchViewModel(selectSuggestionUseCase);
  }
}
