/*
 * Presents KeyModule.provide as a Factory<Boolean>, letting the graph fetch the marker value,
 * which is always true.
 */
package fr.galrotec.feature.aroundme.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class AroundMeLegacyHomeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AroundMeLegacyHomeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the one shared instance; the factory has no fields, so one instance is enough.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AroundMeLegacyHomeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Loaded on the first create call, so the instance is built lazily and thread-safely by class
   * initialization.
   */
  private static final class InstanceHolder {
    static final AroundMeLegacyHomeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AroundMeLegacyHomeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
