/*
 * Supplies the BooleanPreference tagged IsTicketsOnboardingCompleted, which TicketsModule's shared
 * INSTANCE builds from the SharedPreferences its provider returns. Only injection points that
 * carry that qualifier receive it. Under the Singleton scope metadata the component keeps one
 * value, while get() on this factory rebuilds the preference on every call.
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

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.feature.tickets.TicketsModule.IsTicketsOnboardingCompleted")
@DaggerGenerated
public final class TicketsModule_ProvideIsTicketsOnboardingCompleted$tickets_prodReleaseFactory implements Factory<BooleanPreference> {
  private final Provider<SharedPreferences> preferencesProvider;

  public TicketsModule_ProvideIsTicketsOnboardingCompleted$tickets_prodReleaseFactory(
      Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Resolves SharedPreferences when get() runs rather than when the factory is created, so the
   * preferences object is first needed at first use.
   */
  @Override
  public BooleanPreference get() {
    return provideIsTicketsOnboardingCompleted$tickets_prodRelease(preferencesProvider.get());
  }

  public static TicketsModule_ProvideIsTicketsOnboardingCompleted$tickets_prodReleaseFactory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new TicketsModule_ProvideIsTicketsOnboardingCompleted$tickets_prodReleaseFactory(preferencesProvider);
  }

  /**
   * Fails fast with NullPointerException when the module returns null, instead of letting null
   * reach the injected code.
   */
  public static BooleanPreference provideIsTicketsOnboardingCompleted$tickets_prodRelease(
      SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(TicketsModule.INSTANCE.provideIsTicketsOnboardingCompleted$tickets_prodRelease(preferences));
  }
}
