/*
 * Holds the view model's full class name as the string form of the BindsModule map key; it must
 * match that class exactly. The kept static field references the type.
 */
package fr.galrotec.feature.tickets.writecontract.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class TicketsWriteContractViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static TicketsWriteContractViewModel keptViewModel;

  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.writecontract.viewmodel.TicketsWriteContractViewModel";
}
