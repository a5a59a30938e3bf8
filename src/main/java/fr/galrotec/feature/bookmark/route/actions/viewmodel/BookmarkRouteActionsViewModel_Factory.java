/*
 * Builds BookmarkRouteActionsViewModel for Dagger. create stores three providers, and each get
 * call asks every provider for its value and passes the results to newInstance, which calls the
 * constructor. Because providers are held and not resolved values, nothing is obtained until a
 * view model is requested. Whether each dependency is shared or new is left to its own provider.
 */
package fr.galrotec.feature.bookmark.route.actions.viewmodel;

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
public final class BookmarkRouteActionsViewModel_Factory implements Factory<BookmarkRouteActionsViewModel> {
  // Resolved only inside get, never in the constructor.
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  private final Provider<SyncBookmarksJobScheduler> syncBookmarksJobSchedulerProvider;

  // Private constructor, so instances come only from create.
  private BookmarkRouteActionsViewModel_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<SyncBookmarksJobScheduler> syncBookmarksJobSchedulerProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
    this.syncBookmarksJobSchedulerProvider = syncBookmarksJobSchedulerProvider;
  }

  @Override
  public BookmarkRouteActionsViewModel get() {
    // The argument order must match the parameter order of newInstance and of the view model
    // constructor.
    return newInstance(coroutineContextProvider.get(), bookmarkRepositoryProvider.get(), syncBookmarksJobSchedulerProvider.get());
  }

  public static BookmarkRouteActionsViewModel_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<SyncBookmarksJobScheduler> syncBookmarksJobSchedulerProvider) {
    return new BookmarkRouteActionsViewModel_Factory(coroutineContextProvider, bookmarkRepositoryProvider, syncBookmarksJobSchedulerProvider);
  }

  // Lets callers that already hold the three dependencies build the view model without providers.
  public static BookmarkRouteActionsViewModel newInstance(
      CoroutineContextProvider coroutineContextProvider,
      BookmarkRepository bookmarkRepository, SyncBookmarksJobScheduler syncBookmarksJobScheduler) {
    return new BookmarkRouteActionsViewModel(coroutineContextProvider, bookmarkRepository, syncBookmarksJobScheduler);
  }
}
