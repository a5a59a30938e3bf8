/*
 * Supplies the LocalPublicTransportsDao binding from the ReferentialDatabase. get resolves the
 * database through its provider and calls the static provideLocalPublicTransportsDao, which
 * delegates to DbModule and checks that the DAO is non-null. create and the constructor only store
 * the provider, so the database is first requested when get runs. The Singleton scope metadata
 * tells Dagger to reuse one DAO.
 */
package fr.galrotec.app.android.common.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.app.android.common.persistence.db.ReferentialDatabase;
import fr.galrotec.library.poi.data.datasource.LocalPublicTransportsDao;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DbModule_ProvideLocalPublicTransportsDaoFactory
    implements Factory<LocalPublicTransportsDao> {
  private final Provider<ReferentialDatabase> referentialDatabaseProvider;

  public DbModule_ProvideLocalPublicTransportsDaoFactory(
      Provider<ReferentialDatabase> referentialDatabaseProvider) {
    this.referentialDatabaseProvider = referentialDatabaseProvider;
  }

  @Override
  public LocalPublicTransportsDao get() {
    return provideLocalPublicTransportsDao(this.referentialDatabaseProvider.get());
  }

  public static DbModule_ProvideLocalPublicTransportsDaoFactory create(
      Provider<ReferentialDatabase> referentialDatabaseProvider) {
    return new DbModule_ProvideLocalPublicTransportsDaoFactory(referentialDatabaseProvider);
  }

  public static LocalPublicTransportsDao provideLocalPublicTransportsDao(
      ReferentialDatabase referentialDatabase) {
    // A null DAO from DbModule triggers a NullPointerException at this point instead of surfacing
    // later in a consumer.
    return Preconditions.checkNotNullFromProvides(
        DbModule.INSTANCE.provideLocalPublicTransportsDao(referentialDatabase));
  }
}
