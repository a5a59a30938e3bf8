/*
 * Builds the BooleanPreference bound under the TooltipHomeTrafficDisplayed qualifier from
 * SharedPreferences. get() resolves the preferences provider and forwards the result to the static
 * method, which delegates to BottomNavigationModule.INSTANCE.
 */
package fr.galrotec.feature.bottom.navigation;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.BooleanPreference;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.feature.bottom.navigation.BottomNavigationModule.TooltipHomeTrafficDisplayed")
@DaggerGenerated
public final class BottomNavigationModule_ProvideTooltipHomeTrafficDisplayedFactory implements Factory<BooleanPreference> {
  /**
   * The singleton scope is only recorded in the metadata, so each get() calls the module again.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  private BottomNavigationModule_ProvideTooltipHomeTrafficDisplayedFactory(
      Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    return provideTooltipHomeTrafficDisplayed(preferencesProvider.get());
  }

  public static BottomNavigationModule_ProvideTooltipHomeTrafficDisplayedFactory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new BottomNavigationModule_ProvideTooltipHomeTrafficDisplayedFactory(preferencesProvider);
  }

  public static BooleanPreference provideTooltipHomeTrafficDisplayed(SharedPreferences preferences) {
    // A null from the module makes checkNotNullFromProvides throw a NullPointerException instead
    // of passing null on.
    return Preconditions.checkNotNullFromProvides(BottomNavigationModule.INSTANCE.provideTooltipHomeTrafficDisplayed(preferences));
  }
}
