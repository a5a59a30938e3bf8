/*
 * A Dagger-generated factory that supplies the StringSetPreference qualified as
 * TicketsEligibleSupports. It does so by handing the SharedPreferences from its provider to
 * TicketsPreferenceModule's matching method.
 */
package fr.galrotec.library.tickets.data.di;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.StringSetPreference;

/**
 * Singleton scope metadata lets the component wrap this factory so that one instance is shared.
 * Without that wrapper, each get() would produce a fresh preference object.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.tickets.data.pref.TicketsEligibleSupports")
@DaggerGenerated
public final class TicketsPreferenceModule_ProvideTicketsEligibleSupportsFactory implements Factory<StringSetPreference> {
  private final Provider<SharedPreferences> preferencesProvider;

  private TicketsPreferenceModule_ProvideTicketsEligibleSupportsFactory(
      Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public StringSetPreference get() {
    // Each call reads the provider again; no value is stored in the factory between calls.
    return provideTicketsEligibleSupports(preferencesProvider.get());
  }

  public static TicketsPreferenceModule_ProvideTicketsEligibleSupportsFactory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new TicketsPreferenceModule_ProvideTicketsEligibleSupportsFactory(preferencesProvider);
  }

  /**
   * The static method serves callers that already hold SharedPreferences. It also fails with a
   * NullPointerException when the module returns null.
   */
  public static StringSetPreference provideTicketsEligibleSupports(SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(TicketsPreferenceModule.INSTANCE.provideTicketsEligibleSupports(preferences));
  }
}
