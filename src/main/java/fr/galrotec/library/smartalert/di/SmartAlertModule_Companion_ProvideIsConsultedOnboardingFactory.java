/*
 * Builds the @IsConsultedOnboarding BooleanPreference by passing a SharedPreferences, fetched from
 * the held provider on each get(), to SmartAlertModule.Companion.provideIsConsultedOnboarding.
 * This class caches nothing, so repeated get() calls reach the module method each time unless the
 * component applies the Singleton scope.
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
@QualifierMetadata("fr.galrotec.library.smartalert.di.IsConsultedOnboarding")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SmartAlertModule_Companion_ProvideIsConsultedOnboardingFactory implements Factory<BooleanPreference> {
  // The provider is read inside get() rather than in the constructor, which defers resolving
  // SharedPreferences until a value is requested.
  private final Provider<SharedPreferences> preferencesProvider;

  private SmartAlertModule_Companion_ProvideIsConsultedOnboardingFactory(
      Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    return provideIsConsultedOnboarding(preferencesProvider.get());
  }

  public static SmartAlertModule_Companion_ProvideIsConsultedOnboardingFactory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new SmartAlertModule_Companion_ProvideIsConsultedOnboardingFactory(preferencesProvider);
  }

  // This static entry can be used without a factory. A null return from the module method raises
  // NullPointerException through checkNotNullFromProvides.
  public static BooleanPreference provideIsConsultedOnboarding(SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(SmartAlertModule.Companion.provideIsConsultedOnboarding(preferences));
  }
}
