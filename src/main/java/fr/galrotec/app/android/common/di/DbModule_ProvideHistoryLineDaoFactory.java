/*
 * Supplies HistoryLineDao by handing the UserDatabase from its provider to the DbModule singleton
 * object. The factory holds only that provider and never caches the DAO. Sharing one instance
 * under the recorded Singleton scope is left to the component.
 */
package fr.galrotec.app.android.common.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.app.android.common.persistence.db.UserDatabase;
import fr.galrotec.library.database.user.dao.HistoryLineDao;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DbModule_ProvideHistoryLineDaoFactory implements Factory<HistoryLineDao> {
  private final Provider<UserDatabase> userDatabaseProvider;

  private DbModule_ProvideHistoryLineDaoFactory(Provider<UserDatabase> userDatabaseProvider) {
    this.userDatabaseProvider = userDatabaseProvider;
  }

  @Override
  public HistoryLineDao get() {
    return provideHistoryLineDao(userDatabaseProvider.get());
  }

  public static DbModule_ProvideHistoryLineDaoFactory create(
      Provider<UserDatabase> userDatabaseProvider) {
    return new DbModule_ProvideHistoryLineDaoFactory(userDatabaseProvider);
  }

  public static HistoryLineDao provideHistoryLineDao(UserDatabase userDatabase) {
    // A null from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(DbModule.INSTANCE.provideHistoryLineDao(userDatabase));
  }
}
