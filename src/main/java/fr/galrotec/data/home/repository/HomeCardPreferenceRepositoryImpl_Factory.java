/*
 * Builds HomeCardPreferenceRepositoryImpl objects from raw SharedPreferences plus two
 * LongPreference values. The qualifier list names HideTicketsReminderUntilTimeStamp and
 * CommunicationCardVersion, which lets the injector tell the two same-typed LongPreference
 * arguments apart. create stores the three providers, get resolves them in constructor order, and
 * newInstance calls the constructor. A singleton scope is recorded for the repository itself.
 */
package fr.galrotec.data.home.repository;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.LongPreference;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "fr.galrotec.data.home.HomeDataModule.HideTicketsReminderUntilTimeStamp",
    "fr.galrotec.data.home.HomeDataModule.CommunicationCardVersion"
})
@DaggerGenerated
public final class HomeCardPreferenceRepositoryImpl_Factory implements Factory<HomeCardPreferenceRepositoryImpl> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  // Must be wired to the HideTicketsReminderUntilTimeStamp binding; swapping it with the next
  // field would still compile, since both have the same type, yet each preference would reach the
  // wrong parameter.
  private final Provider<LongPreference> hideTicketsReminderUntilTimeStampProvider;

  private final Provider<LongPreference> communicationCardVersionProvider;

  private HomeCardPreferenceRepositoryImpl_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LongPreference> hideTicketsReminderUntilTimeStampProvider,
      Provider<LongPreference> communicationCardVersionProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.hideTicketsReminderUntilTimeStampProvider = hideTicketsReminderUntilTimeStampProvider;
    this.communicationCardVersionProvider = communicationCardVersionProvider;
  }

  @Override
  public HomeCardPreferenceRepositoryImpl get() {
    // Argument order follows the constructor: shared preferences, then the reminder timestamp
    // preference, then the card version preference.
    return newInstance(sharedPreferencesProvider.get(), hideTicketsReminderUntilTimeStampProvider.get(), communicationCardVersionProvider.get());
  }

  public static HomeCardPreferenceRepositoryImpl_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LongPreference> hideTicketsReminderUntilTimeStampProvider,
      Provider<LongPreference> communicationCardVersionProvider) {
    return new HomeCardPreferenceRepositoryImpl_Factory(sharedPreferencesProvider, hideTicketsReminderUntilTimeStampProvider, communicationCardVersionProvider);
  }

  public static HomeCardPreferenceRepositoryImpl newInstance(
      SharedPreferences sharedPreferences,
      LongPreference hideTicketsReminderUntilTimeStamp,
      LongPreference communicationCardVersion) {
    return new HomeCardPreferenceRepositoryImpl(sharedPreferences, hideTicketsReminderUntilTimeStamp, communicationCardVersion);
  }
}
