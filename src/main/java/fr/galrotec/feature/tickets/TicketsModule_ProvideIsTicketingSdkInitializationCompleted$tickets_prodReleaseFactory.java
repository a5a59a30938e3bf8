/*
 * Supplies the BooleanPreference bound under the IsTicketingSdkInitializationCompleted qualifier.
 * The path runs from get(), through the provided SharedPreferences, to the static provide method,
 * and then to the TicketsModule singleton, which creates the preference.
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
 * Marked Singleton, so the component may hold one instance. The qualifier string keeps this flag
 * apart from the onboarding flag, which has the same BooleanPreference type.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.feature.tickets.TicketsModule.IsTicketingSdkInitializationCompleted")
@DaggerGenerated
public final class TicketsModule_ProvideIsTicketingSdkInitializationCompleted$tickets_prodReleaseFactory implements Factory<BooleanPreference> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public TicketsModule_ProvideIsTicketingSdkInitializationCompleted$tickets_prodReleaseFactory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    // SharedPreferences is resolved only at this point, at the moment of the request, and not when
    // the factory is constructed.
    return provideIsTicketingSdkInitializationCompleted$tickets_prodRelease(sharedPreferencesProvider.get());
  }

  public static TicketsModule_ProvideIsTicketingSdkInitializationCompleted$tickets_prodReleaseFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new TicketsModule_ProvideIsTicketingSdkInitializationCompleted$tickets_prodReleaseFactory(sharedPreferencesProvider);
  }

  public static BooleanPreference provideIsTicketingSdkInitializationCompleted$tickets_prodRelease(
      SharedPreferences sharedPreferences) {
    // checkNotNullFromProvides turns a null from the module method into an immediate
    // NullPointerException instead of a later failure in the code that uses the flag.
    return Preconditions.checkNotNullFromProvides(TicketsModule.INSTANCE.provideIsTicketingSdkInitializationCompleted$tickets_prodRelease(sharedPreferences));
  }
}
