/*
 * Exposes KeyModule.provide as a Dagger factory for the key-set entry. It has no dependencies, so
 * create hands back one shared instance, and get returns provide's true boxed as a Boolean.
 */
package fr.galrotec.feature.home.ui.map;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class HomeMapViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HomeMapViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HomeMapViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder defers creating INSTANCE until create first touches it, and class initialization
   * makes that creation thread-safe without locks.
   */
  private static final class InstanceHolder {
    static final HomeMapViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeMapViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
