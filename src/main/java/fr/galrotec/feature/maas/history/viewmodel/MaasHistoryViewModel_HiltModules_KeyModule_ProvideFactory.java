/*
 * Dagger factory returning the key set marker for MaasHistoryViewModel. It holds no dependencies,
 * so one lazily created instance serves every caller.
 */
package fr.galrotec.feature.maas.history.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class MaasHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MaasHistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Same instance on every call.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Delegates to KeyModule.provide, which always returns true.
    return MaasHistoryViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The instance is created on first use of create, under JVM class initialization guarantees.
   */
  private static final class InstanceHolder {
    static final MaasHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MaasHistoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
