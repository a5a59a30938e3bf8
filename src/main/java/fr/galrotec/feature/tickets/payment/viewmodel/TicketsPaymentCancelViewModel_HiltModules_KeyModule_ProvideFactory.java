/*
 * Supplies the constant true that KeyModule contributes to the view model key set, through one
 * shared factory instance.
 */
package fr.galrotec.feature.tickets.payment.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class TicketsPaymentCancelViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TicketsPaymentCancelViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the same instance on every call; the holder class is initialized, and the instance
    // built, on the first call.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Delegates so the value stays defined in one place.
    return TicketsPaymentCancelViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final TicketsPaymentCancelViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketsPaymentCancelViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
