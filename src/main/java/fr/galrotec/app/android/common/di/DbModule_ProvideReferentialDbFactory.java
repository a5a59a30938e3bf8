/*
 * Supplies the ReferentialDatabase, the database type that the autocompletion, public transport
 * and referential DAO factories take through their providers. get resolves the Application and the
 * ReferentialDatabaseInstaller through their providers and passes both to
 * DbModule.provideReferentialDb, whose result is checked for null. create and the constructor only
 * store the providers. The Singleton scope metadata lets Dagger keep one database instance.
 */
package fr.galrotec.app.android.common.di;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.app.android.common.persistence.db.ReferentialDatabase;
import fr.galrotec.feature.referential.ReferentialDatabaseInstaller;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DbModule_ProvideReferentialDbFactory
    implements Factory<ReferentialDatabase> {
  private final Provider<Application> appProvider;

  private final Provider<ReferentialDatabaseInstaller> referentialDatabaseInstallerProvider;

  public DbModule_ProvideReferentialDbFactory(
      Provider<Application> appProvider,
      Provider<ReferentialDatabaseInstaller> referentialDatabaseInstallerProvider) {
    this.appProvider = appProvider;
    this.referentialDatabaseInstallerProvider = referentialDatabaseInstallerProvider;
  }

  @Override
  public ReferentialDatabase get() {
    // The Application is resolved before the installer, following Java's left-to-right argument
    // evaluation.
    return provideReferentialDb(
        this.appProvider.get(), this.referentialDatabaseInstallerProvider.get());
  }

  public static DbModule_ProvideReferentialDbFactory create(
      Provider<Application> appProvider,
      Provider<ReferentialDatabaseInstaller> referentialDatabaseInstallerProvider) {
    return new DbModule_ProvideReferentialDbFactory(
        appProvider, referentialDatabaseInstallerProvider);
  }

  public static ReferentialDatabase provideReferentialDb(
      Application app, ReferentialDatabaseInstaller referentialDatabaseInstaller) {
    // A null database from DbModule raises a NullPointerException here, so the DAO factories never
    // receive a null ReferentialDatabase.
    return Preconditions.checkNotNullFromProvides(
        DbModule.INSTANCE.provideReferentialDb(app, referentialDatabaseInstaller));
  }
}
