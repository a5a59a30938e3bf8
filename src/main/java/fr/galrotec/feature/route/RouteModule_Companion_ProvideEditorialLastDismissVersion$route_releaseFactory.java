/*
 * Supplies the IntPreference bound under the EditorialLastDismissVersion qualifier. get() pulls a
 * SharedPreferences from the stored provider and hands it to the static provide method, which
 * delegates to RouteModule.Companion and rejects a null result.
 */
package fr.galrotec.feature.route;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.IntPreference;

import javax.inject.Provider;

/**
 * Scope and qualifier are recorded only as metadata; the class keeps no instance, so each get()
 * call builds a new preference object.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.feature.route.RouteModule.EditorialLastDismissVersion")
@DaggerGenerated
public final class RouteModule_Companion_ProvideEditorialLastDismissVersion$route_releaseFactory implements Factory<IntPreference> {
  private final Provider<SharedPreferences> preferencesProvider;

  public RouteModule_Companion_ProvideEditorialLastDismissVersion$route_releaseFactory(
      Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public IntPreference get() {
    return provideEditorialLastDismissVersion$route_release(preferencesProvider.get());
  }

  public static RouteModule_Companion_ProvideEditorialLastDismissVersion$route_releaseFactory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new RouteModule_Companion_ProvideEditorialLastDismissVersion$route_releaseFactory(preferencesProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
   * callers never receive null.
   */
  public static IntPreference provideEditorialLastDismissVersion$route_release(
      SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(RouteModule.Companion.provideEditorialLastDismissVersion$route_release(preferences));
  }
}
