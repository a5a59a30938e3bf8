/*
 * Provides a BooleanPreference built from SharedPreferences and bound under the
 * IsNavigationTooltipDisplayed qualifier: get() resolves SharedPreferences and passes it to
 * MapModule.provideIsNavigationTooltipDisplayed.
 */
package fr.galrotec.library.map;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.BooleanPreference;

/**
 * The Singleton scope is metadata only; this get() creates a preference object per call, and
 * sharing one instance depends on how the component wraps the factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.map.MapModule.IsNavigationTooltipDisplayed")
@DaggerGenerated
public final class MapModule_ProvideIsNavigationTooltipDisplayedFactory implements Factory<BooleanPreference> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private MapModule_ProvideIsNavigationTooltipDisplayedFactory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    return provideIsNavigationTooltipDisplayed(sharedPreferencesProvider.get());
  }

  public static MapModule_ProvideIsNavigationTooltipDisplayedFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new MapModule_ProvideIsNavigationTooltipDisplayedFactory(sharedPreferencesProvider);
  }

  /**
   * Consumers must ask for BooleanPreference with the IsNavigationTooltipDisplayed qualifier to
   * get this value; a null from the module method throws NullPointerException.
   */
  public static BooleanPreference provideIsNavigationTooltipDisplayed(
      SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(MapModule.INSTANCE.provideIsNavigationTooltipDisplayed(sharedPreferences));
  }
}
