/*
 * Supplies the BooleanPreference qualified as TooltipItineraryResultFeedbackDisplayed, created by
 * RouteModule.Companion from SharedPreferences. The provider is stored at construction and
 * resolved only when get() runs, the same pattern the other preference factories in this package
 * follow.
 */
package fr.galrotec.feature.route;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.BooleanPreference;

import javax.inject.Provider;

/**
 * This qualifier separates it from the IsRouteSearchAccessibilityEnabled BooleanPreference;
 * without it, the two bindings of the same type could not be told apart.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.feature.route.RouteModule.TooltipItineraryResultFeedbackDisplayed")
@DaggerGenerated
public final class RouteModule_Companion_ProvideTooltipItineraryResultFeedbackDisplayed$route_releaseFactory implements Factory<BooleanPreference> {
  private final Provider<SharedPreferences> preferencesProvider;

  public RouteModule_Companion_ProvideTooltipItineraryResultFeedbackDisplayed$route_releaseFactory(
      Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    return provideTooltipItineraryResultFeedbackDisplayed$route_release(preferencesProvider.get());
  }

  public static RouteModule_Companion_ProvideTooltipItineraryResultFeedbackDisplayed$route_releaseFactory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new RouteModule_Companion_ProvideTooltipItineraryResultFeedbackDisplayed$route_releaseFactory(preferencesProvider);
  }

  public static BooleanPreference provideTooltipItineraryResultFeedbackDisplayed$route_release(
      SharedPreferences preferences) {
    // Any null returned by the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(RouteModule.Companion.provideTooltipItineraryResultFeedbackDisplayed$route_release(preferences));
  }
}
