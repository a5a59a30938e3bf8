/*
 * Supplies GetBookmarkTransitsCountUseCaseImpl objects, each depending on a coroutine context
 * provider and the bookmark stations repository. create() records the providers, and get()
 * resolves each one at call time. get() then forwards both to newInstance(), which alone invokes
 * the constructor, so a fresh use case results from every get().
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
public final class GetBookmarkTransitsCountUseCaseImpl_Factory implements Factory<GetBookmarkTransitsCountUseCaseImpl> {
  // Resolved on every get() rather than once, so whatever that provider returns at the time of the
  // call is what each newly built use case receives.
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<BookmarkStationsRepository> bookmarkStationsRepositoryProvider;

  private GetBookmarkTransitsCountUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<BookmarkStationsRepository> bookmarkStationsRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.bookmarkStationsRepositoryProvider = bookmarkStationsRepositoryProvider;
  }

  @Override
  public GetBookmarkTransitsCountUseCaseImpl get() {
    return newInstance(coroutineContextProvider.get(), bookmarkStationsRepositoryProvider.get());
  }

  public static GetBookmarkTransitsCountUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<BookmarkStationsRepository> bookmarkStationsRepositoryProvider) {
    return new GetBookmarkTransitsCountUseCaseImpl_Factory(coroutineContextProvider, bookmarkStationsRepositoryProvider);
  }

  // Takes the same two dependencies in the same order as the constructor, for use when no
  // providers are involved.
  public static GetBookmarkTransitsCountUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      BookmarkStationsRepository bookmarkStationsRepository) {
    return new GetBookmarkTransitsCountUseCaseImpl(coroutineContextProvider, bookmarkStationsRepository);
  }
}
