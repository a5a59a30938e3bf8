/*
 * Creates AutocompletionBookmarkStreamUseCaseImpl objects for Dagger from one BookmarkRepository
 * provider, which is resolved on each get() and handed to the constructor.
 */
package fr.galrotec.library.autocomplete.data.usacases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.bookmark.repositories.BookmarkRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AutocompletionBookmarkStreamUseCaseImpl_Factory implements Factory<AutocompletionBookmarkStreamUseCaseImpl> {
  private final Provider<BookmarkRepository> repositoryProvider;

  public AutocompletionBookmarkStreamUseCaseImpl_Factory(
      Provider<BookmarkRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AutocompletionBookmarkStreamUseCaseImpl get() {
    // Asks the provider for a repository on every call, so a new use case is returned each time,
    // possibly wrapping a shared repository.
    return newInstance(repositoryProvider.get());
  }

  public static AutocompletionBookmarkStreamUseCaseImpl_Factory create(
      Provider<BookmarkRepository> repositoryProvider) {
    return new AutocompletionBookmarkStreamUseCaseImpl_Factory(repositoryProvider);
  }

  /**
   * Builds the use case from a repository that is already resolved, skipping providers entirely.
   */
  public static AutocompletionBookmarkStreamUseCaseImpl newInstance(BookmarkRepository repository) {
    return new AutocompletionBookmarkStreamUseCaseImpl(repository);
  }
}
