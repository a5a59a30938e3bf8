/*
 * Records the class key of the BindsModule map entry as the view model's fully qualified name. The
 * typed field keeps the class during shrinking, so the string is rewritten if the class is
 * renamed.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.missing;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class TicketsCsMissingContractsSummaryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static TicketsCsMissingContractsSummaryViewModel viewModelType;

  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.customerservice.viewmodel.missing.TicketsCsMissingContractsSummaryViewModel";
}
