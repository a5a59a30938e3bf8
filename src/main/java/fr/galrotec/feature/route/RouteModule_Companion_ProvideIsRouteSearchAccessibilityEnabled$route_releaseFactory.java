/*
 * Supplies the BooleanPreference bound under the IsRouteSearchAccessibilityEnabled qualifier,
 * built by RouteModule.Companion from a SharedPreferences instance. get() resolves the preferences
 * provider and goes through the static method, so both paths share one null check.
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
 * The qualifier keeps this BooleanPreference apart from the one qualified as
 * TooltipItineraryResultFeedbackDisplayed, which has the same type.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.feature.route.RouteModule.IsRouteSearchAccessibilityEnabled")
@DaggerGenerated
public final class RouteModule_Companion_ProvideIsRouteSearchAccessibilityEnabled$route_releaseFactory implements Factory<BooleanPreference> {
  /**
   * Held unresolved; SharedPreferences is fetched only when get() runs.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  public RouteModule_Companion_ProvideIsRouteSearchAccessibilityEnabled$route_releaseFactory(
      Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    return provideIsRouteSearchAccessibilityEnabled$route_release(preferencesProvider.get());
  }

  public static RouteModule_Companion_ProvideIsRouteSearchAccessibilityEnabled$route_releaseFactory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new RouteModule_Companion_ProvideIsRouteSearchAccessibilityEnabled$route_releaseFactory(preferencesProvider);
  }

  public static BooleanPreference provideIsRouteSearchAccessibilityEnabled$route_release(
      SharedPreferences preferences) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(RouteModule.Companion.provideIsRouteSearchAccessibilityEnabled$route_release(preferences));
  }
}
