/*
 * Provides SaveHistoryPointUseCaseImpl, which depends on a history point repository, a history
 * line repository and a converter from route searches to history points. Like the clear selected
 * roadmap factory, it takes no coroutine context provider. create stores the three providers, and
 * get() resolves them in that order and passes them to newInstance, which calls the constructor,
 * so a new use case comes back on each call.
 */
package fr.galrotec.data.itineraries.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.data.itineraries.converters.RouteSearchToHistoryPointConverter;
import fr.galrotec.domain.bookmark.repositories.HistoryPointRepository;
import fr.galrotec.domain.lines.repositories.HistoryLineRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SaveHistoryPointUseCaseImpl_Factory implements Factory<SaveHistoryPointUseCaseImpl> {
  private final Provider<HistoryPointRepository> historyPointRepositoryProvider;

  private final Provider<HistoryLineRepository> historyLineRepositoryProvider;

  /**
   * The converter arrives through its own provider, so the factory holds no converter instance and
   * resolves one at each get().
   */
  private final Provider<RouteSearchToHistoryPointConverter> converterProvider;

  private SaveHistoryPointUseCaseImpl_Factory(
      Provider<HistoryPointRepository> historyPointRepositoryProvider,
      Provider<HistoryLineRepository> historyLineRepositoryProvider,
      Provider<RouteSearchToHistoryPointConverter> converterProvider) {
    this.historyPointRepositoryProvider = historyPointRepositoryProvider;
    this.historyLineRepositoryProvider = historyLineRepositoryProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public SaveHistoryPointUseCaseImpl get() {
    return newInstance(historyPointRepositoryProvider.get(), historyLineRepositoryProvider.get(), converterProvider.get());
  }

  public static SaveHistoryPointUseCaseImpl_Factory create(
      Provider<HistoryPointRepository> historyPointRepositoryProvider,
      Provider<HistoryLineRepository> historyLineRepositoryProvider,
      Provider<RouteSearchToHistoryPointConverter> converterProvider) {
    return new SaveHistoryPointUseCaseImpl_Factory(historyPointRepositoryProvider, historyLineRepositoryProvider, converterProvider);
  }

  /**
   * The parameter order is point repository, line repository, converter, and get() must pass its
   * values in the same order.
   */
  public static SaveHistoryPointUseCaseImpl newInstance(
      HistoryPointRepository historyPointRepository, HistoryLineRepository historyLineRepository,
      RouteSearchToHistoryPointConverter converter) {
    return new SaveHistoryPointUseCaseImpl(historyPointRepository, historyLineRepository, converter);
  }
}
