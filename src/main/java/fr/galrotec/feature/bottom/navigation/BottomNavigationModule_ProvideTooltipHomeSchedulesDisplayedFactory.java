/*
 * Builds the BooleanPreference bound under the TooltipHomeSchedulesDisplayed qualifier by passing
 * SharedPreferences to the BottomNavigationModule object. Each get() takes a SharedPreferences
 * from the held provider and hands it to the static provide method, which calls the module and
 * checks the result.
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
@QualifierMetadata("fr.galrotec.feature.bottom.navigation.BottomNavigationModule.TooltipHomeSchedulesDisplayed")
@DaggerGenerated
public final class BottomNavigationModule_ProvideTooltipHomeSchedulesDisplayedFactory implements Factory<BooleanPreference> {
  /**
   * Asked for a value again on each get(), because this class keeps no instance of its own.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  private BottomNavigationModule_ProvideTooltipHomeSchedulesDisplayedFactory(
      Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    return provideTooltipHomeSchedulesDisplayed(preferencesProvider.get());
  }

  public static BottomNavigationModule_ProvideTooltipHomeSchedulesDisplayedFactory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new BottomNavigationModule_ProvideTooltipHomeSchedulesDisplayedFactory(preferencesProvider);
  }

  public static BooleanPreference provideTooltipHomeSchedulesDisplayed(
      SharedPreferences preferences) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so no
    // injected class ever receives a null preference.
    return Preconditions.checkNotNullFromProvides(BottomNavigationModule.INSTANCE.provideTooltipHomeSchedulesDisplayed(preferences));
  }
}
