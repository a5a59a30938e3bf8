/*
 * Holds the view model's class name as a string for the lazy class key of the KeyModule key-set
 * entry. It must match the name held for the BindsModule entry.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.missing;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * This class should only be referenced by generated code!
 */
@DaggerGenerated
@IdentifierNameString
public final class TicketsCsMissingContractsHistoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * This must equal the view model's class name exactly for the key-set entry to pair with the map
   * binding.
   */
  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.customerservice.viewmodel.missing.TicketsCsMissingContractsHistoryViewModel";

  /**
   * The typed field keeps the view model type referenced, so shrinking does not remove it.
   */
  @KeepFieldType
  static TicketsCsMissingContractsHistoryViewModel viewModelType;
}
