/*
 * Exposes KeyModule.provide through a Factory<Boolean>, so the marker value, which is always true,
 * can be requested from the graph.
 */
package fr.galrotec.feature.aroundme.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class AroundMeMicromobilityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AroundMeMicromobilityViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // Returns the shared singleton; the factory has no state to vary between uses.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AroundMeMicromobilityViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * First touched by create, so class initialization builds the single instance lazily and
   * thread-safely.
   */
  private static final class InstanceHolder {
    static final AroundMeMicromobilityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AroundMeMicromobilityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
