/*
 * Supplies the AuthenticationDao binding from the UserDatabase; this is the DAO type that
 * TrackingAuthSubscription_Factory takes through its provider. get fetches the database on each
 * call and routes through the static provideAuthenticationDao, which calls DbModule. The Singleton
 * scope metadata, not this class, governs whether Dagger reuses the result.
 */
package fr.galrotec.app.android.common.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.app.android.common.persistence.db.UserDatabase;
import fr.galrotec.library.database.user.dao.AuthenticationDao;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DbModule_ProvideAuthenticationDaoFactory implements Factory<AuthenticationDao> {
  private final Provider<UserDatabase> userDatabaseProvider;

  public DbModule_ProvideAuthenticationDaoFactory(Provider<UserDatabase> userDatabaseProvider) {
    this.userDatabaseProvider = userDatabaseProvider;
  }

  @Override
  public AuthenticationDao get() {
    return provideAuthenticationDao(this.userDatabaseProvider.get());
  }

  public static DbModule_ProvideAuthenticationDaoFactory create(Provider<UserDatabase> userDatabaseProvider) {
    return new DbModule_ProvideAuthenticationDaoFactory(userDatabaseProvider);
  }

  public static AuthenticationDao provideAuthenticationDao(UserDatabase userDatabase) {
    // A null from DbModule becomes a NullPointerException here rather than a null reaching
    // consumers such as TrackingAuthSubscription.
    return Preconditions.checkNotNullFromProvides(
        DbModule.INSTANCE.provideAuthenticationDao(userDatabase));
  }
}
