/*
 * Wraps PlansLinesViewModel_HiltModules.KeyModule.provide() as a Factory<Boolean> qualified by
 * HiltViewModelMap.KeySet. create() always returns the same instance, held by the nested holder
 * class. get() boxes provide()'s result, which is always true.
 */
package fr.galrotec.feature.plans.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class PlansLinesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PlansLinesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return PlansLinesViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is created once, thread-safely, when instance() first causes this class
   * to load.
   */
  private static final class InstanceHolder {
    private static final PlansLinesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlansLinesViewModel_HiltModules_KeyModule_ProvideFactory();

    static PlansLinesViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
