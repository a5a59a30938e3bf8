/*
 * Keeps the view model's fully qualified class name as the string key for the lazy class-keyed map
 * entry of BindsModule, and a field typed as that class.
 */
package fr.galrotec.feature.tickets.purchase.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class TicketsContractDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.purchase.viewmodel.TicketsContractDetailViewModel";

  @KeepFieldType
  static TicketsContractDetailViewModel keptViewModelType;
}
