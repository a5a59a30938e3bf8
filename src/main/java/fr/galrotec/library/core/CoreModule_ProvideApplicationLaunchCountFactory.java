/*
 * Supplies the LongPreference bound under the ApplicationLaunchCount qualifier. get resolves
 * SharedPreferences from the stored provider and passes it to
 * CoreModule.provideApplicationLaunchCount through the static helper. The helper can also be
 * called without a factory instance. Nothing is cached here, so any single shared instance depends
 * on the Singleton scope being applied outside this class.
 */
package fr.galrotec.library.core;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.LongPreference;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.core.prefs.ApplicationLaunchCount")
@DaggerGenerated
public final class CoreModule_ProvideApplicationLaunchCountFactory implements Factory<LongPreference> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private CoreModule_ProvideApplicationLaunchCountFactory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public LongPreference get() {
    return provideApplicationLaunchCount(sharedPreferencesProvider.get());
  }

  public static CoreModule_ProvideApplicationLaunchCountFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new CoreModule_ProvideApplicationLaunchCountFactory(sharedPreferencesProvider);
  }

  public static LongPreference provideApplicationLaunchCount(SharedPreferences sharedPreferences) {
    // A null result from the module fails here with a NullPointerException, not later where the
    // launch count is read.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideApplicationLaunchCount(sharedPreferences));
  }
}
