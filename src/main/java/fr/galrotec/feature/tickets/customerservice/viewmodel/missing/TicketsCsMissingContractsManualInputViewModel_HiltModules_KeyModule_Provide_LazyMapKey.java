/*
 * Stores the manual-input view model's class name as a string for the lazy class key of the
 * KeyModule key-set entry. It must match the BindsModule entry's name.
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
public final class TicketsCsMissingContractsManualInputViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must equal the view model's class name exactly for the key set and map to line up.
   */
  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.customerservice.viewmodel.missing.TicketsCsMissingContractsManualInputViewModel";

  /**
   * The typed field keeps the view model type from being removed by shrinking.
   */
  @KeepFieldType
  static TicketsCsMissingContractsManualInputViewModel viewModelType;
}
