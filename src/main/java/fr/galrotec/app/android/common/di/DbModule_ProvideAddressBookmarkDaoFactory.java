/*
 * Supplies AddressBookmarkDao by resolving the UserDatabase provider and asking the DbModule
 * singleton object for the DAO. The Singleton scope is only recorded on this factory, which still
 * calls the module each time. Sharing one DAO therefore depends on the component caching it.
 */
package fr.galrotec.app.android.common.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.app.android.common.persistence.db.UserDatabase;
import fr.galrotec.library.database.user.dao.AddressBookmarkDao;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DbModule_ProvideAddressBookmarkDaoFactory implements Factory<AddressBookmarkDao> {
  private final Provider<UserDatabase> userDatabaseProvider;

  private DbModule_ProvideAddressBookmarkDaoFactory(Provider<UserDatabase> userDatabaseProvider) {
    this.userDatabaseProvider = userDatabaseProvider;
  }

  @Override
  public AddressBookmarkDao get() {
    return provideAddressBookmarkDao(userDatabaseProvider.get());
  }

  public static DbModule_ProvideAddressBookmarkDaoFactory create(
      Provider<UserDatabase> userDatabaseProvider) {
    return new DbModule_ProvideAddressBookmarkDaoFactory(userDatabaseProvider);
  }

  public static AddressBookmarkDao provideAddressBookmarkDao(UserDatabase userDatabase) {
    // A null DAO from the module throws a NullPointerException here instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(DbModule.INSTANCE.provideAddressBookmarkDao(userDatabase));
  }
}
