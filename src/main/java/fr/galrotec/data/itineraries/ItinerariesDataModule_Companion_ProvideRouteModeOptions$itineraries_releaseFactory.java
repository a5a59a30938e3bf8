/*
 * Produces the StringSetPreference tagged with the RouteModeOptions qualifier by forwarding
 * SharedPreferences from its provider to the matching companion method in ItinerariesDataModule.
 * Route filters share the StringSetPreference type, so the qualifier is what tells the two
 * bindings apart at injection sites. The singleton scope metadata lets the component hold one
 * instance, but the factory itself builds a fresh one on every get().
 */
package fr.galrotec.data.itineraries;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.StringSetPreference;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.data.itineraries.ItinerariesDataModule.RouteModeOptions")
@DaggerGenerated
public final class ItinerariesDataModule_Companion_ProvideRouteModeOptions$itineraries_releaseFactory implements Factory<StringSetPreference> {
  /**
   * Queried on each get(); create only stores it.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  private ItinerariesDataModule_Companion_ProvideRouteModeOptions$itineraries_releaseFactory(
      Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public StringSetPreference get() {
    return provideRouteModeOptions$itineraries_release(preferencesProvider.get());
  }

  public static ItinerariesDataModule_Companion_ProvideRouteModeOptions$itineraries_releaseFactory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new ItinerariesDataModule_Companion_ProvideRouteModeOptions$itineraries_releaseFactory(preferencesProvider);
  }

  public static StringSetPreference provideRouteModeOptions$itineraries_release(
      SharedPreferences preferences) {
    // A null return from the companion method raises a NullPointerException here instead of
    // reaching the injection target.
    return Preconditions.checkNotNullFromProvides(ItinerariesDataModule.Companion.provideRouteModeOptions$itineraries_release(preferences));
  }
}
