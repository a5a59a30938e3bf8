/*
 * Builds HomeCardPreferenceRepository from three inputs: a SharedPreferences and two
 * LongPreference objects that are told apart only by their qualifiers. The component passes three
 * providers to create. Each get call resolves all three providers and hands the values to
 * newInstance, which calls the repository constructor. The static newInstance also lets callers
 * that already hold the values skip the providers.
 */
package fr.galrotec.app.android.home.card.repository;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.LongPreference;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "fr.galrotec.app.android.home.card.HomeCardModule.HideTicketsReminderUntilTimeStamp",
    "fr.galrotec.app.android.home.card.HomeCardModule.CommunicationCardVersion"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeCardPreferenceRepository_Factory implements Factory<HomeCardPreferenceRepository> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  // This field and the next have the same type, LongPreference. The compiler cannot catch a swap,
  // so their order in the constructor and in create must match the repository constructor's
  // parameter order.
  private final Provider<LongPreference> hideTicketsReminderUntilTimeStampProvider;

  // Filled by the third argument, after the timestamp preference. Passing the two LongPreference
  // providers in the wrong order would still compile, but the repository would read the wrong
  // stored value.
  private final Provider<LongPreference> hiddenInfoCardVersionProvider;

  public HomeCardPreferenceRepository_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LongPreference> hideTicketsReminderUntilTimeStampProvider,
      Provider<LongPreference> hiddenInfoCardVersionProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.hideTicketsReminderUntilTimeStampProvider = hideTicketsReminderUntilTimeStampProvider;
    this.hiddenInfoCardVersionProvider = hiddenInfoCardVersionProvider;
  }

  @Override
  public HomeCardPreferenceRepository get() {
    // The three providers are resolved left to right in argument order, once per get call, with no
    // caching in this class.
    return newInstance(sharedPreferencesProvider.get(), hideTicketsReminderUntilTimeStampProvider.get(), hiddenInfoCardVersionProvider.get());
  }

  public static HomeCardPreferenceRepository_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LongPreference> hideTicketsReminderUntilTimeStampProvider,
      Provider<LongPreference> hiddenInfoCardVersionProvider) {
    return new HomeCardPreferenceRepository_Factory(sharedPreferencesProvider, hideTicketsReminderUntilTimeStampProvider, hiddenInfoCardVersionProvider);
  }

  public static HomeCardPreferenceRepository newInstance(SharedPreferences sharedPreferences,
      LongPreference hideTicketsReminderUntilTimeStamp, LongPreference hiddenInfoCardVersion) {
    return new HomeCardPreferenceRepository(sharedPreferences, hideTicketsReminderUntilTimeStamp, hiddenInfoCardVersion);
  }
}
