/*
 * Supplies the StringSetPreference qualified as RouteFilters: get() takes SharedPreferences from
 * its provider, passes them to the module companion's provideRouteFilters, then rejects a null
 * result. The qualifier metadata keeps this binding apart from other StringSetPreference bindings
 * such as route mode options. The singleton scope lets the component reuse one instance.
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
@QualifierMetadata("fr.galrotec.data.itineraries.ItinerariesDataModule.RouteFilters")
@DaggerGenerated
public final class ItinerariesDataModule_Companion_ProvideRouteFiltersFactory implements Factory<StringSetPreference> {
  private final Provider<SharedPreferences> preferencesProvider;

  private ItinerariesDataModule_Companion_ProvideRouteFiltersFactory(
      Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public StringSetPreference get() {
    return provideRouteFilters(preferencesProvider.get());
  }

  public static ItinerariesDataModule_Companion_ProvideRouteFiltersFactory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new ItinerariesDataModule_Companion_ProvideRouteFiltersFactory(preferencesProvider);
  }

  public static StringSetPreference provideRouteFilters(SharedPreferences preferences) {
    // checkNotNullFromProvides throws NullPointerException if the companion method returns null,
    // so injection fails at once instead of handing out null.
    return Preconditions.checkNotNullFromProvides(ItinerariesDataModule.Companion.provideRouteFilters(preferences));
  }
}
