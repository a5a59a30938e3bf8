/*
 * Supplies the key-set entry for PerturbationsDetailViewModel as a Dagger factory. get boxes the
 * result of provide, which returns KeyModule's constant true, and create hands out one shared
 * instance.
 */
package fr.galrotec.feature.traffic.list.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PerturbationsDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PerturbationsDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PerturbationsDetailViewModel_HiltModules.KeyModule.provide();
  }

  // Holder idiom: the JVM creates INSTANCE on first use of this nested class, so create needs no
  // locking.
  private static final class InstanceHolder {
    private static final PerturbationsDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PerturbationsDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
