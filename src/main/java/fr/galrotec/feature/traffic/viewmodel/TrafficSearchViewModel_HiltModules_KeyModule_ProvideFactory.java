/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean, tagged with the
 * HiltViewModelMap.KeySet qualifier; get and provide both just forward to KeyModule, so every call
 * yields true.
 */
package fr.galrotec.feature.traffic.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class TrafficSearchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns one shared instance, created lazily on first use through the holder class's static
   * initializer.
   */
  public static TrafficSearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TrafficSearchViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final TrafficSearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TrafficSearchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
