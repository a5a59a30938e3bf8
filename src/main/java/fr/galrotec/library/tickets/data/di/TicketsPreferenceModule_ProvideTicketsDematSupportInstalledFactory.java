/*
 * A Dagger-generated factory that turns the injected SharedPreferences into the StringPreference
 * qualified as DematSupportInstalled. It delegates the actual construction to the single INSTANCE
 * of TicketsPreferenceModule.
 */
package fr.galrotec.library.tickets.data.di;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.StringPreference;

/**
 * The qualifier metadata separates this StringPreference from any other StringPreference in the
 * graph. An injection site must carry the DematSupportInstalled qualifier to receive it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.tickets.data.pref.DematSupportInstalled")
@DaggerGenerated
public final class TicketsPreferenceModule_ProvideTicketsDematSupportInstalledFactory implements Factory<StringPreference> {
  private final Provider<SharedPreferences> preferencesProvider;

  private TicketsPreferenceModule_ProvideTicketsDematSupportInstalledFactory(
      Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public StringPreference get() {
    // SharedPreferences is pulled from the provider at call time rather than at construction, so
    // the factory can be created before the preferences exist.
    return provideTicketsDematSupportInstalled(preferencesProvider.get());
  }

  public static TicketsPreferenceModule_ProvideTicketsDematSupportInstalledFactory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new TicketsPreferenceModule_ProvideTicketsDematSupportInstalledFactory(preferencesProvider);
  }

  /**
   * The static form lets the generated component call the module directly without holding a
   * factory instance. A null from the module triggers a NullPointerException here.
   */
  public static StringPreference provideTicketsDematSupportInstalled(SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(TicketsPreferenceModule.INSTANCE.provideTicketsDematSupportInstalled(preferences));
  }
}
