/*
 * Holds the refund ViewModel's fully qualified class name as the string key of its KeyModule map
 * entry.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.refund;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class TicketsCsRefundViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.customerservice.viewmodel.refund.TicketsCsRefundViewModel";

  /**
   * This typed field keeps the named class reachable, so a shrinker keeps it and the string stays
   * valid.
   */
  @KeepFieldType
  static TicketsCsRefundViewModel viewModel;
}
