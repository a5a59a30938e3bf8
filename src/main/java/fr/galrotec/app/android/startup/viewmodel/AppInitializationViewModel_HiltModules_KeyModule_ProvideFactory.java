/*
 * Serves the key-set entry for AppInitializationViewModel through a single shared factory. get()
 * boxes the constant from KeyModule.provide().
 */
package fr.galrotec.app.android.startup.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class AppInitializationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns the same instance on every call, because the factory holds no state.
   */
  public static AppInitializationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AppInitializationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized on first access to INSTANCE, so the singleton is built once,
   * lazily, and with thread safety.
   */
  private static final class InstanceHolder {
    static final AppInitializationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppInitializationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
