/*
 * Supplies the IntPreference tagged TicketsGetStatusCounter. The SharedPreferences from its
 * provider go to TicketsModule's shared INSTANCE, and the preference that comes back is checked
 * for null. The binding carries Singleton scope metadata, but get() itself creates a preference
 * through the module on every call. Sharing one counter preference therefore depends on the
 * component caching this factory's output.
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

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.feature.tickets.TicketsModule.TicketsGetStatusCounter")
@DaggerGenerated
public final class TicketsModule_ProvideTicketsGetStatusCounter$tickets_prodReleaseFactory implements Factory<IntPreference> {
  private final Provider<SharedPreferences> preferencesProvider;

  public TicketsModule_ProvideTicketsGetStatusCounter$tickets_prodReleaseFactory(
      Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public IntPreference get() {
    return provideTicketsGetStatusCounter$tickets_prodRelease(preferencesProvider.get());
  }

  public static TicketsModule_ProvideTicketsGetStatusCounter$tickets_prodReleaseFactory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new TicketsModule_ProvideTicketsGetStatusCounter$tickets_prodReleaseFactory(preferencesProvider);
  }

  /**
   * Static path for callers that already hold SharedPreferences, with the same null check as
   * get().
   */
  public static IntPreference provideTicketsGetStatusCounter$tickets_prodRelease(
      SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(TicketsModule.INSTANCE.provideTicketsGetStatusCounter$tickets_prodRelease(preferences));
  }
}
