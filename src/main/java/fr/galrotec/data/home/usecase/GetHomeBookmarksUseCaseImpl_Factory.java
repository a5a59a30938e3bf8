/*
 * Supplies GetHomeBookmarksUseCaseImpl instances that need only a bookmark repository. create
 * wraps the repository provider, and get resolves it and passes the result to newInstance, which
 * constructs a new use case on each call.
 */
package fr.galrotec.data.home.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.bookmark.repositories.BookmarkRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetHomeBookmarksUseCaseImpl_Factory implements Factory<GetHomeBookmarksUseCaseImpl> {
  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  private GetHomeBookmarksUseCaseImpl_Factory(
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
  }

  @Override
  public GetHomeBookmarksUseCaseImpl get() {
    // The provider is asked again on every call rather than once at construction, so a provider
    // that returns a different repository each time gives each use case its own.
    return newInstance(bookmarkRepositoryProvider.get());
  }

  public static GetHomeBookmarksUseCaseImpl_Factory create(
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    return new GetHomeBookmarksUseCaseImpl_Factory(bookmarkRepositoryProvider);
  }

  public static GetHomeBookmarksUseCaseImpl newInstance(BookmarkRepository bookmarkRepository) {
    return new GetHomeBookmarksUseCaseImpl(bookmarkRepository);
  }
}
