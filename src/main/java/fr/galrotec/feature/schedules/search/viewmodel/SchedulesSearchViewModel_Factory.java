/*
 * Builds SchedulesSearchViewModel for Dagger from a single provider of
 * SaveAutocompletionSuggestionUseCase. The constructor or create stores the provider. Each get()
 * resolves it and hands the value to newInstance, which calls the view model constructor, so every
 * call yields a new view model.
 */
package fr.galrotec.feature.schedules.search.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.autocomplete.usecases.SaveAutocompletionSuggestionUseCase;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SchedulesSearchViewModel_Factory implements Factory<SchedulesSearchViewModel> {
  private final Provider<SaveAutocompletionSuggestionUseCase> saveAutocompletionSuggestionUseCaseProvider;

  public SchedulesSearchViewModel_Factory(
      Provider<SaveAutocompletionSuggestionUseCase> saveAutocompletionSuggestionUseCaseProvider) {
    this.saveAutocompletionSuggestionUseCaseProvider = saveAutocompletionSuggestionUseCaseProvider;
  }

  @Override
  public SchedulesSearchViewModel get() {
    // The use case is resolved at request time, not when the factory is built.
    return newInstance(saveAutocompletionSuggestionUseCaseProvider.get());
  }

  public static SchedulesSearchViewModel_Factory create(
      Provider<SaveAutocompletionSuggestionUseCase> saveAutocompletionSuggestionUseCaseProvider) {
    return new SchedulesSearchViewModel_Factory(saveAutocompletionSuggestionUseCaseProvider);
  }

  /**
   * Callable directly with a use case instance, without going through a provider.
   */
  public static SchedulesSearchViewModel newInstance(
      SaveAutocompletionSuggestionUseCase saveAutocompletionSuggestionUseCase) {
    return new SchedulesSearchViewModel(saveAutocompletionSuggestionUseCase);
  }
}
