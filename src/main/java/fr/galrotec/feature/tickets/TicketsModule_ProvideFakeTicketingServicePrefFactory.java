/*
 * Supplies the StringPreference bound under TicketsModule's FakeTicketingServiceQualifier. get()
 * takes SharedPreferences from its provider and hands it to provideFakeTicketingServicePref, which
 * delegates to the method of the same name on the TicketsModule singleton.
 */
package fr.galrotec.feature.tickets;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.StringPreference;

import javax.inject.Provider;

/**
 * The Singleton scope metadata lets the component keep and reuse one preference. get() itself
 * calls the module method again on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.feature.tickets.TicketsModule.FakeTicketingServiceQualifier")
@DaggerGenerated
public final class TicketsModule_ProvideFakeTicketingServicePrefFactory implements Factory<StringPreference> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public TicketsModule_ProvideFakeTicketingServicePrefFactory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public StringPreference get() {
    return provideFakeTicketingServicePref(sharedPreferencesProvider.get());
  }

  public static TicketsModule_ProvideFakeTicketingServicePrefFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new TicketsModule_ProvideFakeTicketingServicePrefFactory(sharedPreferencesProvider);
  }

  public static StringPreference provideFakeTicketingServicePref(
      SharedPreferences sharedPreferences) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // missing preference fails here rather than at its first use.
    return Preconditions.checkNotNullFromProvides(TicketsModule.INSTANCE.provideFakeTicketingServicePref(sharedPreferences));
  }
}
