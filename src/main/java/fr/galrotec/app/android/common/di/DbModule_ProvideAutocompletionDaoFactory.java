/*
 * Supplies the AutocompletionDao binding, which DbModule derives from the ReferentialDatabase
 * rather than the UserDatabase used for the account and alert DAOs. Each get call resolves the
 * database provider and passes the result to the static provideAutocompletionDao, which checks
 * that the DAO is non-null. The Singleton scope metadata marks the binding for reuse by Dagger.
 */
package fr.galrotec.app.android.common.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.app.android.common.persistence.db.ReferentialDatabase;
import fr.galrotec.library.autocomplete.data.persistence.AutocompletionDao;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DbModule_ProvideAutocompletionDaoFactory
    implements Factory<AutocompletionDao> {
  private final Provider<ReferentialDatabase> referentialDatabaseProvider;

  public DbModule_ProvideAutocompletionDaoFactory(
      Provider<ReferentialDatabase> referentialDatabaseProvider) {
    this.referentialDatabaseProvider = referentialDatabaseProvider;
  }

  @Override
  public AutocompletionDao get() {
    return provideAutocompletionDao(this.referentialDatabaseProvider.get());
  }

  public static DbModule_ProvideAutocompletionDaoFactory create(
      Provider<ReferentialDatabase> referentialDatabaseProvider) {
    return new DbModule_ProvideAutocompletionDaoFactory(referentialDatabaseProvider);
  }

  public static AutocompletionDao provideAutocompletionDao(ReferentialDatabase referentialDatabase) {
    // Throws a NullPointerException when DbModule returns null, so the binding is never null.
    return Preconditions.checkNotNullFromProvides(
        DbModule.INSTANCE.provideAutocompletionDao(referentialDatabase));
  }
}
