/*
 * Builds DeleteBookmarkUseCaseImpl objects from a coroutine context provider and a bookmark
 * repository. create stores both providers; each get() pulls one value from each, context first,
 * and passes them to newInstance, which calls the constructor. The factory keeps no instance, so
 * every get() gives a separate use case.
 */
package fr.galrotec.library.account.data.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.bookmark.repositories.BookmarkRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeleteBookmarkUseCaseImpl_Factory implements Factory<DeleteBookmarkUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  /**
   * Typed on the domain BookmarkRepository interface; the provider supplied decides the
   * implementation.
   */
  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  /**
   * Private, so create is the only way in; nothing is resolved until get().
   */
  private DeleteBookmarkUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
  }

  @Override
  public DeleteBookmarkUseCaseImpl get() {
    // An exception from either provider stops construction before the constructor runs.
    return newInstance(coroutineContextProvider.get(), bookmarkRepositoryProvider.get());
  }

  public static DeleteBookmarkUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    return new DeleteBookmarkUseCaseImpl_Factory(coroutineContextProvider, bookmarkRepositoryProvider);
  }

  /**
   * Usable directly when both dependencies are already at hand; distinct parameter types rule out
   * a silent swap.
   */
  public static DeleteBookmarkUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      BookmarkRepository bookmarkRepository) {
    return new DeleteBookmarkUseCaseImpl(coroutineContextProvider, bookmarkRepository);
  }
}
