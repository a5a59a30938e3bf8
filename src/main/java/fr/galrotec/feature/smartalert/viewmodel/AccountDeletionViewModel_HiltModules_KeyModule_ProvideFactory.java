/*
 * Supplies the key-set marker for AccountDeletionViewModel. get() and the static provide() both
 * return whatever KeyModule.provide() returns. The factory has no state, so create hands back one
 * shared instance held in a nested class and built on first use.
 */
package fr.galrotec.feature.smartalert.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class AccountDeletionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns the same instance on every call.
   */
  public static AccountDeletionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AccountDeletionViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AccountDeletionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountDeletionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
