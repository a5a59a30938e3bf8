package fr.galrotec.feature.tickets.customerservice.viewmodel.category;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class TicketsCsFaqViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps the view model type so that its class name below stays valid as a lazy map key.
  @KeepFieldType
  static TicketsCsFaqViewModel viewModel;

  /**
   * Names the FAQ view model class for the key-set entry. It must match the binds module's name.
   */
  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.customerservice.viewmodel.category.TicketsCsFaqViewModel";
}
