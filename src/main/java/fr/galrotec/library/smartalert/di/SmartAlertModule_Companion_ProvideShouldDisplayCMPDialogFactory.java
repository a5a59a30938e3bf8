/*
 * Provides the BooleanPreference qualified as ShouldDisplayCMPDialog from SharedPreferences,
 * delegating to SmartAlertModule.Companion. The Singleton scope metadata marks the binding, but
 * get() itself caches nothing. Each call fetches SharedPreferences again and calls the module
 * method again.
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
@QualifierMetadata("fr.galrotec.library.smartalert.di.ShouldDisplayCMPDialog")
@DaggerGenerated
public final class SmartAlertModule_Companion_ProvideShouldDisplayCMPDialogFactory implements Factory<BooleanPreference> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private SmartAlertModule_Companion_ProvideShouldDisplayCMPDialogFactory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    return provideShouldDisplayCMPDialog(sharedPreferencesProvider.get());
  }

  public static SmartAlertModule_Companion_ProvideShouldDisplayCMPDialogFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SmartAlertModule_Companion_ProvideShouldDisplayCMPDialogFactory(sharedPreferencesProvider);
  }

  /**
   * Shared by get() and by any direct caller. A null result from the module is rejected with an
   * exception rather than returned.
   */
  public static BooleanPreference provideShouldDisplayCMPDialog(
      SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(SmartAlertModule.Companion.provideShouldDisplayCMPDialog(sharedPreferences));
  }
}
