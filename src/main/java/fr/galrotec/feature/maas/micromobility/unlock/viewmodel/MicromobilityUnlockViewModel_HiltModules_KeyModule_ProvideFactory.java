/*
 * Supplies the key-set marker for MicromobilityUnlockViewModel. get and provide delegate to
 * KeyModule.provide, which returns true, and create always returns one shared instance from
 * InstanceHolder.
 */
package fr.galrotec.feature.maas.micromobility.unlock.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class MicromobilityUnlockViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MicromobilityUnlockViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MicromobilityUnlockViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers building the shared instance until create first runs.
   */
  private static final class InstanceHolder {
    static final MicromobilityUnlockViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MicromobilityUnlockViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
