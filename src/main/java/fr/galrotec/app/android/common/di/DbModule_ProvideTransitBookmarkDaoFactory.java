/*
 * Supplies a TransitBookmarkDao. get() asks the UserDatabase provider for the database, then the
 * static provideTransitBookmarkDao passes it to the DbModule singleton. The constructor is
 * private, so create() is the only way to build one.
 */
package fr.galrotec.app.android.common.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.app.android.common.persistence.db.UserDatabase;
import fr.galrotec.library.database.user.dao.TransitBookmarkDao;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DbModule_ProvideTransitBookmarkDaoFactory implements Factory<TransitBookmarkDao> {
  /**
   * Read on each get() call, and this factory caches no DAO.
   */
  private final Provider<UserDatabase> userDatabaseProvider;

  private DbModule_ProvideTransitBookmarkDaoFactory(Provider<UserDatabase> userDatabaseProvider) {
    this.userDatabaseProvider = userDatabaseProvider;
  }

  @Override
  public TransitBookmarkDao get() {
    return provideTransitBookmarkDao(userDatabaseProvider.get());
  }

  public static DbModule_ProvideTransitBookmarkDaoFactory create(
      Provider<UserDatabase> userDatabaseProvider) {
    return new DbModule_ProvideTransitBookmarkDaoFactory(userDatabaseProvider);
  }

  public static TransitBookmarkDao provideTransitBookmarkDao(UserDatabase userDatabase) {
    // A null from the module raises a NullPointerException here rather than reaching the injection
    // site.
    return Preconditions.checkNotNullFromProvides(DbModule.INSTANCE.provideTransitBookmarkDao(userDatabase));
  }
}
