/*
 * Stores the BindsModule map key for TicketsCsReceiptViewModel as its full class name. The
 * annotations let shrinking rename the class and rewrite this string together.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.receipt;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class TicketsCsReceiptViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static TicketsCsReceiptViewModel viewModelType;

  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.customerservice.viewmodel.receipt.TicketsCsReceiptViewModel";
}
