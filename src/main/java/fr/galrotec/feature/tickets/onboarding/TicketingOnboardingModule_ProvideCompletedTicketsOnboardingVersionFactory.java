/*
 * Supplies the IntPreference qualified as the completed tickets onboarding version, built from
 * SharedPreferences obtained through a provider. get resolves the SharedPreferences on each call
 * and delegates to the static method, which asks the onboarding module for the preference.
 */
package fr.galrotec.feature.tickets.onboarding;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.IntPreference;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.feature.tickets.onboarding.TicketingOnboardingModule.CompletedTicketsOnboardingVersion")
@DaggerGenerated
public final class TicketingOnboardingModule_ProvideCompletedTicketsOnboardingVersionFactory implements Factory<IntPreference> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public TicketingOnboardingModule_ProvideCompletedTicketsOnboardingVersionFactory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public IntPreference get() {
    // Nothing is cached here; the singleton scope recorded above is applied by the component that
    // holds this factory.
    return provideCompletedTicketsOnboardingVersion(sharedPreferencesProvider.get());
  }

  public static TicketingOnboardingModule_ProvideCompletedTicketsOnboardingVersionFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new TicketingOnboardingModule_ProvideCompletedTicketsOnboardingVersionFactory(sharedPreferencesProvider);
  }

  public static IntPreference provideCompletedTicketsOnboardingVersion(
      SharedPreferences sharedPreferences) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null preference.
    return Preconditions.checkNotNullFromProvides(TicketingOnboardingModule.INSTANCE.provideCompletedTicketsOnboardingVersion(sharedPreferences));
  }
}
