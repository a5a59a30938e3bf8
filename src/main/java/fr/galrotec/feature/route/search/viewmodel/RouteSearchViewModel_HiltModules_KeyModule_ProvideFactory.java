/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean, qualified with the HiltViewModelMap
 * key-set qualifier. It holds no state, so one shared instance, created lazily in InstanceHolder,
 * serves every caller, and get always returns true.
 */
package fr.galrotec.feature.route.search.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class RouteSearchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result of provide into the Boolean that Factory requires.
    return provide();
  }

  public static RouteSearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return RouteSearchViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final RouteSearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RouteSearchViewModel_HiltModules_KeyModule_ProvideFactory();

    static RouteSearchViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
