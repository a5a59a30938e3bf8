/*
 * Presents the reward-details key-set entry as a Factory. get() boxes provide(), which forwards to
 * KeyModule.provide() and returns true. create() reuses one instance for every caller, because the
 * factory holds no state.
 */
package fr.galrotec.feature.smartalert.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class SmartAlertRewardDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SmartAlertRewardDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SmartAlertRewardDetailsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom gives a lazily created, once-only INSTANCE whose construction is thread-safe
   * through class initialisation.
   */
  private static final class InstanceHolder {
    static final SmartAlertRewardDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SmartAlertRewardDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
