package fr.galrotec.feature.tickets.customerservice.viewmodel.category;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class TicketsCsDematCategoriesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps the view model type so that its class name below stays valid as a lazy map key.
  @KeepFieldType
  static TicketsCsDematCategoriesViewModel viewModel;

  /**
   * Names the view model class for the key-set entry. Keep it identical to the binds module's key
   * name.
   */
  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.customerservice.viewmodel.category.TicketsCsDematCategoriesViewModel";
}
