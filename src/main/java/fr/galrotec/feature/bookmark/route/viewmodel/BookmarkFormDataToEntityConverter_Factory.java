/*
 * Supplies BookmarkFormDataToEntityConverter objects to the injection graph. create captures a
 * BookmarkRepository provider, and get resolves the repository and builds a converter around it
 * through newInstance.
 */
package fr.galrotec.feature.bookmark.route.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.bookmark.repositories.BookmarkRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BookmarkFormDataToEntityConverter_Factory implements Factory<BookmarkFormDataToEntityConverter> {
  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  private BookmarkFormDataToEntityConverter_Factory(
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
  }

  @Override
  public BookmarkFormDataToEntityConverter get() {
    // A new converter is built on every get call, using whatever repository the provider returns
    // at that moment.
    return newInstance(bookmarkRepositoryProvider.get());
  }

  public static BookmarkFormDataToEntityConverter_Factory create(
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    return new BookmarkFormDataToEntityConverter_Factory(bookmarkRepositoryProvider);
  }

  /**
   * Shared construction path, used by get and by callers that already hold a repository.
   */
  public static BookmarkFormDataToEntityConverter newInstance(
      BookmarkRepository bookmarkRepository) {
    return new BookmarkFormDataToEntityConverter(bookmarkRepository);
  }
}
