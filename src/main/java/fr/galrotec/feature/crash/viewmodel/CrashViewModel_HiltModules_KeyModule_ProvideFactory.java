/*
 * Dagger factory for the KeyModule key-set entry, whose value is always true. It holds no state,
 * so create returns one shared instance, which the holder class builds when it is first used. get
 * and provide both delegate to KeyModule.provide.
 */
package fr.galrotec.feature.crash.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class CrashViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CrashViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CrashViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final CrashViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CrashViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
