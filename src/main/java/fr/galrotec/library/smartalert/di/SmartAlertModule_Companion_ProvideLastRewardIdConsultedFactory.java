/*
 * Builds the @LastRewardIdConsulted StringPreference. get() pulls a SharedPreferences from the
 * stored provider and hands it to SmartAlertModule.Companion.provideLastRewardIdConsulted. This
 * class holds no instance, so repeated get() calls re-run the module method; any Singleton caching
 * belongs to the component wrapping the factory.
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
@QualifierMetadata("fr.galrotec.library.smartalert.di.LastRewardIdConsulted")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SmartAlertModule_Companion_ProvideLastRewardIdConsultedFactory implements Factory<StringPreference> {
  private final Provider<SharedPreferences> preferencesProvider;

  // The constructor is private, so create() is the only way to obtain an instance.
  private SmartAlertModule_Companion_ProvideLastRewardIdConsultedFactory(
      Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public StringPreference get() {
    return provideLastRewardIdConsulted(preferencesProvider.get());
  }

  public static SmartAlertModule_Companion_ProvideLastRewardIdConsultedFactory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new SmartAlertModule_Companion_ProvideLastRewardIdConsultedFactory(preferencesProvider);
  }

  // This static entry can be called without a factory instance; checkNotNullFromProvides throws
  // NullPointerException when the module method returns null.
  public static StringPreference provideLastRewardIdConsulted(SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(SmartAlertModule.Companion.provideLastRewardIdConsulted(preferences));
  }
}
