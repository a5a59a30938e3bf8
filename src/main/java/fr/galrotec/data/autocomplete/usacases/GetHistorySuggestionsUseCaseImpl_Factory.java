/*
 * Supplies GetHistorySuggestionsUseCaseImpl to Dagger by combining a history-line repository and a
 * history-point repository. create() wraps the two providers. Each get() resolves both and
 * forwards them to newInstance, line repository first and point repository second. That order must
 * match the use case constructor's parameter order.
 */
package fr.galrotec.data.autocomplete.usacases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.bookmark.repositories.HistoryPointRepository;
import fr.galrotec.domain.lines.repositories.HistoryLineRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetHistorySuggestionsUseCaseImpl_Factory implements Factory<GetHistorySuggestionsUseCaseImpl> {
  private final Provider<HistoryLineRepository> historyLineRepository;

  private final Provider<HistoryPointRepository> historyPointRepository;

  private GetHistorySuggestionsUseCaseImpl_Factory(
      Provider<HistoryLineRepository> historyLineRepository,
      Provider<HistoryPointRepository> historyPointRepository) {
    this.historyLineRepository = historyLineRepository;
    this.historyPointRepository = historyPointRepository;
  }

  @Override
  public GetHistorySuggestionsUseCaseImpl get() {
    // Both providers are resolved on every call, line repository first, so each new use case
    // receives whatever instances the providers hand out at that moment.
    return newInstance(historyLineRepository.get(), historyPointRepository.get());
  }

  public static GetHistorySuggestionsUseCaseImpl_Factory create(
      Provider<HistoryLineRepository> historyLineRepository,
      Provider<HistoryPointRepository> historyPointRepository) {
    return new GetHistorySuggestionsUseCaseImpl_Factory(historyLineRepository, historyPointRepository);
  }

  // Builds the use case from repositories that are already resolved. It adds no checks of its own
  // before calling the constructor.
  public static GetHistorySuggestionsUseCaseImpl newInstance(
      HistoryLineRepository historyLineRepository, HistoryPointRepository historyPointRepository) {
    return new GetHistorySuggestionsUseCaseImpl(historyLineRepository, historyPointRepository);
  }
}
