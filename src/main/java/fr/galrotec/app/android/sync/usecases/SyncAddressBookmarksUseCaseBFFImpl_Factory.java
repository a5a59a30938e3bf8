/*
 * Builds SyncAddressBookmarksUseCaseBFFImpl for Dagger from four providers: create stores them,
 * and get draws one value from each in constructor order and passes them to newInstance, which
 * calls the constructor directly. The factory holds no instance of its own, so each get call
 * yields a new use case.
 */
package fr.galrotec.app.android.sync.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.repositories.AppAuthRepository;
import fr.galrotec.domain.bookmark.repositories.AddressBookmarkRemoteRepository;
import fr.galrotec.domain.bookmark.repositories.BookmarkRepository;

/**
 * The qualifier metadata records that one constructor dependency is requested under the
 * BonjourAppAuth qualifier. The provider supplied for it must therefore come from a binding with
 * that qualifier, not from the plain type.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.domain.authentication.annotations.BonjourAppAuth")
@DaggerGenerated
public final class SyncAddressBookmarksUseCaseBFFImpl_Factory implements Factory<SyncAddressBookmarksUseCaseBFFImpl> {
  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  private final Provider<AddressBookmarkRemoteRepository> addressBookmarkRemoteRepositoryProvider;

  private final Provider<CoroutineScopeSingleLaunchRunner> coroutineScopeSingleLaunchRunnerProvider;

  private final Provider<AppAuthRepository> appAuthRepositoryProvider;

  private SyncAddressBookmarksUseCaseBFFImpl_Factory(
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<AddressBookmarkRemoteRepository> addressBookmarkRemoteRepositoryProvider,
      Provider<CoroutineScopeSingleLaunchRunner> coroutineScopeSingleLaunchRunnerProvider,
      Provider<AppAuthRepository> appAuthRepositoryProvider) {
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
    this.addressBookmarkRemoteRepositoryProvider = addressBookmarkRemoteRepositoryProvider;
    this.coroutineScopeSingleLaunchRunnerProvider = coroutineScopeSingleLaunchRunnerProvider;
    this.appAuthRepositoryProvider = appAuthRepositoryProvider;
  }

  @Override
  public SyncAddressBookmarksUseCaseBFFImpl get() {
    // Each get queries all four providers once. A provider that builds fresh objects therefore
    // yields new repositories and a new runner for every use case created.
    return newInstance(bookmarkRepositoryProvider.get(), addressBookmarkRemoteRepositoryProvider.get(), coroutineScopeSingleLaunchRunnerProvider.get(), appAuthRepositoryProvider.get());
  }

  public static SyncAddressBookmarksUseCaseBFFImpl_Factory create(
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<AddressBookmarkRemoteRepository> addressBookmarkRemoteRepositoryProvider,
      Provider<CoroutineScopeSingleLaunchRunner> coroutineScopeSingleLaunchRunnerProvider,
      Provider<AppAuthRepository> appAuthRepositoryProvider) {
    return new SyncAddressBookmarksUseCaseBFFImpl_Factory(bookmarkRepositoryProvider, addressBookmarkRemoteRepositoryProvider, coroutineScopeSingleLaunchRunnerProvider, appAuthRepositoryProvider);
  }

  /**
   * Skips the providers entirely: a caller that already holds the four dependencies gets the same
   * construction that get performs.
   */
  public static SyncAddressBookmarksUseCaseBFFImpl newInstance(
      BookmarkRepository bookmarkRepository,
      AddressBookmarkRemoteRepository addressBookmarkRemoteRepository,
      CoroutineScopeSingleLaunchRunner coroutineScopeSingleLaunchRunner,
      AppAuthRepository appAuthRepository) {
    return new SyncAddressBookmarksUseCaseBFFImpl(bookmarkRepository, addressBookmarkRemoteRepository, coroutineScopeSingleLaunchRunner, appAuthRepository);
  }
}
