/*
 * Supplies a HistoryPointDao by taking a UserDatabase from its provider and handing it to the
 * DbModule singleton's provideHistoryPointDao. Instances come only from create(), and get()
 * resolves the database anew on each call and keeps nothing between calls.
 */
package fr.galrotec.app.android.common.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.app.android.common.persistence.db.UserDatabase;
import fr.galrotec.library.database.user.dao.HistoryPointDao;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DbModule_ProvideHistoryPointDaoFactory implements Factory<HistoryPointDao> {
  private final Provider<UserDatabase> userDatabaseProvider;

  private DbModule_ProvideHistoryPointDaoFactory(Provider<UserDatabase> userDatabaseProvider) {
    this.userDatabaseProvider = userDatabaseProvider;
  }

  @Override
  public HistoryPointDao get() {
    return provideHistoryPointDao(userDatabaseProvider.get());
  }

  public static DbModule_ProvideHistoryPointDaoFactory create(
      Provider<UserDatabase> userDatabaseProvider) {
    return new DbModule_ProvideHistoryPointDaoFactory(userDatabaseProvider);
  }

  public static HistoryPointDao provideHistoryPointDao(UserDatabase userDatabase) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so this
    // method never hands out null.
    return Preconditions.checkNotNullFromProvides(DbModule.INSTANCE.provideHistoryPointDao(userDatabase));
  }
}
