/*
 * Builds the @DisplayCMPDialogHoldBackCount IntPreference. get() fetches a SharedPreferences from
 * the stored provider and forwards it to
 * SmartAlertModule.Companion.provideDisplayCMPDialogHoldBackCount. Because this class keeps no
 * instance, repeated get() calls create new preferences unless the component adds Singleton
 * caching around it.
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
@QualifierMetadata("fr.galrotec.library.smartalert.di.DisplayCMPDialogHoldBackCount")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SmartAlertModule_Companion_ProvideDisplayCMPDialogHoldBackCountFactory implements Factory<IntPreference> {
  // This provider is read only inside get(), so building the factory does not yet require
  // SharedPreferences.
  private final Provider<SharedPreferences> preferencesProvider;

  private SmartAlertModule_Companion_ProvideDisplayCMPDialogHoldBackCountFactory(
      Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public IntPreference get() {
    return provideDisplayCMPDialogHoldBackCount(preferencesProvider.get());
  }

  public static SmartAlertModule_Companion_ProvideDisplayCMPDialogHoldBackCountFactory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new SmartAlertModule_Companion_ProvideDisplayCMPDialogHoldBackCountFactory(preferencesProvider);
  }

  // Callers with a SharedPreferences in hand can use this static entry directly;
  // checkNotNullFromProvides throws NullPointerException when the module method returns null.
  public static IntPreference provideDisplayCMPDialogHoldBackCount(SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(SmartAlertModule.Companion.provideDisplayCMPDialogHoldBackCount(preferences));
  }
}
