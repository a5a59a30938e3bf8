/*
 * Builds the @LastDateTooltipShowed LongPreference. Each get() takes a SharedPreferences from the
 * held provider and passes it to SmartAlertModule.Companion.provideLastDateTooltipShowed. Since
 * this class stores no result, every get() creates a new preference unless the component adds
 * caching for the Singleton scope.
 */
package fr.galrotec.library.smartalert.di;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.LongPreference;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.smartalert.di.LastDateTooltipShowed")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SmartAlertModule_Companion_ProvideLastDateTooltipShowedFactory implements Factory<LongPreference> {
  // This provider is queried once per get() and never at construction, keeping SharedPreferences
  // resolution lazy.
  private final Provider<SharedPreferences> preferencesProvider;

  private SmartAlertModule_Companion_ProvideLastDateTooltipShowedFactory(
      Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LongPreference get() {
    return provideLastDateTooltipShowed(preferencesProvider.get());
  }

  public static SmartAlertModule_Companion_ProvideLastDateTooltipShowedFactory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new SmartAlertModule_Companion_ProvideLastDateTooltipShowedFactory(preferencesProvider);
  }

  // This static entry works without a factory. checkNotNullFromProvides converts a null from the
  // module method into a NullPointerException.
  public static LongPreference provideLastDateTooltipShowed(SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(SmartAlertModule.Companion.provideLastDateTooltipShowed(preferences));
  }
}
