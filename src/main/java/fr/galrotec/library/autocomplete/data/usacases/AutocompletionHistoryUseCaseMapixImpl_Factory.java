/*
 * Supplies AutocompletionHistoryUseCaseMapixImpl objects to Dagger from three Providers: the
 * history point repository, the stop-points repository and the point-to-suggestion use case.
 * create() stores them without resolving anything. get() resolves all three in constructor order
 * and passes them to newInstance, so each call returns a new use case.
 */
package fr.galrotec.library.autocomplete.data.usacases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.autocomplete.usecases.PointToAutocompletionSuggestionUseCase;
import fr.galrotec.domain.bookmark.repositories.HistoryPointRepository;
import fr.galrotec.library.autocomplete.data.repositories.AutocompletionStopPointsRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.domain.autocomplete.AutocompletionLegacy")
@DaggerGenerated
public final class AutocompletionHistoryUseCaseMapixImpl_Factory implements Factory<AutocompletionHistoryUseCaseMapixImpl> {
  private final Provider<HistoryPointRepository> repositoryProvider;

  /**
   * This dependency is absent from the Bff history factory. It is the
   * AutocompletionStopPointsRepository that is built elsewhere from the ReferentialDao.
   */
  private final Provider<AutocompletionStopPointsRepository> stopPointsRepositoryProvider;

  private final Provider<PointToAutocompletionSuggestionUseCase> pointToSuggestionUseCaseProvider;

  public AutocompletionHistoryUseCaseMapixImpl_Factory(Provider<HistoryPointRepository> repositoryProvider,
      Provider<AutocompletionStopPointsRepository> stopPointsRepositoryProvider,
      Provider<PointToAutocompletionSuggestionUseCase> pointToSuggestionUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.stopPointsRepositoryProvider = stopPointsRepositoryProvider;
    this.pointToSuggestionUseCaseProvider = pointToSuggestionUseCaseProvider;
  }

  @Override
  public AutocompletionHistoryUseCaseMapixImpl get() {
    // Argument order is repository, stop points, then suggestion use case; all three types differ,
    // so a mismatched order would fail to compile.
    return newInstance(repositoryProvider.get(), stopPointsRepositoryProvider.get(), pointToSuggestionUseCaseProvider.get());
  }

  public static AutocompletionHistoryUseCaseMapixImpl_Factory create(
      Provider<HistoryPointRepository> repositoryProvider,
      Provider<AutocompletionStopPointsRepository> stopPointsRepositoryProvider,
      Provider<PointToAutocompletionSuggestionUseCase> pointToSuggestionUseCaseProvider) {
    return new AutocompletionHistoryUseCaseMapixImpl_Factory(repositoryProvider, stopPointsRepositoryProvider, pointToSuggestionUseCaseProvider);
  }

  public static AutocompletionHistoryUseCaseMapixImpl newInstance(HistoryPointRepository repository,
      AutocompletionStopPointsRepository stopPointsRepository,
      PointToAutocompletionSuggestionUseCase pointToSuggestionUseCase) {
    return new AutocompletionHistoryUseCaseMapixImpl(repository, stopPointsRepository, pointToSuggestionUseCase);
  }
}
