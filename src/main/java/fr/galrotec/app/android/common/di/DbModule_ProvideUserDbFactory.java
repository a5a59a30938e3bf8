/*
 * Builds the UserDatabase from the Application and the JsonConverters. get() resolves both
 * providers and passes them to DbModule's provideUserDb, and the UserDatabase it returns is the
 * type the DAO and helper factories in this package take as input. The scope metadata marks the
 * binding as a singleton, but this class keeps no cache of its own, so every get() reaches the
 * module again.
 */
package fr.galrotec.app.android.common.di;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.app.android.common.persistence.db.JsonConverters;
import fr.galrotec.app.android.common.persistence.db.UserDatabase;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DbModule_ProvideUserDbFactory implements Factory<UserDatabase> {
  private final Provider<Application> appProvider;

  private final Provider<JsonConverters> convertersProvider;

  private DbModule_ProvideUserDbFactory(Provider<Application> appProvider,
      Provider<JsonConverters> convertersProvider) {
    this.appProvider = appProvider;
    this.convertersProvider = convertersProvider;
  }

  @Override
  public UserDatabase get() {
    // Java evaluates arguments left to right, so the Application is resolved before the
    // converters.
    return provideUserDb(appProvider.get(), convertersProvider.get());
  }

  public static DbModule_ProvideUserDbFactory create(Provider<Application> appProvider,
      Provider<JsonConverters> convertersProvider) {
    return new DbModule_ProvideUserDbFactory(appProvider, convertersProvider);
  }

  public static UserDatabase provideUserDb(Application app, JsonConverters converters) {
    return Preconditions.checkNotNullFromProvides(DbModule.INSTANCE.provideUserDb(app, converters));
  }
}
