package fr.galrotec.library.autocomplete.data.usacases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.bookmark.repositories.HistoryPointRepository;
import fr.galrotec.domain.lines.repositories.HistoryLineRepository;
import fr.galrotec.library.autocomplete.data.converters.AutocompletionSuggestionToHistoryPointConverter;
import fr.galrotec.library.core.CoroutineContextProvider;

import javax.inject.Provider;

/**
 * Factory for SaveAutocompletionSuggestionUseCaseImpl. It receives both history repositories
 * (points and lines), the converter to history points and a coroutine context.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SaveAutocompletionSuggestionUseCaseImpl_Factory implements Factory<SaveAutocompletionSuggestionUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<HistoryPointRepository> historyPointRepositoryProvider;

  private final Provider<HistoryLineRepository> historyLineRepositoryProvider;

  private final Provider<AutocompletionSuggestionToHistoryPointConverter> converterProvider;

  public SaveAutocompletionSuggestionUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<HistoryPointRepository> historyPointRepositoryProvider,
      Provider<HistoryLineRepository> historyLineRepositoryProvider,
      Provider<AutocompletionSuggestionToHistoryPointConverter> converterProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.historyPointRepositoryProvider = historyPointRepositoryProvider;
    this.historyLineRepositoryProvider = historyLineRepositoryProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public SaveAutocompletionSuggestionUseCaseImpl get() {
    // Providers are queried left to right in constructor order. The point and line repositories
    // have distinct types, so swapping them here would not compile.
    return newInstance(coroutineContextProvider.get(), historyPointRepositoryProvider.get(), historyLineRepositoryProvider.get(), converterProvider.get());
  }

  public static SaveAutocompletionSuggestionUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<HistoryPointRepository> historyPointRepositoryProvider,
      Provider<HistoryLineRepository> historyLineRepositoryProvider,
      Provider<AutocompletionSuggestionToHistoryPointConverter> converterProvider) {
    return new SaveAutocompletionSuggestionUseCaseImpl_Factory(coroutineContextProvider, historyPointRepositoryProvider, historyLineRepositoryProvider, converterProvider);
  }

  /**
   * Direct constructor path. Parameter order must stay in step with the constructor, since get()
   * and outside callers both rely on it.
   */
  public static SaveAutocompletionSuggestionUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      HistoryPointRepository historyPointRepository, HistoryLineRepository historyLineRepository,
      AutocompletionSuggestionToHistoryPointConverter converter) {
    return new SaveAutocompletionSuggestionUseCaseImpl(coroutineContextProvider, historyPointRepository, historyLineRepository, converter);
  }
}
