/*
 * Builds the @OnboardingVersion IntPreference by passing a SharedPreferences, taken from the held
 * provider on every get(), to SmartAlertModule.Companion.provideOnboardingVersion. Nothing is
 * cached here, so the single instance implied by the Singleton scope metadata relies on the
 * component that wraps this factory.
 */
package fr.galrotec.library.smartalert.di;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.IntPreference;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.smartalert.di.OnboardingVersion")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SmartAlertModule_Companion_ProvideOnboardingVersionFactory implements Factory<IntPreference> {
  // The provider is read lazily inside get(), so creating the factory does not touch
  // SharedPreferences.
  private final Provider<SharedPreferences> preferencesProvider;

  private SmartAlertModule_Companion_ProvideOnboardingVersionFactory(
      Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public IntPreference get() {
    return provideOnboardingVersion(preferencesProvider.get());
  }

  public static SmartAlertModule_Companion_ProvideOnboardingVersionFactory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new SmartAlertModule_Companion_ProvideOnboardingVersionFactory(preferencesProvider);
  }

  // This static entry needs no factory. checkNotNullFromProvides throws NullPointerException if
  // the module method returns null.
  public static IntPreference provideOnboardingVersion(SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(SmartAlertModule.Companion.provideOnboardingVersion(preferences));
  }
}
