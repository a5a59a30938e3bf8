/*
 * Supplies SaveToAssociatedHistoryPointUseCaseImpl instances to Dagger. create stores a
 * CoroutineContextProvider provider and a BookmarkRepository provider. Each get call resolves both
 * and passes them to newInstance, which calls the constructor. The shape is the same as the other
 * history-point factory, with the context provider first and the repository second.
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
public final class SaveToAssociatedHistoryPointUseCaseImpl_Factory implements Factory<SaveToAssociatedHistoryPointUseCaseImpl> {
  /**
   * This provider is resolved first on each get call, matching the constructor's first parameter.
   */
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  private SaveToAssociatedHistoryPointUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
  }

  @Override
  public SaveToAssociatedHistoryPointUseCaseImpl get() {
    // Both dependencies are fetched freshly for every use case built. Whether the instances are
    // shared depends on how each binding is scoped.
    return newInstance(coroutineContextProvider.get(), bookmarkRepositoryProvider.get());
  }

  /**
   * The constructor is private, so outside code must call this to get a factory.
   */
  public static SaveToAssociatedHistoryPointUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    return new SaveToAssociatedHistoryPointUseCaseImpl_Factory(coroutineContextProvider, bookmarkRepositoryProvider);
  }

  /**
   * Builds the use case straight from supplied dependencies without going through the stored
   * providers.
   */
  public static SaveToAssociatedHistoryPointUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider, BookmarkRepository bookmarkRepository) {
    return new SaveToAssociatedHistoryPointUseCaseImpl(coroutineContextProvider, bookmarkRepository);
  }
}
