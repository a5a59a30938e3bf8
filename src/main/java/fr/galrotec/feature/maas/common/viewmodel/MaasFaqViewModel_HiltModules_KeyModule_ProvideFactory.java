/*
 * Exposes KeyModule's constant true binding as a Dagger Factory<Boolean>. create() always returns
 * the one shared instance held by a nested holder class. Both get() and the static provide() end
 * in KeyModule.provide().
 */
package fr.galrotec.feature.maas.common.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata(
    "dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet"
)
@DaggerGenerated
public final class MaasFaqViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MaasFaqViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MaasFaqViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the JVM initialises INSTANCE only when create() first touches this class, and
   * class initialisation runs once even when several threads call create().
   */
  private static final class InstanceHolder {
    static final MaasFaqViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MaasFaqViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
