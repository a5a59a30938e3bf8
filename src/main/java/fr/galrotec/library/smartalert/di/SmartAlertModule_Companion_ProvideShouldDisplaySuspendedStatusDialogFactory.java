/*
 * Provides the BooleanPreference qualified as ShouldDisplaySuspendedStatusDialog. It reads
 * SharedPreferences from its provider on each get() and passes them to SmartAlertModule.Companion.
 * The result is checked for null before it is returned.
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

/**
 * Only this qualifier separates the binding from the ShouldDisplayCMPDialog one, since both yield
 * a BooleanPreference built from SharedPreferences. Dropping or swapping it would make the two
 * injections ambiguous or crossed.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.smartalert.di.ShouldDisplaySuspendedStatusDialog")
@DaggerGenerated
public final class SmartAlertModule_Companion_ProvideShouldDisplaySuspendedStatusDialogFactory implements Factory<BooleanPreference> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private SmartAlertModule_Companion_ProvideShouldDisplaySuspendedStatusDialogFactory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    return provideShouldDisplaySuspendedStatusDialog(sharedPreferencesProvider.get());
  }

  public static SmartAlertModule_Companion_ProvideShouldDisplaySuspendedStatusDialogFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SmartAlertModule_Companion_ProvideShouldDisplaySuspendedStatusDialogFactory(sharedPreferencesProvider);
  }

  public static BooleanPreference provideShouldDisplaySuspendedStatusDialog(
      SharedPreferences sharedPreferences) {
    // Throws instead of returning when the module method yields null.
    return Preconditions.checkNotNullFromProvides(SmartAlertModule.Companion.provideShouldDisplaySuspendedStatusDialog(sharedPreferences));
  }
}
