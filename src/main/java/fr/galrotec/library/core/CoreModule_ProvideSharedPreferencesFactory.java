/*
 * Supplies the unqualified SharedPreferences that the AppGuid, launch count and push token
 * factories take as input. get resolves a Context from its provider and passes it to
 * CoreModule.provideSharedPreferences. The Singleton scope in the metadata is not applied inside
 * this class, because each get reaches the module again.
 */
package fr.galrotec.library.core;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CoreModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  private CoreModule_ProvideSharedPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(contextProvider.get());
  }

  public static CoreModule_ProvideSharedPreferencesFactory create(
      Provider<Context> contextProvider) {
    return new CoreModule_ProvideSharedPreferencesFactory(contextProvider);
  }

  public static SharedPreferences provideSharedPreferences(Context context) {
    // A null SharedPreferences from the module fails here. It never reaches the preference
    // factories that depend on it.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideSharedPreferences(context));
  }
}
