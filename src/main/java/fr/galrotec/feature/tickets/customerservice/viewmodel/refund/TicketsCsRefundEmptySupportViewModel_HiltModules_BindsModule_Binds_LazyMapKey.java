/*
 * Holds the full class name used as the BindsModule map key for the empty-support view model.
 * @KeepFieldType on the typed field keeps that class, so the string can follow any renaming.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.refund;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class TicketsCsRefundEmptySupportViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static TicketsCsRefundEmptySupportViewModel viewModelType;

  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.customerservice.viewmodel.refund.TicketsCsRefundEmptySupportViewModel";
}
