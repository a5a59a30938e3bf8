package fr.galrotec.feature.tickets.customerservice.viewmodel.fillrequest;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class TicketsCsOtherRequestCheckExternalViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Use IdentifierNameString to reserve identifier used as a key in ClassKey multibinding map
  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.customerservice.viewmodel.fillrequest.TicketsCsOtherRequestCheckExternalViewModel";

  /**
   * Holds a typed reference so shrinking keeps the view model class that the string key above
   * names, since only the string refers to it.
   */
  @KeepFieldType
  static TicketsCsOtherRequestCheckExternalViewModel viewModelType;
}
