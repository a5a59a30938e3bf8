/*
 * Serves as the Dagger factory for the key-set marker of TicketsContractDetailViewModel. get and
 * the static provide both delegate to KeyModule.provide, which returns true.
 */
package fr.galrotec.feature.tickets.purchase.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class TicketsContractDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TicketsContractDetailViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TicketsContractDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the single shared factory is created the first time create touches this class,
   * and JVM class initialization runs that step once.
   */
  private static final class InstanceHolder {
    private static final TicketsContractDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketsContractDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
