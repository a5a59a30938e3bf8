/*
 * Builds AutocompletionRepositoryImpl from five dependencies: the bookmark repository, the line
 * and point history repositories, the POI search API and the remote-POI-to-suggestion converter.
 * create stores one provider per dependency, get resolves all five and hands them to newInstance,
 * and newInstance calls the constructor in the same fixed order. Because AutocompleteDataModule
 * binds the repository interface as @Singleton, the component calls get once and reuses the
 * result.
 */
package fr.galrotec.data.autocomplete.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.data.autocomplete.converters.RemotePoisToAutocompletionSuggestionConverter;
import fr.galrotec.domain.bookmark.repositories.BookmarkRepository;
import fr.galrotec.domain.bookmark.repositories.HistoryPointRepository;
import fr.galrotec.domain.lines.repositories.HistoryLineRepository;
import fr.galrotec.library.api.bff.generated.apis.PointsOfInterestSearchPoisApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AutocompletionRepositoryImpl_Factory implements Factory<AutocompletionRepositoryImpl> {
  /**
   * Each field stays a provider rather than a resolved object, so nothing is built until get is
   * called.
   */
  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  private final Provider<HistoryLineRepository> historyLineRepositoryProvider;

  private final Provider<HistoryPointRepository> historyPointRepositoryProvider;

  private final Provider<PointsOfInterestSearchPoisApi> poisSearchApiProvider;

  private final Provider<RemotePoisToAutocompletionSuggestionConverter> converterProvider;

  private AutocompletionRepositoryImpl_Factory(
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<HistoryLineRepository> historyLineRepositoryProvider,
      Provider<HistoryPointRepository> historyPointRepositoryProvider,
      Provider<PointsOfInterestSearchPoisApi> poisSearchApiProvider,
      Provider<RemotePoisToAutocompletionSuggestionConverter> converterProvider) {
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
    this.historyLineRepositoryProvider = historyLineRepositoryProvider;
    this.historyPointRepositoryProvider = historyPointRepositoryProvider;
    this.poisSearchApiProvider = poisSearchApiProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public AutocompletionRepositoryImpl get() {
    // Providers resolve in constructor order; every parameter type differs, so a misordered
    // argument fails to compile rather than silently swapping dependencies.
    return newInstance(bookmarkRepositoryProvider.get(), historyLineRepositoryProvider.get(), historyPointRepositoryProvider.get(), poisSearchApiProvider.get(), converterProvider.get());
  }

  public static AutocompletionRepositoryImpl_Factory create(
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<HistoryLineRepository> historyLineRepositoryProvider,
      Provider<HistoryPointRepository> historyPointRepositoryProvider,
      Provider<PointsOfInterestSearchPoisApi> poisSearchApiProvider,
      Provider<RemotePoisToAutocompletionSuggestionConverter> converterProvider) {
    return new AutocompletionRepositoryImpl_Factory(bookmarkRepositoryProvider, historyLineRepositoryProvider, historyPointRepositoryProvider, poisSearchApiProvider, converterProvider);
  }

  /**
   * Direct construction path that skips providers when all five dependencies are already at hand.
   */
  public static AutocompletionRepositoryImpl newInstance(BookmarkRepository bookmarkRepository,
      HistoryLineRepository historyLineRepository, HistoryPointRepository historyPointRepository,
      PointsOfInterestSearchPoisApi poisSearchApi,
      RemotePoisToAutocompletionSuggestionConverter converter) {
    return new AutocompletionRepositoryImpl(bookmarkRepository, historyLineRepository, historyPointRepository, poisSearchApi, converter);
  }
}
