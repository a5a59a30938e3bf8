/*
 * Wraps KeyModule.provide() for AlertEditViewModel in a Dagger factory. get() boxes the true it
 * returns, and create() always hands back the single instance kept in InstanceHolder.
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
public final class AlertEditViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AlertEditViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AlertEditViewModel_HiltModules.KeyModule.provide();
  }

  // Class initialization creates the instance once, on the first create() call.
  private static final class InstanceHolder {
    private static final AlertEditViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AlertEditViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
