/*
 * Dagger factory for Auth0AuthenticationViewModel's key-set entry. Both get and provide forward to
 * KeyModule.provide, which returns true. The factory keeps no state, so create returns one shared
 * instance from a lazily loaded holder class.
 */
package fr.galrotec.feature.account.management.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class Auth0AuthenticationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive true into a Boolean for the Factory interface.
    return provide();
  }

  public static Auth0AuthenticationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return Auth0AuthenticationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Created on the first create call, through JVM class initialisation.
     */
    private static final Auth0AuthenticationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new Auth0AuthenticationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
