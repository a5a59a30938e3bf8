package fr.galrotec.feature.tickets.customerservice.viewmodel.backup;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Holds the restore view model's fully qualified name, which stands in for its Class object as the
 * map key.
 */
@DaggerGenerated
@IdentifierNameString
public final class TicketsCsRestoreFromStolenPhoneViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps the view model type so that its class name below stays valid as a lazy map key.
  @KeepFieldType
  static TicketsCsRestoreFromStolenPhoneViewModel viewModel;

  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.customerservice.viewmodel.backup.TicketsCsRestoreFromStolenPhoneViewModel";
}
