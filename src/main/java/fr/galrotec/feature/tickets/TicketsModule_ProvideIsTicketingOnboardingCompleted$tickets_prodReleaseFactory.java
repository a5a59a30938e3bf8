/*
 * Supplies the BooleanPreference bound under the IsTicketingOnboardingCompleted qualifier. get()
 * fetches SharedPreferences from the provider and passes it to the static provide method, which
 * forwards it to the TicketsModule singleton and returns that module's preference unchanged.
 */
package fr.galrotec.feature.tickets;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.BooleanPreference;

import javax.inject.Provider;

/**
 * Singleton scope metadata lets the component cache the result. Without that caching, each get()
 * would ask the module to build another preference over the same SharedPreferences.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.feature.tickets.TicketsModule.IsTicketingOnboardingCompleted")
@DaggerGenerated
public final class TicketsModule_ProvideIsTicketingOnboardingCompleted$tickets_prodReleaseFactory implements Factory<BooleanPreference> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public TicketsModule_ProvideIsTicketingOnboardingCompleted$tickets_prodReleaseFactory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    // The provider is asked for SharedPreferences each time, so what this preference is built over
    // comes from that binding.
    return provideIsTicketingOnboardingCompleted$tickets_prodRelease(sharedPreferencesProvider.get());
  }

  public static TicketsModule_ProvideIsTicketingOnboardingCompleted$tickets_prodReleaseFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new TicketsModule_ProvideIsTicketingOnboardingCompleted$tickets_prodReleaseFactory(sharedPreferencesProvider);
  }

  public static BooleanPreference provideIsTicketingOnboardingCompleted$tickets_prodRelease(
      SharedPreferences sharedPreferences) {
    // A null return from the module throws a NullPointerException here, so injected code never
    // receives a null BooleanPreference.
    return Preconditions.checkNotNullFromProvides(TicketsModule.INSTANCE.provideIsTicketingOnboardingCompleted$tickets_prodRelease(sharedPreferences));
  }
}
