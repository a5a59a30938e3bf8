/*
 * Stores the manual-input view model's fully qualified name as a string for the lazy class key of
 * the BindsModule map entry, so the key can be matched by name.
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
public final class TicketsCsMissingContractsManualInputViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must spell the class name exactly, or the map lookup misses.
   */
  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.customerservice.viewmodel.missing.TicketsCsMissingContractsManualInputViewModel";

  /**
   * The typed field keeps the view model type from being removed by shrinking.
   */
  @KeepFieldType
  static TicketsCsMissingContractsManualInputViewModel viewModelType;
}
