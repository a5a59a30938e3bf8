/*
 * Supplies the IntPreference bound under the TicketingGetStatusCounter qualifier. get() resolves
 * SharedPreferences through its provider and hands it to the static provide method, which returns
 * whatever the TicketsModule singleton builds from it.
 */
package fr.galrotec.feature.tickets;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.IntPreference;

import javax.inject.Provider;

/**
 * The Singleton scope metadata lets the component reuse one counter preference. The qualifier
 * separates this counter from any other IntPreference in the graph.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.feature.tickets.TicketsModule.TicketingGetStatusCounter")
@DaggerGenerated
public final class TicketsModule_ProvideTicketingGetStatusCounter$tickets_prodReleaseFactory implements Factory<IntPreference> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public TicketsModule_ProvideTicketingGetStatusCounter$tickets_prodReleaseFactory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public IntPreference get() {
    // Each call resolves SharedPreferences afresh and asks the module again, so any reuse of the
    // counter comes from scoping and not from this factory.
    return provideTicketingGetStatusCounter$tickets_prodRelease(sharedPreferencesProvider.get());
  }

  public static TicketsModule_ProvideTicketingGetStatusCounter$tickets_prodReleaseFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new TicketsModule_ProvideTicketingGetStatusCounter$tickets_prodReleaseFactory(sharedPreferencesProvider);
  }

  public static IntPreference provideTicketingGetStatusCounter$tickets_prodRelease(
      SharedPreferences sharedPreferences) {
    // If the module returns null, this throws a NullPointerException at the point of injection.
    return Preconditions.checkNotNullFromProvides(TicketsModule.INSTANCE.provideTicketingGetStatusCounter$tickets_prodRelease(sharedPreferences));
  }
}
