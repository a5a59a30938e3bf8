/*
 * Produces RemoveBookmarkStationUseCaseImpl objects from a coroutine context provider and the
 * bookmark stations repository. The two providers passed to create() are held unchanged. get()
 * calls each of them once, and newInstance() feeds the results to the constructor. The factory
 * itself shares no state between the use cases it returns, beyond the providers it holds.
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
public final class RemoveBookmarkStationUseCaseImpl_Factory implements Factory<RemoveBookmarkStationUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<BookmarkStationsRepository> bookmarkStationsRepositoryProvider;

  private RemoveBookmarkStationUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<BookmarkStationsRepository> bookmarkStationsRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.bookmarkStationsRepositoryProvider = bookmarkStationsRepositoryProvider;
  }

  @Override
  public RemoveBookmarkStationUseCaseImpl get() {
    // Left-to-right argument evaluation makes the context provider resolve first, then the
    // repository; a throw from the first leaves the second uncalled.
    return newInstance(coroutineContextProvider.get(), bookmarkStationsRepositoryProvider.get());
  }

  public static RemoveBookmarkStationUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<BookmarkStationsRepository> bookmarkStationsRepositoryProvider) {
    return new RemoveBookmarkStationUseCaseImpl_Factory(coroutineContextProvider, bookmarkStationsRepositoryProvider);
  }

  // Bypasses the providers entirely; the caller is responsible for supplying both dependencies in
  // constructor order.
  public static RemoveBookmarkStationUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      BookmarkStationsRepository bookmarkStationsRepository) {
    return new RemoveBookmarkStationUseCaseImpl(coroutineContextProvider, bookmarkStationsRepository);
  }
}
