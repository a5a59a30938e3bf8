/*
 * Supplies AutocompletionHistoryUseCaseBffImpl objects to Dagger by pairing a
 * HistoryPointRepository provider with a PointToAutocompletionSuggestionUseCase provider. Neither
 * is resolved until get(), which fetches both in constructor order and builds a new use case
 * through newInstance.
 */
package fr.galrotec.library.autocomplete.data.usacases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.autocomplete.usecases.PointToAutocompletionSuggestionUseCase;
import fr.galrotec.domain.bookmark.repositories.HistoryPointRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.domain.autocomplete.AutocompletionCurrent")
@DaggerGenerated
public final class AutocompletionHistoryUseCaseBffImpl_Factory implements Factory<AutocompletionHistoryUseCaseBffImpl> {
  private final Provider<HistoryPointRepository> repositoryProvider;

  private final Provider<PointToAutocompletionSuggestionUseCase> pointToSuggestionUseCaseProvider;

  public AutocompletionHistoryUseCaseBffImpl_Factory(
      Provider<HistoryPointRepository> repositoryProvider,
      Provider<PointToAutocompletionSuggestionUseCase> pointToSuggestionUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.pointToSuggestionUseCaseProvider = pointToSuggestionUseCaseProvider;
  }

  @Override
  public AutocompletionHistoryUseCaseBffImpl get() {
    // The repository is fetched first and the point-to-suggestion use case second, matching the
    // constructor's parameter order.
    return newInstance(repositoryProvider.get(), pointToSuggestionUseCaseProvider.get());
  }

  public static AutocompletionHistoryUseCaseBffImpl_Factory create(
      Provider<HistoryPointRepository> repositoryProvider,
      Provider<PointToAutocompletionSuggestionUseCase> pointToSuggestionUseCaseProvider) {
    return new AutocompletionHistoryUseCaseBffImpl_Factory(repositoryProvider, pointToSuggestionUseCaseProvider);
  }

  public static AutocompletionHistoryUseCaseBffImpl newInstance(
      HistoryPointRepository repository, PointToAutocompletionSuggestionUseCase pointToSuggestionUseCase) {
    return new AutocompletionHistoryUseCaseBffImpl(repository, pointToSuggestionUseCase);
  }
}
