/*
 * Supplies the Boolean entry for the view model's key set by delegating to KeyModule.provide,
 * which always returns true. The factory holds no state, so create returns one shared instance
 * kept in a nested holder class.
 */
package fr.galrotec.feature.maas.micromobility.endridepicture.ui.reasons;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class EndRidePictureReasonsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EndRidePictureReasonsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EndRidePictureReasonsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialised on first access to INSTANCE, so the shared factory is built
   * only when create is first called, and the JVM class initialisation makes that thread safe.
   */
  private static final class InstanceHolder {
    static final EndRidePictureReasonsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EndRidePictureReasonsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
