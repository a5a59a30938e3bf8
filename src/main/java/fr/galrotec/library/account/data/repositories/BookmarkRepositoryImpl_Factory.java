/*
 * Builds BookmarkRepositoryImpl objects from a user database helper, an address bookmark DAO and a
 * history point DAO. create stores the three providers; each get() pulls one value from each in
 * that order and passes them to newInstance, which calls the constructor. The class records a
 * singleton scope but keeps no instance itself.
 */
package fr.galrotec.library.account.data.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.database.user.dao.AddressBookmarkDao;
import fr.galrotec.library.database.user.dao.HistoryPointDao;
import fr.galrotec.library.database.user.utils.UserDatabaseHelper;

/**
 * The scope is only recorded as metadata: get() below still reaches the constructor on every call,
 * so two get() calls on this factory yield two distinct repositories.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BookmarkRepositoryImpl_Factory implements Factory<BookmarkRepositoryImpl> {
  private final Provider<UserDatabaseHelper> userDatabaseHelperProvider;

  private final Provider<AddressBookmarkDao> addressBookmarkDaoProvider;

  private final Provider<HistoryPointDao> historyPointDaoProvider;

  /**
   * Providers are stored without being called, so opening the database helper or DAOs is deferred
   * to the first get().
   */
  private BookmarkRepositoryImpl_Factory(Provider<UserDatabaseHelper> userDatabaseHelperProvider,
      Provider<AddressBookmarkDao> addressBookmarkDaoProvider,
      Provider<HistoryPointDao> historyPointDaoProvider) {
    this.userDatabaseHelperProvider = userDatabaseHelperProvider;
    this.addressBookmarkDaoProvider = addressBookmarkDaoProvider;
    this.historyPointDaoProvider = historyPointDaoProvider;
  }

  @Override
  public BookmarkRepositoryImpl get() {
    // The helper is fetched before either DAO because arguments are evaluated left to right; a
    // failure in any provider means no repository is built.
    return newInstance(userDatabaseHelperProvider.get(), addressBookmarkDaoProvider.get(), historyPointDaoProvider.get());
  }

  public static BookmarkRepositoryImpl_Factory create(
      Provider<UserDatabaseHelper> userDatabaseHelperProvider,
      Provider<AddressBookmarkDao> addressBookmarkDaoProvider,
      Provider<HistoryPointDao> historyPointDaoProvider) {
    return new BookmarkRepositoryImpl_Factory(userDatabaseHelperProvider, addressBookmarkDaoProvider, historyPointDaoProvider);
  }

  /**
   * Usable without providers when the helper and both DAOs are already at hand.
   */
  public static BookmarkRepositoryImpl newInstance(UserDatabaseHelper userDatabaseHelper,
      AddressBookmarkDao addressBookmarkDao, HistoryPointDao historyPointDao) {
    return new BookmarkRepositoryImpl(userDatabaseHelper, addressBookmarkDao, historyPointDao);
  }
}
