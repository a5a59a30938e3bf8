/*
 * Provides the LongPreference qualified as HideTicketsReminderUntilTimeStamp, built from
 * SharedPreferences just like the communication card version. get resolves SharedPreferences and
 * delegates to the static provider method, which forwards to HomeDataModule.Companion. The
 * separate qualifier keeps this preference apart from the module's other LongPreference binding,
 * since both have the same type.
 */
package fr.galrotec.data.home;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.LongPreference;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.data.home.HomeDataModule.HideTicketsReminderUntilTimeStamp")
@DaggerGenerated
public final class HomeDataModule_Companion_ProvideHideTicketsReminderUntilTimeStampFactory implements Factory<LongPreference> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private HomeDataModule_Companion_ProvideHideTicketsReminderUntilTimeStampFactory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public LongPreference get() {
    return provideHideTicketsReminderUntilTimeStamp(sharedPreferencesProvider.get());
  }

  public static HomeDataModule_Companion_ProvideHideTicketsReminderUntilTimeStampFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new HomeDataModule_Companion_ProvideHideTicketsReminderUntilTimeStampFactory(sharedPreferencesProvider);
  }

  public static LongPreference provideHideTicketsReminderUntilTimeStamp(SharedPreferences sharedPreferences) {
    // Throws on a null result from the module method, so consumers of the qualified binding never
    // receive null.
    return Preconditions.checkNotNullFromProvides(HomeDataModule.Companion.provideHideTicketsReminderUntilTimeStamp(sharedPreferences));
  }
}
