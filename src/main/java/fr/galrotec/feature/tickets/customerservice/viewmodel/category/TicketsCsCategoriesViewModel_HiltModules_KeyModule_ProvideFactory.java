/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean that feeds the HiltViewModelMap.KeySet
 * entry. create always returns one shared instance.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.category;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class TicketsCsCategoriesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TicketsCsCategoriesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TicketsCsCategoriesViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building the shared factory until create is first called, and class
   * initialization makes that single creation thread-safe.
   */
  private static final class InstanceHolder {
    static final TicketsCsCategoriesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketsCsCategoriesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
