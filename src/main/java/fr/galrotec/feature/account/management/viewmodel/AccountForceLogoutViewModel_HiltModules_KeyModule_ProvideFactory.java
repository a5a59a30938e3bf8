/*
 * Wraps KeyModule.provide in a Factory<Boolean> so the key-set entry for
 * AccountForceLogoutViewModel can be wired into a component; get, provide and the module method
 * all yield true.
 */
package fr.galrotec.feature.account.management.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class AccountForceLogoutViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * The factory holds no state, so one shared instance is enough. It is created when
   * InstanceHolder is first touched, and JVM class initialization makes that lazy creation
   * thread-safe.
   */
  public static AccountForceLogoutViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AccountForceLogoutViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AccountForceLogoutViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountForceLogoutViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
