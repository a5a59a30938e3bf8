/*
 * Supplies the LongPreference marked with the HideTicketingReminderUntilTimeStamp qualifier. It
 * takes SharedPreferences from the injected provider and passes them to HomeCardModule.INSTANCE.
 * Singleton scope is only recorded in the metadata annotations, and get does no caching of its
 * own.
 */
package fr.galrotec.app.android.home.card;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.LongPreference;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.app.android.home.card.HomeCardModule.HideTicketingReminderUntilTimeStamp")
@DaggerGenerated
public final class HomeCardModule_ProvideHideTicketingReminderUntilTimeStampFactory implements Factory<LongPreference> {
  private final Provider<SharedPreferences> prefsProvider;

  public HomeCardModule_ProvideHideTicketingReminderUntilTimeStampFactory(
      Provider<SharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public LongPreference get() {
    // The SharedPreferences are fetched from the provider on each call, not when the factory is
    // constructed.
    return provideHideTicketingReminderUntilTimeStamp(prefsProvider.get());
  }

  public static HomeCardModule_ProvideHideTicketingReminderUntilTimeStampFactory create(
      Provider<SharedPreferences> prefsProvider) {
    return new HomeCardModule_ProvideHideTicketingReminderUntilTimeStampFactory(prefsProvider);
  }

  public static LongPreference provideHideTicketingReminderUntilTimeStamp(SharedPreferences prefs) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
    // preference never reaches injection sites.
    return Preconditions.checkNotNullFromProvides(HomeCardModule.INSTANCE.provideHideTicketingReminderUntilTimeStamp(prefs));
  }
}
