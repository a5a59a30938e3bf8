/*
 * Supplies the StringSetPreference qualified as RouteFilters. get() fetches SharedPreferences from
 * its provider and passes it to RouteModule.Companion through the static provide method, which
 * refuses a null result.
 */
package fr.galrotec.feature.route;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.StringSetPreference;

import javax.inject.Provider;

/**
 * No instance is stored, so repeated get() calls each ask the module for a new preference object
 * despite the Singleton scope metadata.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.feature.route.RouteModule.RouteFilters")
@DaggerGenerated
public final class RouteModule_Companion_ProvideRouteFilters$route_releaseFactory implements Factory<StringSetPreference> {
  /**
   * Resolved on each get() call.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  public RouteModule_Companion_ProvideRouteFilters$route_releaseFactory(
      Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public StringSetPreference get() {
    return provideRouteFilters$route_release(preferencesProvider.get());
  }

  public static RouteModule_Companion_ProvideRouteFilters$route_releaseFactory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new RouteModule_Companion_ProvideRouteFilters$route_releaseFactory(preferencesProvider);
  }

  public static StringSetPreference provideRouteFilters$route_release(SharedPreferences preferences) {
    // A null from the module surfaces as a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(RouteModule.Companion.provideRouteFilters$route_release(preferences));
  }
}
