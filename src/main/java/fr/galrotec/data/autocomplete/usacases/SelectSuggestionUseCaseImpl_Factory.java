/*
 * Builds SelectSuggestionUseCaseImpl for Dagger from four dependencies: a coroutine context
 * provider, the history-point and history-line repositories, and a converter that turns
 * autocompletion suggestions into history points. The factory stores providers, get() resolves
 * them, and newInstance calls the constructor. The point repository comes before the line
 * repository here, the reverse of the history suggestions factory, so each factory's own order
 * must be followed when passing them.
 */
package fr.galrotec.data.autocomplete.usacases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.autocomplete.converters.AutocompletionSuggestionToHistoryPointConverter;
import fr.galrotec.domain.bookmark.repositories.HistoryPointRepository;
import fr.galrotec.domain.lines.repositories.HistoryLineRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SelectSuggestionUseCaseImpl_Factory implements Factory<SelectSuggestionUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<HistoryPointRepository> historyPointRepository;

  private final Provider<HistoryLineRepository> historyLineRepository;

  // Provider for the converter from an autocompletion suggestion to a history point. Like the
  // other providers, it is resolved only inside get().
  private final Provider<AutocompletionSuggestionToHistoryPointConverter> autocompletionSuggestionToHistoryPointConverter;

  private SelectSuggestionUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<HistoryPointRepository> historyPointRepository,
      Provider<HistoryLineRepository> historyLineRepository,
      Provider<AutocompletionSuggestionToHistoryPointConverter> autocompletionSuggestionToHistoryPointConverter) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.historyPointRepository = historyPointRepository;
    this.historyLineRepository = historyLineRepository;
    this.autocompletionSuggestionToHistoryPointConverter = autocompletionSuggestionToHistoryPointConverter;
  }

  @Override
  public SelectSuggestionUseCaseImpl get() {
    // Resolves the coroutine context, the point repository, the line repository and then the
    // converter. A new use case is produced on each call.
    return newInstance(coroutineContextProvider.get(), historyPointRepository.get(), historyLineRepository.get(), autocompletionSuggestionToHistoryPointConverter.get());
  }

  public static SelectSuggestionUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<HistoryPointRepository> historyPointRepository,
      Provider<HistoryLineRepository> historyLineRepository,
      Provider<AutocompletionSuggestionToHistoryPointConverter> autocompletionSuggestionToHistoryPointConverter) {
    return new SelectSuggestionUseCaseImpl_Factory(coroutineContextProvider, historyPointRepository, historyLineRepository, autocompletionSuggestionToHistoryPointConverter);
  }

  // The two repository parameters have distinct types, so swapping them fails to compile rather
  // than mixing them up silently.
  public static SelectSuggestionUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      HistoryPointRepository historyPointRepository, HistoryLineRepository historyLineRepository,
      AutocompletionSuggestionToHistoryPointConverter autocompletionSuggestionToHistoryPointConverter) {
    return new SelectSuggestionUseCaseImpl(coroutineContextProvider, historyPointRepository, historyLineRepository, autocompletionSuggestionToHistoryPointConverter);
  }
}
