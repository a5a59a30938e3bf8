/*
 * Holds the name-string key of the receipt view model's KeyModule entry, which equals the
 * BindsModule key string. The typed field keeps the class so both keys stay matched after
 * renaming.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.receipt;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class TicketsCsReceiptViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static TicketsCsReceiptViewModel viewModelType;

  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.customerservice.viewmodel.receipt.TicketsCsReceiptViewModel";
}
