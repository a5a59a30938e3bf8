/*
 * Wraps KeyModule.provide in a Factory<Boolean>, so the marker value, which is always true, can be
 * requested from the graph.
 */
package fr.galrotec.feature.aroundme.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class AroundMeHomeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AroundMeHomeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Hands back the single stateless instance instead of allocating a new one.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AroundMeHomeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialized on the first create call only, which gives lazy, thread-safe creation through
   * class loading.
   */
  private static final class InstanceHolder {
    static final AroundMeHomeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AroundMeHomeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
