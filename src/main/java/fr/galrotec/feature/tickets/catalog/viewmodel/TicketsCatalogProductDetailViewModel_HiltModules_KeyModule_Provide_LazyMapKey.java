/*
 * Ties the string key of KeyModule's lazy class key to the real view model class, so the key-set
 * entry still matches after shrinking.
 */
package fr.galrotec.feature.tickets.catalog.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Holds the lazy class key name of the view model.
 */
@DaggerGenerated
@IdentifierNameString
public final class TicketsCatalogProductDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.catalog.viewmodel.TicketsCatalogProductDetailViewModel";

  /**
   * The typed field keeps the class, and keeps its name consistent with the string above.
   */
  @KeepFieldType
  static TicketsCatalogProductDetailViewModel viewModelClass;
}
