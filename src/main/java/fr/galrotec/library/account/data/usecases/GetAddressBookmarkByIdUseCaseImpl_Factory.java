/*
 * Supplies GetAddressBookmarkByIdUseCaseImpl instances to Dagger. create stores a
 * BookmarkRepository provider and a CoroutineContextProvider provider. Each get call pulls one
 * value from each provider and passes both to newInstance, which calls the use case's constructor.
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
public final class GetAddressBookmarkByIdUseCaseImpl_Factory implements Factory<GetAddressBookmarkByIdUseCaseImpl> {
  /**
   * This provider is read on every get call rather than at construction, so the repository is
   * resolved when the use case is built.
   */
  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private GetAddressBookmarkByIdUseCaseImpl_Factory(
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public GetAddressBookmarkByIdUseCaseImpl get() {
    // Arguments are passed repository first and context provider second, so this call, newInstance
    // and the constructor must keep that order.
    return newInstance(bookmarkRepositoryProvider.get(), coroutineContextProvider.get());
  }

  /**
   * The constructor is private, so code outside this class can obtain the factory only through
   * this method.
   */
  public static GetAddressBookmarkByIdUseCaseImpl_Factory create(
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new GetAddressBookmarkByIdUseCaseImpl_Factory(bookmarkRepositoryProvider, coroutineContextProvider);
  }

  /**
   * This can be called directly with dependencies that are already built, which skips the
   * providers entirely.
   */
  public static GetAddressBookmarkByIdUseCaseImpl newInstance(
      BookmarkRepository bookmarkRepository, CoroutineContextProvider coroutineContextProvider) {
    return new GetAddressBookmarkByIdUseCaseImpl(bookmarkRepository, coroutineContextProvider);
  }
}
