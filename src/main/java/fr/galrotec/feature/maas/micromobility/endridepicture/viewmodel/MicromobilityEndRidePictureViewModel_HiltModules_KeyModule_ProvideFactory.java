/*
 * Exposes KeyModule.provide as a Factory<Boolean> under the HiltViewModelMap.KeySet qualifier. get
 * and the static provide both delegate to it and always yield true. create returns one shared
 * factory instance.
 */
package fr.galrotec.feature.maas.micromobility.endridepicture.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class MicromobilityEndRidePictureViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MicromobilityEndRidePictureViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MicromobilityEndRidePictureViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is created on the first call to create, lazily and thread-safely,
   * through class initialization.
   */
  private static final class InstanceHolder {
    private static final MicromobilityEndRidePictureViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MicromobilityEndRidePictureViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
