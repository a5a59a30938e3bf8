/*
 * Builds the @DisplaySuspendedStatusDialogHoldBackCount IntPreference. Each get() pulls a
 * SharedPreferences from the held provider and passes it to
 * SmartAlertModule.Companion.provideDisplaySuspendedStatusDialogHoldBackCount. This factory stores
 * no result, so the single-instance guarantee implied by the Singleton scope metadata depends on
 * how the component wraps it.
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
@QualifierMetadata("fr.galrotec.library.smartalert.di.DisplaySuspendedStatusDialogHoldBackCount")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SmartAlertModule_Companion_ProvideDisplaySuspendedStatusDialogHoldBackCountFactory implements Factory<IntPreference> {
  // The provider is consulted lazily, once per get() call, not when the factory is created.
  private final Provider<SharedPreferences> preferencesProvider;

  private SmartAlertModule_Companion_ProvideDisplaySuspendedStatusDialogHoldBackCountFactory(
      Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public IntPreference get() {
    return provideDisplaySuspendedStatusDialogHoldBackCount(preferencesProvider.get());
  }

  public static SmartAlertModule_Companion_ProvideDisplaySuspendedStatusDialogHoldBackCountFactory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new SmartAlertModule_Companion_ProvideDisplaySuspendedStatusDialogHoldBackCountFactory(preferencesProvider);
  }

  // This static entry works without a factory instance. checkNotNullFromProvides rejects a null
  // from the module method by throwing NullPointerException.
  public static IntPreference provideDisplaySuspendedStatusDialogHoldBackCount(
      SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(SmartAlertModule.Companion.provideDisplaySuspendedStatusDialogHoldBackCount(preferences));
  }
}
