/*
 * Holds the refund ViewModel's fully qualified class name as the string key of its BindsModule map
 * entry.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.refund;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class TicketsCsRefundViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.customerservice.viewmodel.refund.TicketsCsRefundViewModel";

  /**
   * This typed field keeps the class reachable, so shrinking cannot remove the class that the
   * string names.
   */
  @KeepFieldType
  static TicketsCsRefundViewModel viewModel;
}
