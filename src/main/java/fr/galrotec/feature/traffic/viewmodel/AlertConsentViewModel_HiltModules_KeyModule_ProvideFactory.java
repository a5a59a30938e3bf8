/*
 * Supplies the key-set entry for AlertConsentViewModel as a Factory whose value is always true.
 */
package fr.galrotec.feature.traffic.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class AlertConsentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AlertConsentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance, created lazily by the holder class on first use.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Forwards to KeyModule.provide, so the key-set value is always what that module returns.
    return AlertConsentViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AlertConsentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AlertConsentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
