/*
 * Produces CheckBookmarkStationUseCaseImpl objects, each built from a coroutine context provider
 * and the bookmark stations repository. create() captures the two providers without calling them.
 * get() calls both, then newInstance() runs the constructor, so every request gets a separate use
 * case, while the dependencies' own sharing is decided by their providers.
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
public final class CheckBookmarkStationUseCaseImpl_Factory implements Factory<CheckBookmarkStationUseCaseImpl> {
  // Holds a Provider of CoroutineContextProvider, so calling get() on it yields the context
  // provider object, not a coroutine context.
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<BookmarkStationsRepository> bookmarkStationsRepositoryProvider;

  private CheckBookmarkStationUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<BookmarkStationsRepository> bookmarkStationsRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.bookmarkStationsRepositoryProvider = bookmarkStationsRepositoryProvider;
  }

  @Override
  public CheckBookmarkStationUseCaseImpl get() {
    return newInstance(coroutineContextProvider.get(), bookmarkStationsRepositoryProvider.get());
  }

  public static CheckBookmarkStationUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<BookmarkStationsRepository> bookmarkStationsRepositoryProvider) {
    return new CheckBookmarkStationUseCaseImpl_Factory(coroutineContextProvider, bookmarkStationsRepositoryProvider);
  }

  // Static, so it can be used without a factory instance; it forwards its two arguments unchanged
  // to the constructor.
  public static CheckBookmarkStationUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      BookmarkStationsRepository bookmarkStationsRepository) {
    return new CheckBookmarkStationUseCaseImpl(coroutineContextProvider, bookmarkStationsRepository);
  }
}
