/*
 * Supplies the key-set entry for RouteFiltersEditViewModel as a Factory of Boolean by delegating
 * to KeyModule.provide, so every get yields true. The factory holds no state, so create always
 * returns the same shared instance.
 */
package fr.galrotec.feature.route.options.filter.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class RouteFiltersEditViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive from provide into a Boolean to satisfy the Factory interface.
    return provide();
  }

  public static RouteFiltersEditViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RouteFiltersEditViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initialises this holder on the first read of INSTANCE, so the shared factory is
   * created once and only when first needed.
   */
  private static final class InstanceHolder {
    private static final RouteFiltersEditViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RouteFiltersEditViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
