/*
 * Dagger factory for KeyModule's key-set entry. get() boxes the result of provide(), which
 * forwards to KeyModule.provide() and therefore yields true. The qualifier metadata ties the entry
 * to the key set. create() returns one shared instance from a holder class that is initialized on
 * first use.
 */
package fr.galrotec.library.camera;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CameraWorkflowViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CameraWorkflowViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CameraWorkflowViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final CameraWorkflowViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CameraWorkflowViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
