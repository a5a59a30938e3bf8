/*
 * Exposes KeyModule.provide to Dagger as a Factory of Boolean whose get always returns true. The
 * factory has no state, so create hands back a single instance held in a nested holder class. That
 * instance is built the first time create runs, and class initialization guarantees it is built
 * only once even under concurrent calls.
 */
package fr.galrotec.feature.smartalert.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class ReconciliationPermissionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ReconciliationPermissionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ReconciliationPermissionViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ReconciliationPermissionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReconciliationPermissionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
