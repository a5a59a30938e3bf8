/*
 * Dagger factory for the key set boolean of MaasHistoryDetailViewModel. It delegates to
 * KeyModule.provide and is shared as one lazily created instance, because it has no dependencies
 * and no state.
 */
package fr.galrotec.feature.maas.history.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class MaasHistoryDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MaasHistoryDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the same holder instance on every call.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Always yields true via the module method, which is the marker value for the key set entry.
    return MaasHistoryDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the JVM creates INSTANCE on first access of create, thread-safely, with no
   * locking here.
   */
  private static final class InstanceHolder {
    static final MaasHistoryDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MaasHistoryDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
