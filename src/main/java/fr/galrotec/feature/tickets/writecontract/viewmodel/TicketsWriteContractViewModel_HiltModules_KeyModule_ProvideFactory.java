/*
 * Dagger factory for KeyModule's key-set entry: get always returns true, delegating through
 * provide to KeyModule.provide. It holds no state, so create returns one shared instance.
 */
package fr.galrotec.feature.tickets.writecontract.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class TicketsWriteContractViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TicketsWriteContractViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TicketsWriteContractViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building the shared instance until create first runs, and JVM class
   * initialisation makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final TicketsWriteContractViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketsWriteContractViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
