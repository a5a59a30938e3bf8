/*
 * Builds DeleteHomeBookmarkUseCaseImpl objects on demand from three injected providers. create
 * wraps the providers into a factory. get resolves each provider and hands the results to
 * newInstance, which calls the constructor directly. Callers that already hold the three values
 * can skip the providers and call newInstance themselves. The factory keeps no built object, so
 * each get yields a new use case.
 */
package fr.galrotec.data.home.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.bookmark.repositories.BookmarkRepository;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.sync.SyncBookmarksJobScheduler;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeleteHomeBookmarkUseCaseImpl_Factory implements Factory<DeleteHomeBookmarkUseCaseImpl> {
  // Resolved first in get, before the repository and scheduler providers, because Java evaluates
  // method arguments left to right.
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  private final Provider<SyncBookmarksJobScheduler> syncBookmarksJobSchedulerProvider;

  private DeleteHomeBookmarkUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<SyncBookmarksJobScheduler> syncBookmarksJobSchedulerProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
    this.syncBookmarksJobSchedulerProvider = syncBookmarksJobSchedulerProvider;
  }

  @Override
  public DeleteHomeBookmarkUseCaseImpl get() {
    // Neither create nor the constructor checks its arguments, so a null provider passed to create
    // is only noticed here, as a NullPointerException.
    return newInstance(coroutineContextProvider.get(), bookmarkRepositoryProvider.get(), syncBookmarksJobSchedulerProvider.get());
  }

  public static DeleteHomeBookmarkUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<SyncBookmarksJobScheduler> syncBookmarksJobSchedulerProvider) {
    return new DeleteHomeBookmarkUseCaseImpl_Factory(coroutineContextProvider, bookmarkRepositoryProvider, syncBookmarksJobSchedulerProvider);
  }

  public static DeleteHomeBookmarkUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider, BookmarkRepository bookmarkRepository,
      SyncBookmarksJobScheduler syncBookmarksJobScheduler) {
    return new DeleteHomeBookmarkUseCaseImpl(coroutineContextProvider, bookmarkRepository, syncBookmarksJobScheduler);
  }
}
