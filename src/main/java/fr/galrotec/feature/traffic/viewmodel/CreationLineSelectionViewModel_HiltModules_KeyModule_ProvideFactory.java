/*
 * Exposes KeyModule's marker as a Factory<Boolean>. get() boxes the result of provide(), which
 * delegates to KeyModule.provide(), and create() hands out a single shared instance.
 */
package fr.galrotec.feature.traffic.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class CreationLineSelectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CreationLineSelectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CreationLineSelectionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized once, on the first create() call, so every caller receives the
   * same factory object.
   */
  private static final class InstanceHolder {
    static final CreationLineSelectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreationLineSelectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
