/*
 * Keeps the setup ViewModel's fully qualified name as the string key of the KeyModule map entry,
 * and its typed field keeps that class through shrinking.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.setup;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class TicketsCsSetupViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.customerservice.viewmodel.setup.TicketsCsSetupViewModel";

  @KeepFieldType
  static TicketsCsSetupViewModel viewModel;
}
