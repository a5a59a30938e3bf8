/*
 * Dagger factory for AccountValidationViewModel's key-set entry. Both get and provide forward to
 * KeyModule.provide, which returns true. The factory is stateless, so create hands out one shared
 * instance kept in a lazily loaded holder class.
 */
package fr.galrotec.feature.account.management.ui.validation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class AccountValidationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive true into a Boolean, as the Factory interface requires.
    return provide();
  }

  public static AccountValidationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AccountValidationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Created on the first create call, through JVM class initialisation.
     */
    private static final AccountValidationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountValidationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
