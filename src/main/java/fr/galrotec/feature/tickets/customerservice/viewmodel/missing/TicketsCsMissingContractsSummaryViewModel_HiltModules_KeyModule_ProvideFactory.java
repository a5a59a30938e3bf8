/*
 * Supplies the boolean marker for the missing-contracts summary key set by delegating to
 * KeyModule.provide. Because the factory has no state, one shared instance serves every caller.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.missing;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class TicketsCsMissingContractsSummaryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive returned by provide, which is always true.
    return provide();
  }

  public static TicketsCsMissingContractsSummaryViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TicketsCsMissingContractsSummaryViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is created when this holder class is first loaded, on the first create call. Java
   * class initialisation runs once, so every thread gets that same object.
   */
  private static final class InstanceHolder {
    static final TicketsCsMissingContractsSummaryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketsCsMissingContractsSummaryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
