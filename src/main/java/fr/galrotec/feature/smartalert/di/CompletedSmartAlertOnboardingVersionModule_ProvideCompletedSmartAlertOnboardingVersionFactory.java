/*
 * Supplies the IntPreference qualified as the completed smart alert onboarding version. get()
 * takes SharedPreferences from its provider and passes it to the module object's provider method,
 * which builds the preference. The static method lets a caller do the same with a
 * SharedPreferences it already holds.
 */
package fr.galrotec.feature.smartalert.di;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.IntPreference;

import javax.inject.Provider;

/**
 * The Singleton scope recorded here applies to the binding as a whole. This factory does not
 * cache, so each get() calls the module again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.feature.smartalert.di.CompletedSmartAlertOnboardingVersionModule.CompletedSmartAlertOnboardingVersion")
@DaggerGenerated
public final class CompletedSmartAlertOnboardingVersionModule_ProvideCompletedSmartAlertOnboardingVersionFactory implements Factory<IntPreference> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public CompletedSmartAlertOnboardingVersionModule_ProvideCompletedSmartAlertOnboardingVersionFactory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public IntPreference get() {
    return provideCompletedSmartAlertOnboardingVersion(sharedPreferencesProvider.get());
  }

  public static CompletedSmartAlertOnboardingVersionModule_ProvideCompletedSmartAlertOnboardingVersionFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new CompletedSmartAlertOnboardingVersionModule_ProvideCompletedSmartAlertOnboardingVersionFactory(sharedPreferencesProvider);
  }

  public static IntPreference provideCompletedSmartAlertOnboardingVersion(
      SharedPreferences sharedPreferences) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // missing preference fails here rather than later in a consumer.
    return Preconditions.checkNotNullFromProvides(CompletedSmartAlertOnboardingVersionModule.INSTANCE.provideCompletedSmartAlertOnboardingVersion(sharedPreferences));
  }
}
