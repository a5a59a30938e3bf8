/*
 * Exposes KeyModule.provide as a Factory<Boolean>, so the graph can read the marker value, which
 * is always true.
 */
package fr.galrotec.feature.aroundme.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class AroundMeDockingStationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AroundMeDockingStationViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // Returns one shared instance, because the factory holds no state and needs no arguments.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AroundMeDockingStationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder is initialized only on the first call to create, so the single instance is built
   * lazily and the JVM's class initialization makes that thread-safe.
   */
  private static final class InstanceHolder {
    static final AroundMeDockingStationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AroundMeDockingStationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
