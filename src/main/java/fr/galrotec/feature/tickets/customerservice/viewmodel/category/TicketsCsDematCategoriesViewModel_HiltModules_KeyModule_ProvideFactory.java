/*
 * Adapts KeyModule.provide() for the demat categories view model into a Factory<Boolean>, so the
 * key-set flag can be obtained through Dagger's factory interface.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.category;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
@DaggerGenerated
public final class TicketsCsDematCategoriesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TicketsCsDematCategoriesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Hands out the single instance held by the nested holder. Loading of the holder class delays
    // its creation until the first create() call.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TicketsCsDematCategoriesViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final TicketsCsDematCategoriesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketsCsDematCategoriesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
