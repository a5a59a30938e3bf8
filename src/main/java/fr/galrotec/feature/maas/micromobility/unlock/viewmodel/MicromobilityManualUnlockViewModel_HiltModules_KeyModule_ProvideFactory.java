/*
 * Supplies the key-set marker for MicromobilityManualUnlockViewModel. get and provide both
 * delegate to KeyModule.provide, which returns true. create always hands back the one shared
 * instance held in InstanceHolder.
 */
package fr.galrotec.feature.maas.micromobility.unlock.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class MicromobilityManualUnlockViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MicromobilityManualUnlockViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MicromobilityManualUnlockViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder delays building the single instance until create first loads this class.
   */
  private static final class InstanceHolder {
    static final MicromobilityManualUnlockViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MicromobilityManualUnlockViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
