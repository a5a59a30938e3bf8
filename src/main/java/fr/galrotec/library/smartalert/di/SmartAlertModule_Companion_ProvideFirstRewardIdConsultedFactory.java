/*
 * Builds the @FirstRewardIdConsulted StringPreference. get() fetches a SharedPreferences from the
 * held provider and hands it to SmartAlertModule.Companion.provideFirstRewardIdConsulted. No
 * caching happens in this class, so each get() builds anew; Singleton scoping, if applied, comes
 * from the component that wraps the factory.
 */
package fr.galrotec.library.smartalert.di;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.StringPreference;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.smartalert.di.FirstRewardIdConsulted")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SmartAlertModule_Companion_ProvideFirstRewardIdConsultedFactory implements Factory<StringPreference> {
  private final Provider<SharedPreferences> preferencesProvider;

  // The constructor is private, so every instance comes from create(), which just stores the
  // provider.
  private SmartAlertModule_Companion_ProvideFirstRewardIdConsultedFactory(
      Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public StringPreference get() {
    return provideFirstRewardIdConsulted(preferencesProvider.get());
  }

  public static SmartAlertModule_Companion_ProvideFirstRewardIdConsultedFactory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new SmartAlertModule_Companion_ProvideFirstRewardIdConsultedFactory(preferencesProvider);
  }

  // This static entry needs no factory. checkNotNullFromProvides turns a null from the module
  // method into a NullPointerException.
  public static StringPreference provideFirstRewardIdConsulted(SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(SmartAlertModule.Companion.provideFirstRewardIdConsulted(preferences));
  }
}
