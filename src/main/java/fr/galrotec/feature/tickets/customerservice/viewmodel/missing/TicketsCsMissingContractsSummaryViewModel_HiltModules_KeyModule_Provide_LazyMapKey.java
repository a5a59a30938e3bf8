/*
 * Holds the class key of the KeyModule entry as a name string that must match the BindsModule key.
 * The @KeepFieldType field keeps the view model class referenced, so renaming the class also
 * updates this string.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.missing;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class TicketsCsMissingContractsSummaryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static TicketsCsMissingContractsSummaryViewModel viewModelType;

  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.customerservice.viewmodel.missing.TicketsCsMissingContractsSummaryViewModel";
}
