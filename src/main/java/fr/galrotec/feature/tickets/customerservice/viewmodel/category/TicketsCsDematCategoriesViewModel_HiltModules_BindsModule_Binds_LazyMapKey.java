package fr.galrotec.feature.tickets.customerservice.viewmodel.category;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class TicketsCsDematCategoriesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps the view model type so that its class name below stays valid as a lazy map key.
  @KeepFieldType
  static TicketsCsDematCategoriesViewModel viewModel;

  /**
   * Must equal the view model's fully qualified name, the same string the key module's lazy key
   * holds.
   */
  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.customerservice.viewmodel.category.TicketsCsDematCategoriesViewModel";
}
