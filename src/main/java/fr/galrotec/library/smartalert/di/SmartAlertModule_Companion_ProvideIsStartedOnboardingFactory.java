/*
 * Builds the @IsStartedOnboarding BooleanPreference. get() obtains a SharedPreferences from the
 * stored provider and forwards it to SmartAlertModule.Companion.provideIsStartedOnboarding. No
 * instance is kept here, so single-instance behaviour under the Singleton scope metadata has to be
 * supplied by the component around this factory.
 */
package fr.galrotec.library.smartalert.di;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.BooleanPreference;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.smartalert.di.IsStartedOnboarding")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SmartAlertModule_Companion_ProvideIsStartedOnboardingFactory implements Factory<BooleanPreference> {
  private final Provider<SharedPreferences> preferencesProvider;

  // The constructor is private, so instances exist only through create().
  private SmartAlertModule_Companion_ProvideIsStartedOnboardingFactory(
      Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    return provideIsStartedOnboarding(preferencesProvider.get());
  }

  public static SmartAlertModule_Companion_ProvideIsStartedOnboardingFactory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new SmartAlertModule_Companion_ProvideIsStartedOnboardingFactory(preferencesProvider);
  }

  // This static entry needs no factory instance. checkNotNullFromProvides throws
  // NullPointerException if the module method yields null.
  public static BooleanPreference provideIsStartedOnboarding(SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(SmartAlertModule.Companion.provideIsStartedOnboarding(preferences));
  }
}
