/*
 * Adapts KeyModule.provide to Dagger's Factory of Boolean, so get and the static provide both
 * return true for the key-set entry. create always returns the same instance from a nested holder
 * class. The JVM builds that instance on first access and only once, which suits a factory that
 * carries no state.
 */
package fr.galrotec.feature.smartalert.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class SmartAlertLegalInformationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SmartAlertLegalInformationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SmartAlertLegalInformationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SmartAlertLegalInformationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SmartAlertLegalInformationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
