/*
 * Exposes KeyModule.provide() as a Factory<Boolean>: get() boxes its constant result. create()
 * always returns one shared instance, because the factory holds no state.
 */
package fr.galrotec.feature.aroundme.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AroundMeMarkerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AroundMeMarkerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AroundMeMarkerViewModel_HiltModules.KeyModule.provide();
  }

  // The holder class is initialised only when create() first reads INSTANCE, and JVM class
  // initialisation ensures that exactly one instance is created, even with concurrent callers.
  private static final class InstanceHolder {
    private static final AroundMeMarkerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AroundMeMarkerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
