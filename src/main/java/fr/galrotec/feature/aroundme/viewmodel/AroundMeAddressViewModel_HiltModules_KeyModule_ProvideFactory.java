/*
 * Exposes the KeyModule entry for AroundMeAddressViewModel as a Factory: get boxes the result of
 * provide, and provide delegates straight to KeyModule.provide, which returns true.
 */
package fr.galrotec.feature.aroundme.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class AroundMeAddressViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AroundMeAddressViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AroundMeAddressViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class creates the single stateless instance on first use of create, so every caller
   * shares one factory.
   */
  private static final class InstanceHolder {
    static final AroundMeAddressViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AroundMeAddressViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
