/*
 * Exposes the MaasInitPaymentViewModel key-set entry as a Factory of Boolean. get boxes provide's
 * result, and provide delegates to KeyModule.provide, which always returns true. create returns a
 * single shared instance.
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
public final class MaasInitPaymentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MaasInitPaymentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MaasInitPaymentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is built lazily by the JVM on the first create call, with no explicit
   * locking.
   */
  private static final class InstanceHolder {
    static final MaasInitPaymentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MaasInitPaymentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
