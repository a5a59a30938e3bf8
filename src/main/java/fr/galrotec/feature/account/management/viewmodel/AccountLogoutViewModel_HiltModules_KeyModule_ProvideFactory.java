/*
 * Turns KeyModule.provide into a Factory<Boolean> for the AccountLogoutViewModel key-set entry;
 * get and provide both return the module's constant true.
 */
package fr.galrotec.feature.account.management.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class AccountLogoutViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Because the factory keeps no state, every caller gets the single instance that the holder
   * class creates on first use.
   */
  public static AccountLogoutViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AccountLogoutViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AccountLogoutViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountLogoutViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
