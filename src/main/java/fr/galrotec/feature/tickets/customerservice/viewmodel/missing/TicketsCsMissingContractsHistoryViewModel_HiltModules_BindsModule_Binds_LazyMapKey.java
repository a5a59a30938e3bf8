/*
 * Holds the view model's fully qualified class name as a string for the lazy class key of the
 * BindsModule map entry, so the key can be matched by name.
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
public final class TicketsCsMissingContractsHistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * This must spell the view model's class name exactly, or the lookup by name misses the binding.
   */
  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.customerservice.viewmodel.missing.TicketsCsMissingContractsHistoryViewModel";

  /**
   * The typed field keeps the view model type referenced, so shrinking does not remove it.
   */
  @KeepFieldType
  static TicketsCsMissingContractsHistoryViewModel viewModelType;
}
