/*
 * Supplies the ReferentialDao binding by resolving the ReferentialDatabase and asking DbModule for
 * its DAO. The constructor and create store the provider without calling it, so the database is
 * first requested inside get. The static provideReferentialDao performs the DbModule call and the
 * null check, and the Singleton scope metadata governs reuse.
 */
package fr.galrotec.app.android.common.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.app.android.common.persistence.db.ReferentialDatabase;
import fr.galrotec.library.database.referential.dao.ReferentialDao;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DbModule_ProvideReferentialDaoFactory implements Factory<ReferentialDao> {
  private final Provider<ReferentialDatabase> referentialDatabaseProvider;

  public DbModule_ProvideReferentialDaoFactory(
      Provider<ReferentialDatabase> referentialDatabaseProvider) {
    this.referentialDatabaseProvider = referentialDatabaseProvider;
  }

  @Override
  public ReferentialDao get() {
    // The database provider is called again each time get runs.
    return provideReferentialDao(this.referentialDatabaseProvider.get());
  }

  public static DbModule_ProvideReferentialDaoFactory create(
      Provider<ReferentialDatabase> referentialDatabaseProvider) {
    return new DbModule_ProvideReferentialDaoFactory(referentialDatabaseProvider);
  }

  public static ReferentialDao provideReferentialDao(ReferentialDatabase referentialDatabase) {
    // Converts a null DAO from DbModule into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        DbModule.INSTANCE.provideReferentialDao(referentialDatabase));
  }
}
