/*
 * Supplies CachedGeneralPlanDescriptorDao, taken from the user database through the DbModule
 * singleton object. get resolves UserDatabase from its provider on every call and passes it to the
 * static helper. Callers that already hold a database can use that helper directly. Reuse of a
 * single instance comes from the component, since the factory itself never caches.
 */
package fr.galrotec.app.android.common.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.app.android.common.persistence.db.UserDatabase;
import fr.galrotec.library.database.user.dao.CachedGeneralPlanDescriptorDao;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DbModule_ProvideCachedGeneralPlanDescriptorDaoFactory implements Factory<CachedGeneralPlanDescriptorDao> {
  private final Provider<UserDatabase> userDatabaseProvider;

  private DbModule_ProvideCachedGeneralPlanDescriptorDaoFactory(
      Provider<UserDatabase> userDatabaseProvider) {
    this.userDatabaseProvider = userDatabaseProvider;
  }

  @Override
  public CachedGeneralPlanDescriptorDao get() {
    return provideCachedGeneralPlanDescriptorDao(userDatabaseProvider.get());
  }

  public static DbModule_ProvideCachedGeneralPlanDescriptorDaoFactory create(
      Provider<UserDatabase> userDatabaseProvider) {
    return new DbModule_ProvideCachedGeneralPlanDescriptorDaoFactory(userDatabaseProvider);
  }

  public static CachedGeneralPlanDescriptorDao provideCachedGeneralPlanDescriptorDao(
      UserDatabase userDatabase) {
    // Rejects a null DAO from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(DbModule.INSTANCE.provideCachedGeneralPlanDescriptorDao(userDatabase));
  }
}
