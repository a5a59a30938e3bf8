/*
 * Provides TrafficNavigationViewModel's key set marker as a Factory<Boolean>. get() boxes
 * provide(), provide() forwards to KeyModule.provide(), and create() returns the instance from
 * InstanceHolder.
 */
package fr.galrotec.feature.traffic.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class TrafficNavigationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TrafficNavigationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TrafficNavigationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized only once, when create() first reads it, so the factory is
   * built lazily and shared.
   */
  private static final class InstanceHolder {
    static final TrafficNavigationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TrafficNavigationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
