/*
 * Wraps the rewards key-set entry as a Factory. get() boxes provide(), which forwards to
 * KeyModule.provide() and returns true. create() always returns the same stateless instance.
 */
package fr.galrotec.feature.smartalert.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class SmartAlertRewardsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SmartAlertRewardsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SmartAlertRewardsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building INSTANCE until create() is first called, and the JVM does it
   * once, safely.
   */
  private static final class InstanceHolder {
    static final SmartAlertRewardsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SmartAlertRewardsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
