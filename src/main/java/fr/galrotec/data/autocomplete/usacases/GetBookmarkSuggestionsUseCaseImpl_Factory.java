/*
 * Builds GetBookmarkSuggestionsUseCaseImpl objects for Dagger from one BookmarkRepository
 * provider. The factory keeps the provider. Each get() call asks it for a repository and passes
 * that to newInstance. Whether two use cases share a repository is decided by the provider's own
 * scoping, not by this class.
 */
package fr.galrotec.data.autocomplete.usacases;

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
public final class GetBookmarkSuggestionsUseCaseImpl_Factory implements Factory<GetBookmarkSuggestionsUseCaseImpl> {
  // Kept unresolved and read only inside get(), so the repository is fetched once for each use
  // case built, not when the factory is created.
  private final Provider<BookmarkRepository> bookmarkRepository;

  private GetBookmarkSuggestionsUseCaseImpl_Factory(Provider<BookmarkRepository> bookmarkRepository) {
    this.bookmarkRepository = bookmarkRepository;
  }

  @Override
  public GetBookmarkSuggestionsUseCaseImpl get() {
    return newInstance(bookmarkRepository.get());
  }

  public static GetBookmarkSuggestionsUseCaseImpl_Factory create(
      Provider<BookmarkRepository> bookmarkRepository) {
    return new GetBookmarkSuggestionsUseCaseImpl_Factory(bookmarkRepository);
  }

  // Lets a caller that already holds a repository build the use case directly, skipping the
  // provider.
  public static GetBookmarkSuggestionsUseCaseImpl newInstance(BookmarkRepository bookmarkRepositoryInstance) {
    return new GetBookmarkSuggestionsUseCaseImpl(bookmarkRepositoryInstance);
  }
}
