/*
 * Builds SyncTransitBookmarksUseCaseImpl objects, each given a coroutine context provider and the
 * bookmark stations repository. create() wraps the two providers in a new factory. Every get()
 * resolves both afresh and passes them to newInstance(), which calls the constructor, so callers
 * receive a new use case on each request.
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
public final class SyncTransitBookmarksUseCaseImpl_Factory implements Factory<SyncTransitBookmarksUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  // This is the same repository type that the add, check, remove, count and zones use cases take;
  // whether they all see one repository depends on how the graph scopes that binding.
  private final Provider<BookmarkStationsRepository> bookmarkStationsRepositoryProvider;

  private SyncTransitBookmarksUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<BookmarkStationsRepository> bookmarkStationsRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.bookmarkStationsRepositoryProvider = bookmarkStationsRepositoryProvider;
  }

  @Override
  public SyncTransitBookmarksUseCaseImpl get() {
    return newInstance(coroutineContextProvider.get(), bookmarkStationsRepositoryProvider.get());
  }

  public static SyncTransitBookmarksUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<BookmarkStationsRepository> bookmarkStationsRepositoryProvider) {
    return new SyncTransitBookmarksUseCaseImpl_Factory(coroutineContextProvider, bookmarkStationsRepositoryProvider);
  }

  // Forwards its arguments directly to the constructor, with no provider involved, for callers
  // that already hold both dependencies.
  public static SyncTransitBookmarksUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      BookmarkStationsRepository bookmarkStationsRepository) {
    return new SyncTransitBookmarksUseCaseImpl(coroutineContextProvider, bookmarkStationsRepository);
  }
}
