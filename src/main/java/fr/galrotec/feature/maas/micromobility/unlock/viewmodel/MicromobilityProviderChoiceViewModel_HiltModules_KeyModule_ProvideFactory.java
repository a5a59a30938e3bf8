/*
 * Supplies the key-set marker for MicromobilityProviderChoiceViewModel. get and provide both
 * delegate to KeyModule.provide, which returns true. create always returns the single shared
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
public final class MicromobilityProviderChoiceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MicromobilityProviderChoiceViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MicromobilityProviderChoiceViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers building that single instance until create is first called.
   */
  private static final class InstanceHolder {
    static final MicromobilityProviderChoiceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MicromobilityProviderChoiceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
