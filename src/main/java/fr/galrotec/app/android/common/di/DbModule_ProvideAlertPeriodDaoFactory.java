/*
 * Supplies the AlertPeriodDao binding by handing the UserDatabase taken from a provider to
 * DbModule.provideAlertPeriodDao. get resolves the database on each call and delegates to the
 * static provideAlertPeriodDao. The factory caches no DAO itself; the Singleton scope metadata is
 * what Dagger reads to decide reuse.
 */
package fr.galrotec.app.android.common.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.app.android.common.persistence.db.UserDatabase;
import fr.galrotec.library.database.user.dao.AlertPeriodDao;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DbModule_ProvideAlertPeriodDaoFactory implements Factory<AlertPeriodDao> {
  private final Provider<UserDatabase> userDatabaseProvider;

  public DbModule_ProvideAlertPeriodDaoFactory(Provider<UserDatabase> userDatabaseProvider) {
    this.userDatabaseProvider = userDatabaseProvider;
  }

  @Override
  public AlertPeriodDao get() {
    return provideAlertPeriodDao(this.userDatabaseProvider.get());
  }

  public static DbModule_ProvideAlertPeriodDaoFactory create(Provider<UserDatabase> userDatabaseProvider) {
    return new DbModule_ProvideAlertPeriodDaoFactory(userDatabaseProvider);
  }

  public static AlertPeriodDao provideAlertPeriodDao(UserDatabase userDatabase) {
    // Throws a NullPointerException if DbModule returns null, so no consumer receives a null DAO.
    return Preconditions.checkNotNullFromProvides(
        DbModule.INSTANCE.provideAlertPeriodDao(userDatabase));
  }
}
