/*
 * Supplies the BooleanPreference qualified as TooltipModeOptionDisplayed by passing
 * SharedPreferences from its provider to the ItinerariesDataModule companion and null-checking
 * what comes back. It shares the BooleanPreference type with the result-feedback tooltip binding,
 * so the qualifier decides which of the two an injection site receives. The singleton scope
 * metadata lets the component cache the result, while get() here constructs a new one on each
 * call.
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
@QualifierMetadata("fr.galrotec.data.itineraries.ItinerariesDataModule.TooltipModeOptionDisplayed")
@DaggerGenerated
public final class ItinerariesDataModule_Companion_ProvideTooltipModeOptionDisplayed$itineraries_releaseFactory implements Factory<BooleanPreference> {
  private final Provider<SharedPreferences> preferencesProvider;

  private ItinerariesDataModule_Companion_ProvideTooltipModeOptionDisplayed$itineraries_releaseFactory(
      Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    return provideTooltipModeOptionDisplayed$itineraries_release(preferencesProvider.get());
  }

  public static ItinerariesDataModule_Companion_ProvideTooltipModeOptionDisplayed$itineraries_releaseFactory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new ItinerariesDataModule_Companion_ProvideTooltipModeOptionDisplayed$itineraries_releaseFactory(preferencesProvider);
  }

  public static BooleanPreference provideTooltipModeOptionDisplayed$itineraries_release(
      SharedPreferences preferences) {
    // checkNotNullFromProvides turns a null return into a NullPointerException at provision time.
    return Preconditions.checkNotNullFromProvides(ItinerariesDataModule.Companion.provideTooltipModeOptionDisplayed$itineraries_release(preferences));
  }
}
