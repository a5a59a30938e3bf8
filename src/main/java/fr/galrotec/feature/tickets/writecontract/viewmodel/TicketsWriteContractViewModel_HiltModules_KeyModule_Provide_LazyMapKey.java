/*
 * Key-name holder for the KeyModule entry; its string must equal the view model's full class name,
 * matching the BindsModule key so both maps line up.
 */
package fr.galrotec.feature.tickets.writecontract.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class TicketsWriteContractViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static TicketsWriteContractViewModel keptViewModel;

  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.writecontract.viewmodel.TicketsWriteContractViewModel";
}
