/*
 * Supplies the boxed true flag for TicketsPurchaseViewModel's key-set entry. create() always
 * returns one shared instance, built on first use through the nested holder class. get() delegates
 * to provide(), which forwards to KeyModule.provide().
 */
package fr.galrotec.feature.tickets.purchase.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class TicketsPurchaseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TicketsPurchaseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TicketsPurchaseViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final TicketsPurchaseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketsPurchaseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
