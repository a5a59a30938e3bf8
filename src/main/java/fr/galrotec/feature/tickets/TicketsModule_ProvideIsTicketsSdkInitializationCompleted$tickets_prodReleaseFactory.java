/*
 * Supplies a qualified BooleanPreference built from the injected SharedPreferences, leaving
 * construction to the TicketsModule provides method. The qualifier metadata keeps this boolean
 * apart from other BooleanPreference bindings, and the singleton scope metadata tells the
 * component to cache the first result.
 */
package fr.galrotec.feature.tickets;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.BooleanPreference;

/**
 * Injection points must carry the same qualifier to receive this preference.
 */
@QualifierMetadata("fr.galrotec.feature.tickets.TicketsModule.IsTicketsSdkInitializationCompleted")
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class TicketsModule_ProvideIsTicketsSdkInitializationCompleted$tickets_prodReleaseFactory implements Factory<BooleanPreference> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private TicketsModule_ProvideIsTicketsSdkInitializationCompleted$tickets_prodReleaseFactory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    // SharedPreferences is pulled from its provider only when a preference is requested.
    return provideIsTicketsSdkInitializationCompleted$tickets_prodRelease(sharedPreferencesProvider.get());
  }

  public static TicketsModule_ProvideIsTicketsSdkInitializationCompleted$tickets_prodReleaseFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new TicketsModule_ProvideIsTicketsSdkInitializationCompleted$tickets_prodReleaseFactory(sharedPreferencesProvider);
  }

  public static BooleanPreference provideIsTicketsSdkInitializationCompleted$tickets_prodRelease(
      SharedPreferences sharedPreferences) {
    // A null return from the module method raises an exception here instead of reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(TicketsModule.INSTANCE.provideIsTicketsSdkInitializationCompleted$tickets_prodRelease(sharedPreferences));
  }
}
