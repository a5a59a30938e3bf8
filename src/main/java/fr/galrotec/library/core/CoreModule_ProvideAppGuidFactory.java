/*
 * Supplies the StringPreference bound under the AppGuid qualifier. It takes SharedPreferences from
 * its provider and passes them to CoreModule.provideAppGuid. The factory itself builds a new
 * result on each get. The Singleton scope named in its metadata is not enforced inside this class.
 */
package fr.galrotec.library.core;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.StringPreference;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.core.prefs.AppGuid")
@DaggerGenerated
public final class CoreModule_ProvideAppGuidFactory implements Factory<StringPreference> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private CoreModule_ProvideAppGuidFactory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public StringPreference get() {
    return provideAppGuid(sharedPreferencesProvider.get());
  }

  public static CoreModule_ProvideAppGuidFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new CoreModule_ProvideAppGuidFactory(sharedPreferencesProvider);
  }

  public static StringPreference provideAppGuid(SharedPreferences sharedPreferences) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null. A
    // null preference therefore never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideAppGuid(sharedPreferences));
  }
}
