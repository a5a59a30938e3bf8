/*
 * Provides the BooleanPreference qualified as TooltipItineraryResultFeedbackDisplayed. create
 * records a SharedPreferences provider, and get() resolves it and calls the static method, which
 * forwards to the ItinerariesDataModule companion and null-checks the result. The qualifier
 * separates this flag from the other BooleanPreference binding, for the mode option tooltip, so an
 * injection site without this qualifier does not receive it.
 */
package fr.galrotec.data.itineraries;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.BooleanPreference;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.data.itineraries.ItinerariesDataModule.TooltipItineraryResultFeedbackDisplayed")
@DaggerGenerated
public final class ItinerariesDataModule_Companion_ProvideTooltipItineraryResultFeedbackDisplayed$itineraries_releaseFactory implements Factory<BooleanPreference> {
  private final Provider<SharedPreferences> preferencesProvider;

  private ItinerariesDataModule_Companion_ProvideTooltipItineraryResultFeedbackDisplayed$itineraries_releaseFactory(
      Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    // The provider is resolved here rather than in create, so the SharedPreferences are obtained
    // only when a preference is requested.
    return provideTooltipItineraryResultFeedbackDisplayed$itineraries_release(preferencesProvider.get());
  }

  public static ItinerariesDataModule_Companion_ProvideTooltipItineraryResultFeedbackDisplayed$itineraries_releaseFactory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new ItinerariesDataModule_Companion_ProvideTooltipItineraryResultFeedbackDisplayed$itineraries_releaseFactory(preferencesProvider);
  }

  public static BooleanPreference provideTooltipItineraryResultFeedbackDisplayed$itineraries_release(
      SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(ItinerariesDataModule.Companion.provideTooltipItineraryResultFeedbackDisplayed$itineraries_release(preferences));
  }
}
