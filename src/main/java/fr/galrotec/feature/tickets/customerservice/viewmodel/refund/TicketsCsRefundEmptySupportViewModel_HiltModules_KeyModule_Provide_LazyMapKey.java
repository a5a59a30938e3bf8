/*
 * Holds the class-name key for the empty-support view model's KeyModule entry. It has to equal the
 * BindsModule key string, and the typed field keeps the class so the key survives renaming.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.refund;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class TicketsCsRefundEmptySupportViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static TicketsCsRefundEmptySupportViewModel viewModelType;

  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.customerservice.viewmodel.refund.TicketsCsRefundEmptySupportViewModel";
}
