/*
 * Supplies the key-set marker for the view model as a Boolean. Both get and the static provide
 * delegate to KeyModule.provide, which always returns true.
 */
package fr.galrotec.feature.maas.micromobility.instructions.presentation.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class MicromobilityInstructionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MicromobilityInstructionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared stateless instance, created by the holder class the first time create
    // runs.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MicromobilityInstructionsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final MicromobilityInstructionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MicromobilityInstructionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
