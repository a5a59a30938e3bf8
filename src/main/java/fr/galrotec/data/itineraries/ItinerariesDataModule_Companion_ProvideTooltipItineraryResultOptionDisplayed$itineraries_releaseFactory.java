/*
 * Provides the IntPreference qualified as TooltipItineraryResultOptionDisplayed, built by the
 * ItinerariesDataModule companion from SharedPreferences obtained through the stored provider.
 * get() and the static method form a two-step path: get() resolves the dependency, and the static
 * method calls the module and applies Dagger's null check. It is the only integer-typed preference
 * among these itinerary factories.
 */
package fr.galrotec.data.itineraries;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.IntPreference;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.data.itineraries.ItinerariesDataModule.TooltipItineraryResultOptionDisplayed")
@DaggerGenerated
public final class ItinerariesDataModule_Companion_ProvideTooltipItineraryResultOptionDisplayed$itineraries_releaseFactory implements Factory<IntPreference> {
  private final Provider<SharedPreferences> preferencesProvider;

  private ItinerariesDataModule_Companion_ProvideTooltipItineraryResultOptionDisplayed$itineraries_releaseFactory(
      Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public IntPreference get() {
    return provideTooltipItineraryResultOptionDisplayed$itineraries_release(preferencesProvider.get());
  }

  public static ItinerariesDataModule_Companion_ProvideTooltipItineraryResultOptionDisplayed$itineraries_releaseFactory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new ItinerariesDataModule_Companion_ProvideTooltipItineraryResultOptionDisplayed$itineraries_releaseFactory(preferencesProvider);
  }

  /**
   * Can be called directly with existing SharedPreferences, bypassing the provider; it still
   * throws NullPointerException if the module returns null.
   */
  public static IntPreference provideTooltipItineraryResultOptionDisplayed$itineraries_release(
      SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(ItinerariesDataModule.Companion.provideTooltipItineraryResultOptionDisplayed$itineraries_release(preferences));
  }
}
