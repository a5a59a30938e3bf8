/*
 * Dagger factory for KeyModule's key-set entry; get and provide both delegate to
 * KeyModule.provide, which returns true, so every call yields the same value.
 */
package fr.galrotec.feature.plans.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class PlansLineSearchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PlansLineSearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state, so create returns one shared instance; the holder class builds
    // it lazily through JVM class initialization on first access.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PlansLineSearchViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final PlansLineSearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlansLineSearchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
