/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean, so both get and the static provide
 * return true for the key-set entry. create returns one shared instance from a nested holder
 * class. The JVM initializes that class on first access, so the stateless factory is built at most
 * once.
 */
package fr.galrotec.feature.smartalert.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class ReconciliationCMPViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ReconciliationCMPViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ReconciliationCMPViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ReconciliationCMPViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReconciliationCMPViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
