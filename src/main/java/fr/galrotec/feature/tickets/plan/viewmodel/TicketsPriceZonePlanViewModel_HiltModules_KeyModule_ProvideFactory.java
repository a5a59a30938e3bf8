/*
 * Dagger factory for KeyModule's marker entry: get() and the static provide() both forward to
 * KeyModule.provide(), which returns true. It has no dependencies, so create() always returns the
 * same shared instance.
 */
package fr.galrotec.feature.tickets.plan.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class TicketsPriceZonePlanViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TicketsPriceZonePlanViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TicketsPriceZonePlanViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the JVM initialises INSTANCE once, on the first create() call, without explicit
   * locking.
   */
  private static final class InstanceHolder {
    static final TicketsPriceZonePlanViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketsPriceZonePlanViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
