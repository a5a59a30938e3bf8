/*
 * Supplies KeyModule's boolean key-set entry as a Dagger Factory: get and the static provide both
 * delegate to KeyModule.provide, which returns true. The factory holds no state, so create hands
 * out one shared instance.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.writecardmalfunction;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class TicketsCsPassWriteMalfunctionStartViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TicketsCsPassWriteMalfunctionStartViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TicketsCsPassWriteMalfunctionStartViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The holder class is initialized only when create first reads it, so the shared instance is
     * built once, lazily, under the JVM's class initialization locking.
     */
    static final TicketsCsPassWriteMalfunctionStartViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketsCsPassWriteMalfunctionStartViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
