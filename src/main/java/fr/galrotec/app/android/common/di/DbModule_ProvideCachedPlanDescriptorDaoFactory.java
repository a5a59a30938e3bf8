/*
 * Supplies CachedPlanDescriptorDao from the user database through the DbModule singleton object.
 * create stores the database provider, and get resolves it and calls the static helper. The
 * recorded Singleton scope is applied by the component, not here, since each get reaches the
 * module again.
 */
package fr.galrotec.app.android.common.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.app.android.common.persistence.db.UserDatabase;
import fr.galrotec.library.database.user.dao.CachedPlanDescriptorDao;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DbModule_ProvideCachedPlanDescriptorDaoFactory implements Factory<CachedPlanDescriptorDao> {
  private final Provider<UserDatabase> userDatabaseProvider;

  private DbModule_ProvideCachedPlanDescriptorDaoFactory(
      Provider<UserDatabase> userDatabaseProvider) {
    this.userDatabaseProvider = userDatabaseProvider;
  }

  @Override
  public CachedPlanDescriptorDao get() {
    return provideCachedPlanDescriptorDao(userDatabaseProvider.get());
  }

  public static DbModule_ProvideCachedPlanDescriptorDaoFactory create(
      Provider<UserDatabase> userDatabaseProvider) {
    return new DbModule_ProvideCachedPlanDescriptorDaoFactory(userDatabaseProvider);
  }

  public static CachedPlanDescriptorDao provideCachedPlanDescriptorDao(UserDatabase userDatabase) {
    // A null result from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(DbModule.INSTANCE.provideCachedPlanDescriptorDao(userDatabase));
  }
}
