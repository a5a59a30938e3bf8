/*
 * Ties the string key of BindsModule's lazy class key to the real view model class, so that key
 * survives shrinking.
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
public final class TicketsProductListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.catalog.viewmodel.TicketsProductListViewModel";

  /**
   * The typed field keeps the class, and keeps its name consistent with the string above.
   */
  @KeepFieldType
  static TicketsProductListViewModel viewModelClass;
}
