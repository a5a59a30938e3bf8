/*
 * Supplies SaveBookmarkHistoryPointUseCaseImpl instances to Dagger. create stores two providers,
 * and each get call resolves a CoroutineContextProvider and a BookmarkRepository, then hands them
 * to newInstance, which calls the constructor. Here the context provider comes first, which is the
 * reverse of the bookmark-by-id factory.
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
public final class SaveBookmarkHistoryPointUseCaseImpl_Factory implements Factory<SaveBookmarkHistoryPointUseCaseImpl> {
  /**
   * This field is resolved first on each get call because the use case's constructor takes the
   * context provider as its first parameter.
   */
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  private SaveBookmarkHistoryPointUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
  }

  @Override
  public SaveBookmarkHistoryPointUseCaseImpl get() {
    // Both providers are queried on every call, so the scope of each binding decides whether
    // callers share one repository or get a new one.
    return newInstance(coroutineContextProvider.get(), bookmarkRepositoryProvider.get());
  }

  /**
   * This is the only way for outside code to build the factory, because the constructor is
   * private.
   */
  public static SaveBookmarkHistoryPointUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    return new SaveBookmarkHistoryPointUseCaseImpl_Factory(coroutineContextProvider, bookmarkRepositoryProvider);
  }

  /**
   * Takes ready-made dependencies and skips the providers. The parameter order must match the use
   * case's constructor.
   */
  public static SaveBookmarkHistoryPointUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider, BookmarkRepository bookmarkRepository) {
    return new SaveBookmarkHistoryPointUseCaseImpl(coroutineContextProvider, bookmarkRepository);
  }
}
