/*
 * Builds a BookmarkRepositoryLegacyImpl for Dagger from a database helper and two DAOs. get()
 * resolves all three providers on every call and passes them to newInstance, which calls the
 * constructor directly. The factory caches nothing, so the singleton scope recorded on the class
 * must be applied by the component that holds this factory.
 */
package fr.galrotec.library.account.data.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.database.user.dao.AddressBookmarkDao;
import fr.galrotec.library.database.user.dao.HistoryPointDao;
import fr.galrotec.library.database.user.utils.UserDatabaseHelper;

import javax.inject.Provider;

/**
 * The recorded scope is javax.inject.Singleton; the empty qualifier metadata means no dependency
 * is qualified.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BookmarkRepositoryLegacyImpl_Factory implements Factory<BookmarkRepositoryLegacyImpl> {
  private final Provider<UserDatabaseHelper> userDatabaseHelperProvider;

  private final Provider<AddressBookmarkDao> addressBookmarkDaoProvider;

  private final Provider<HistoryPointDao> historyPointDaoProvider;

  public BookmarkRepositoryLegacyImpl_Factory(
      Provider<UserDatabaseHelper> userDatabaseHelperProvider,
      Provider<AddressBookmarkDao> addressBookmarkDaoProvider,
      Provider<HistoryPointDao> historyPointDaoProvider) {
    this.userDatabaseHelperProvider = userDatabaseHelperProvider;
    this.addressBookmarkDaoProvider = addressBookmarkDaoProvider;
    this.historyPointDaoProvider = historyPointDaoProvider;
  }

  @Override
  public BookmarkRepositoryLegacyImpl get() {
    // Arguments resolve left to right: the helper first, then the bookmark DAO, then the history
    // DAO, matching the constructor's order.
    return newInstance(userDatabaseHelperProvider.get(), addressBookmarkDaoProvider.get(), historyPointDaoProvider.get());
  }

  public static BookmarkRepositoryLegacyImpl_Factory create(
      Provider<UserDatabaseHelper> userDatabaseHelperProvider,
      Provider<AddressBookmarkDao> addressBookmarkDaoProvider,
      Provider<HistoryPointDao> historyPointDaoProvider) {
    return new BookmarkRepositoryLegacyImpl_Factory(userDatabaseHelperProvider, addressBookmarkDaoProvider, historyPointDaoProvider);
  }

  /**
   * Usable without providers, for example when a caller already holds a helper and both DAOs.
   */
  public static BookmarkRepositoryLegacyImpl newInstance(UserDatabaseHelper userDatabaseHelper,
      AddressBookmarkDao addressBookmarkDao, HistoryPointDao historyPointDao) {
    return new BookmarkRepositoryLegacyImpl(userDatabaseHelper, addressBookmarkDao, historyPointDao);
  }
}
