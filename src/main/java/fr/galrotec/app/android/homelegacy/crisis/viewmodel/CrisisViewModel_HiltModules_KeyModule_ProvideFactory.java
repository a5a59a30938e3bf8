/*
 * Supplies the constant true marker for CrisisViewModel's key-set entry by delegating to
 * KeyModule.provide.
 */
package fr.galrotec.app.android.homelegacy.crisis.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class CrisisViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CrisisViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory has no state, so every caller shares one instance, created lazily on first
    // access to the holder class.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CrisisViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final CrisisViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CrisisViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
