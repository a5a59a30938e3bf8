/*
 * Holds, as a string, the class name that serves as the lazy key for BindsModule's map entry.
 */
package fr.galrotec.feature.tickets.catalog.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class TicketsBasketViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must equal the fully qualified name of TicketsBasketViewModel; moving or renaming the class
   * without changing this string breaks the key.
   */
  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.catalog.viewmodel.TicketsBasketViewModel";

  @KeepFieldType
  static TicketsBasketViewModel viewModelType;
}
