/*
 * Supplies the key-set entry for RouteOptionsViewModel as a Factory of Boolean by delegating to
 * KeyModule.provide, so it always yields true. The factory holds no state, so create hands out one
 * shared instance.
 */
package fr.galrotec.feature.route.options;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class RouteOptionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result of provide into a Boolean.
    return provide();
  }

  public static RouteOptionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RouteOptionsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initialises this holder only the first time create reads INSTANCE, so the single
   * instance is built once and on demand.
   */
  private static final class InstanceHolder {
    private static final RouteOptionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RouteOptionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
