/*
 * Exposes the StringSetPreference for ticketing eligible supports, built from SharedPreferences by
 * the static INSTANCE of TicketsPreferenceModule. get() fetches the SharedPreferences from its
 * provider and delegates to the static provide method, which rejects a null result.
 */
package fr.galrotec.library.tickets.data.di;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.StringSetPreference;

import javax.inject.Provider;

/**
 * The qualifier recorded here separates this StringSetPreference binding from any other of the
 * same type, so an injection site must carry the TicketingEligibleSupports qualifier to receive
 * it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.tickets.data.pref.TicketingEligibleSupports")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TicketsPreferenceModule_ProvideTicketingEligibleSupportsFactory implements Factory<StringSetPreference> {
  private final Provider<SharedPreferences> preferencesProvider;

  public TicketsPreferenceModule_ProvideTicketingEligibleSupportsFactory(
      Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public StringSetPreference get() {
    return provideTicketingEligibleSupports(preferencesProvider.get());
  }

  public static TicketsPreferenceModule_ProvideTicketingEligibleSupportsFactory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new TicketsPreferenceModule_ProvideTicketingEligibleSupportsFactory(preferencesProvider);
  }

  public static StringSetPreference provideTicketingEligibleSupports(
      SharedPreferences preferences) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null preference fails here rather than at its first use.
    return Preconditions.checkNotNullFromProvides(TicketsPreferenceModule.INSTANCE.provideTicketingEligibleSupports(preferences));
  }
}
