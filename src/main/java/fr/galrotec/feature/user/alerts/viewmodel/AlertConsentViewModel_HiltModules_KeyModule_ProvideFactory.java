/*
 * Supplies KeyModule's key-set entry for AlertConsentViewModel as a Dagger factory. get() boxes
 * the true returned by provide(), which delegates to the module. create() always returns the one
 * shared instance kept in InstanceHolder.
 */
package fr.galrotec.feature.user.alerts.viewmodel;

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
public final class AlertConsentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AlertConsentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AlertConsentViewModel_HiltModules.KeyModule.provide();
  }

  // Class initialization builds the instance on first use and builds it exactly once, even with
  // concurrent callers.
  private static final class InstanceHolder {
    private static final AlertConsentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AlertConsentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
