/*
 * Wraps the onboarding ViewModel's key-set entry as a Factory. Both get() and provide() return
 * whatever the module's provide() returns, boxed in get(). create() always hands back one shared
 * instance, because the factory holds no state.
 */
package fr.galrotec.feature.smartalert.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class SmartAlertOnBoardingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SmartAlertOnBoardingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SmartAlertOnBoardingViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is built once, on the first create() call, and class initialisation
   * makes that thread-safe.
   */
  private static final class InstanceHolder {
    static final SmartAlertOnBoardingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SmartAlertOnBoardingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
