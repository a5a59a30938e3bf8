/*
 * Supplies a UserDatabaseHelper built from the UserDatabase. get() resolves the database through
 * its provider and passes it to the static provideUserDatabaseHelper, which delegates to the
 * DbModule singleton. The static method also serves callers that already hold a database and want
 * the helper without a factory instance.
 */
package fr.galrotec.app.android.common.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.app.android.common.persistence.db.UserDatabase;
import fr.galrotec.library.database.user.utils.UserDatabaseHelper;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DbModule_ProvideUserDatabaseHelperFactory implements Factory<UserDatabaseHelper> {
  private final Provider<UserDatabase> userDatabaseProvider;

  private DbModule_ProvideUserDatabaseHelperFactory(Provider<UserDatabase> userDatabaseProvider) {
    this.userDatabaseProvider = userDatabaseProvider;
  }

  @Override
  public UserDatabaseHelper get() {
    return provideUserDatabaseHelper(userDatabaseProvider.get());
  }

  public static DbModule_ProvideUserDatabaseHelperFactory create(
      Provider<UserDatabase> userDatabaseProvider) {
    return new DbModule_ProvideUserDatabaseHelperFactory(userDatabaseProvider);
  }

  public static UserDatabaseHelper provideUserDatabaseHelper(UserDatabase userDatabase) {
    // The non-null check turns a null return from the module into an immediate
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(DbModule.INSTANCE.provideUserDatabaseHelper(userDatabase));
  }
}
