/*
 * Dagger factory for the key-set entry of TicketsCsOtherDemandViewModel. create hands out a single
 * instance, which the nested holder class makes on first use. get boxes the result of
 * KeyModule.provide, which is always true, so only the entry's presence under the class key
 * matters.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.form;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class TicketsCsOtherDemandViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TicketsCsOtherDemandViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TicketsCsOtherDemandViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final TicketsCsOtherDemandViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketsCsOtherDemandViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
