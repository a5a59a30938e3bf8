/*
 * Creates AddBookmarkStationUseCaseImpl objects from a coroutine context provider and the bookmark
 * stations repository. create() stores both providers, and get() resolves them and passes their
 * values to newInstance() in constructor order. No instance is cached, so each get() yields a new
 * use case, while any sharing of the two dependencies is decided by their own providers.
 */
package fr.galrotec.library.bookmark.data.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.bookmark.stations.repositories.BookmarkStationsRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddBookmarkStationUseCaseImpl_Factory implements Factory<AddBookmarkStationUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<BookmarkStationsRepository> bookmarkStationsRepositoryProvider;

  private AddBookmarkStationUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<BookmarkStationsRepository> bookmarkStationsRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.bookmarkStationsRepositoryProvider = bookmarkStationsRepositoryProvider;
  }

  @Override
  public AddBookmarkStationUseCaseImpl get() {
    // The coroutine context provider is resolved before the repository; if it throws, the
    // repository provider is never asked and no use case is returned.
    return newInstance(coroutineContextProvider.get(), bookmarkStationsRepositoryProvider.get());
  }

  public static AddBookmarkStationUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<BookmarkStationsRepository> bookmarkStationsRepositoryProvider) {
    return new AddBookmarkStationUseCaseImpl_Factory(coroutineContextProvider, bookmarkStationsRepositoryProvider);
  }

  // Accepts already resolved dependencies, letting a caller build the use case without wrapping
  // them in providers; it passes them straight to the constructor.
  public static AddBookmarkStationUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      BookmarkStationsRepository bookmarkStationsRepository) {
    return new AddBookmarkStationUseCaseImpl(coroutineContextProvider, bookmarkStationsRepository);
  }
}
