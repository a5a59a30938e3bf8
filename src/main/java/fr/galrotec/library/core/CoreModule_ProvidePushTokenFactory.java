/*
 * Supplies the StringPreference bound under the PushToken qualifier. It uses the same
 * SharedPreferences input as the AppGuid factory. get fetches SharedPreferences from the provider
 * and passes it to CoreModule.providePushToken. The qualifier keeps this binding apart from the
 * AppGuid StringPreference even though both share one type. The factory does no caching of its
 * own.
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
@QualifierMetadata("fr.galrotec.library.core.prefs.PushToken")
@DaggerGenerated
public final class CoreModule_ProvidePushTokenFactory implements Factory<StringPreference> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private CoreModule_ProvidePushTokenFactory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public StringPreference get() {
    return providePushToken(sharedPreferencesProvider.get());
  }

  public static CoreModule_ProvidePushTokenFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new CoreModule_ProvidePushTokenFactory(sharedPreferencesProvider);
  }

  public static StringPreference providePushToken(SharedPreferences sharedPreferences) {
    // checkNotNullFromProvides converts a null module result into a NullPointerException at
    // provision time.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.providePushToken(sharedPreferences));
  }
}
