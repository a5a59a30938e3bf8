/*
 * Exposes the MaasPaymentMethodsViewModel key-set entry as a Factory of Boolean. get boxes the
 * result of provide, which forwards to KeyModule.provide and therefore always returns true. create
 * returns one shared instance.
 */
package fr.galrotec.feature.maas.payment.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata(
    "dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet"
)
@DaggerGenerated
public final class MaasPaymentMethodsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MaasPaymentMethodsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MaasPaymentMethodsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the JVM creates INSTANCE on first access to this class, during the first create
   * call, without explicit locking.
   */
  private static final class InstanceHolder {
    static final MaasPaymentMethodsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MaasPaymentMethodsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
