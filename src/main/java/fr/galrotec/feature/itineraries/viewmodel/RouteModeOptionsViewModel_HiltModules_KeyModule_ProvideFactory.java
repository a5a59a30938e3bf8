/*
 * Exposes KeyModule.provide as a Factory<Boolean>: get boxes the primitive true, and create always
 * returns one shared instance, which the nested holder class builds on first use.
 */
package fr.galrotec.feature.itineraries.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class RouteModeOptionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RouteModeOptionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RouteModeOptionsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder once, on first access from create, so the single instance is
   * built lazily and exactly once even under concurrent calls.
   */
  private static final class InstanceHolder {
    static final RouteModeOptionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RouteModeOptionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
