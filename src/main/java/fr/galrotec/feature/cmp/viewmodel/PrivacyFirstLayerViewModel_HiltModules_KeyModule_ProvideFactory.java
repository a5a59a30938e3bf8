/*
 * Supplies the key-set entry for PrivacyFirstLayerViewModel by forwarding to KeyModule.provide().
 * It has no dependencies, so one shared instance, created lazily by the holder class, serves every
 * create() call.
 */
package fr.galrotec.feature.cmp.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class PrivacyFirstLayerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PrivacyFirstLayerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialized on first access, giving one instance without explicit
    // locking.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Returns true on every call, since KeyModule.provide() takes no input.
    return PrivacyFirstLayerViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final PrivacyFirstLayerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PrivacyFirstLayerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
