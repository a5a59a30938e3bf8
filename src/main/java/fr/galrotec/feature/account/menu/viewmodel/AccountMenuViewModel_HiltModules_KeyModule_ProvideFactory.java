/*
 * Supplies the key-set boolean for AccountMenuViewModel by delegating to KeyModule.provide. The
 * factory has no state, so create always returns the one shared instance.
 */
package fr.galrotec.feature.account.menu.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class AccountMenuViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AccountMenuViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AccountMenuViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * This holder delays building the single instance until create first touches it, and the JVM's
   * class initialization makes that step thread-safe.
   */
  private static final class InstanceHolder {
    static final AccountMenuViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountMenuViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
