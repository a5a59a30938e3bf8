/*
 * Dagger factory for KeyModule's marker entry: get() and the static provide() both forward to
 * KeyModule.provide(), which returns true. The factory has no dependencies, so create() hands back
 * one shared instance instead of building a new one.
 */
package fr.galrotec.feature.tickets.payment.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class TicketsPaymentErrorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TicketsPaymentErrorViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TicketsPaymentErrorViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the JVM initialises INSTANCE once, on the first create() call, with no explicit
   * locking needed.
   */
  private static final class InstanceHolder {
    static final TicketsPaymentErrorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketsPaymentErrorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
